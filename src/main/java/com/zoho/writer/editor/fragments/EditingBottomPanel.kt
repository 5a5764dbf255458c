/*
 * Builds the formatting panel at the bottom of the editor and turns its taps into editing calls.
 * onAttach takes the host activity as a DataBus. onViewCreated binds the buttons and the size and
 * heading spinners to PageViewAPI calls. onActivityCreated fetches the activity-scoped
 * EditorViewModel and injects the API fields; once the editor is ready, it fills the font spinner
 * and starts the observers that follow the selection. Spinner listeners send a change only after a
 * touch or a dropdown tap, so items selected from code are never applied to the document. The
 * companion opens the panel and holds suspend helpers that check and request storage, camera and
 * notification permissions through dialogs.
 */
package com.zoho.writer.editor.fragments

import android.view.View
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.CATEGORY_DEFAULT
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.editor.CustomPopupWindow
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.FontManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.ZWSpinnerData
import com.zoho.writer.editor.state.ToolbarState
import com.zoho.writer.zeditor.view.RangedNumberView
import com.zoho.writer.editor.view.ZWSpinner
import com.zoho.writer.editor.view.ZWSpinnerAdapter
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog
import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener
import me.jfenn.colorpickerdialog.views.picker.HSVPickerView
import me.jfenn.colorpickerdialog.views.picker.PresetPickerView
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView

/**
 * Shows a view either enabled at full opacity or disabled at half opacity (alpha 0.5), so a
 * disabled control is also greyed out.
 */
fun View.enable(value: Boolean){
    if(value){
        this.isEnabled = true
        this.alpha = 1.0f
    }else{
        this.isEnabled = false
        this.alpha = 0.5f
    }
}

/**
 * Editing toolbar fragment. Its host must implement DataBus and must also be an EditorActivity,
 * because onActivityCreated casts the activity to that type.
 */
class EditingBottomPanel : BaseBottomPanel() {

  lateinit var bold: TextView
  lateinit var insBackgroundColor: RelativeLayout
  /**
   * Created in onActivityCreated; the alignLeft click reads it, so it stays unset until then.
   */
  lateinit var customPopupWindow: CustomPopupWindow
  lateinit var clearFormat: TextView
  lateinit var italic: TextView
  lateinit var fontColor: TextView
  lateinit var backgroundColor: TextView
  lateinit var strikethrough: TextView
  lateinit var underline: TextView
  lateinit var fSizeView: ZWSpinner
  lateinit var insTable: TextView
  lateinit var insImage: TextView
  lateinit var headingView: ZWSpinner
  lateinit var insComment: TextView
  lateinit var insLink: TextView
  lateinit var outdent: TextView
  lateinit var ffView: ZWSpinner
  lateinit var indent: TextView
  lateinit var insFontColor: RelativeLayout
  lateinit var insOrderedList: TextView
  /**
   * Activity-scoped view model assigned in onActivityCreated; the color pickers, the comment
   * button and the font setup use it.
   */
  lateinit var mEditorViewModel: EditorViewModel
  lateinit var insUnOrderedList: TextView
  lateinit var alignLeft: TextView
  /**
   * Set from the host activity in onAttach; the table and image dialogs come from its
   * alertDialogAPI.
   */
  lateinit var dataBus: DataBus

  @Inject
  lateinit var v8Manager: EditorV8ManagerAPI

  @Inject
  lateinit var pageViewAPI: PageViewAPI

  @Inject
  lateinit var networkAPI: EditorNetworkAPI

  @Inject
  lateinit var fontManager: FontManager

  @Inject
  lateinit var appSettingsAPI: AppSettingsAPI

  @Inject
  lateinit var coreData: CoreData

  var cameraPathURI: Uri? = null

  /**
   * The color buttons take their starting color from this state; while it is null they use the
   * default color resources.
   */
  var lastToolbarState: ToolbarState? = null

  /**
   * Replaced once the editor is ready and disposed in onDestroy, so at most one subscription to
   * the activity callback stream is held at a time.
   */
  private var activityCallbackSubscription: Disposable? = null

  /**
   * Contract the host activity has to fulfil; onAttach rejects any context that does not implement
   * it.
   */
  interface DataBus {
    val alertDialogAPI: ZWAlertDialogAPI

    val progressDialogAPI: ZWProgressDialogAPI

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
  }

  /**
   * Throws when the context lacks DataBus, so a wrong host fails at attach time instead of at its
   * first dialog.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    dataBus = if (context is DataBus) {
      context
    } else {
      throw Exception("Interface is not implemented in Activity")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.editing_bottom_panel_new, container, false)
  }

  /**
   * Binds each view to its handler. The font family spinner is wired later, in onActivityCreated,
   * because its items come from the editor's font list, which is only read after the editor is
   * ready.
   */
  override fun onViewCreated(inflatedView: View, savedInstanceState: Bundle?) {
    super.onViewCreated(inflatedView, savedInstanceState)
    bold = inflatedView.findViewById(R.id.bold)
    italic = inflatedView.findViewById(R.id.italic)
    underline = inflatedView.findViewById(R.id.underline)
    alignLeft = inflatedView.findViewById(R.id.alignLeft)

    insOrderedList = inflatedView.findViewById(R.id.insOrderedList)
    insUnOrderedList = inflatedView.findViewById(R.id.insUnOrderedList)
    indent = inflatedView.findViewById(R.id.indent)
    outdent = inflatedView.findViewById(R.id.outdent)

    headingView = inflatedView.findViewById(R.id.heading)
    ffView = inflatedView.findViewById(R.id.fontFamily)
    fSizeView = inflatedView.findViewById(R.id.fontSize)

    strikethrough = inflatedView.findViewById(R.id.strikethrough)
    insFontColor = inflatedView.findViewById(R.id.insFontColor)
    insBackgroundColor = inflatedView.findViewById(R.id.insBackgroundColor)
    insLink = inflatedView.findViewById(R.id.insLink)
    insComment = inflatedView.findViewById(R.id.insComment)
    insImage = inflatedView.findViewById(R.id.insImage)
    insTable = inflatedView.findViewById(R.id.insTable)
    clearFormat = inflatedView.findViewById(R.id.clearFormat)
    fontColor = inflatedView.findViewById(R.id.font_color1)
    backgroundColor = inflatedView.findViewById(R.id.background_color)


    // Font sizes are plain strings. Headings come from two arrays, titles and values, which are
    // passed together to getAsSpinnerData.
    val fontList = resources.getStringArray(R.array.fontSize)
    val headingTitle = resources.getStringArray(R.array.headings)
    val headingValues = resources.getStringArray(R.array.headings_val)
    val headingList = ZWSpinner.getAsSpinnerData(headingTitle,headingValues)

    // The adapter casts assume that setItems installs a ZWSpinnerAdapter; padding removal is
    // applied right after the items are set.
    fSizeView.setItems(fontList)
    (fSizeView.adapter as ZWSpinnerAdapter).setRemovePadding(true)
    headingView.setItems(headingList)
    (headingView.adapter as ZWSpinnerAdapter).setRemovePadding(true)

    // One handler is both the touch listener and the selection listener, so a touch marks the next
    // selection as the user's. The dropdown label sets the same flag before opening the spinner
    // through performClick.
    val fontSizeChange = ToolbarSpinnerHandler()
    val fontSpinnerTv = inflatedView.findViewById<TextView>(R.id.spinner_layout)
    fSizeView.onItemSelectedListener = fontSizeChange
    fSizeView.setOnTouchListener(fontSizeChange)
    fontSpinnerTv.setOnClickListener {
      fontSizeChange.userSelect = true
      fSizeView.performClick()
    }

    // Same wiring as the size spinner, with the headingDropDown label as the opener.
    val headingChange = ToolbarSpinnerHandler()
    val headingIcon = inflatedView.findViewById<TextView>(R.id.headingDropDown)

    headingView.setOnTouchListener(headingChange)
    headingView.onItemSelectedListener = headingChange
    headingIcon.setOnClickListener {
      headingChange.userSelect = true
      headingView.performClick()
    }

    // Each format button calls its PageViewAPI method directly and keeps no local state.
    bold.setOnClickListener {
      pageViewAPI.applyBold()
    }
    italic.setOnClickListener {
      pageViewAPI.applyItalic()
    }
    underline.setOnClickListener {
      pageViewAPI.applyUnderline()
    }

    // Alignment opens a popup anchored on the button instead of applying one fixed alignment.
    alignLeft.setOnClickListener {
      customPopupWindow.showAlignmentPopupWindow(alignLeft)
    }
    insOrderedList.setOnClickListener {
      pageViewAPI.applyOrderedList()
    }

    insUnOrderedList.setOnClickListener {
      pageViewAPI.applyUnOrderedList()
    }

    indent.setOnClickListener {
      pageViewAPI.applyIndent()
    }

    outdent.setOnClickListener {
      pageViewAPI.applyOutdent()
    }

    strikethrough.setOnClickListener {
      pageViewAPI.applyStrikeThrough()
    }

    // Starting color: the last toolbar state's fgc when hadFgc is set, otherwise
    // fgc_color_default; the same default is used when no state has arrived yet.
    insFontColor.setOnClickListener {
      val fgc = lastToolbarState?.let {
        if(it.hadFgc) {
          it.fgc
        } else {
          resources.getColor(R.color.fgc_color_default)
        }
      } ?: resources.getColor(R.color.fgc_color_default)
      // After a pick, the color is applied and used to tint the button's text, switchToLightIfDark
      // runs, and the keyboard is reopened 300 ms later through the view model's coreData.
      openColorPicker(fgc, OnColorPickedListener<ColorPickerDialog> { dialog, color ->
        pageViewAPI.applyFontColor(color)
        fontColor.setTextColor(color)
        mEditorViewModel.switchToLightIfDark()
        // Handler() binds to the looper of the current thread; click listeners run on the main
        // thread, so the delayed call runs there too.
        Handler().postDelayed({
          this@EditingBottomPanel.mEditorViewModel.coreData.openKeyboard()
        }, 300)
      }, "Choose Font Color")
    }
    // Same flow as the font color, using hadBgc, bgc and bgc_color_default.
    insBackgroundColor.setOnClickListener {
      val bgc = lastToolbarState?.let {
        if(it.hadBgc) {
          it.bgc
        } else {
          resources.getColor(R.color.bgc_color_default)
        }
      } ?: resources.getColor(R.color.bgc_color_default)
      openColorPicker(bgc, OnColorPickedListener<ColorPickerDialog>{ dialog, color ->
        pageViewAPI.applyBackgroundColor(color)
        backgroundColor.setTextColor(color)
        mEditorViewModel.switchToLightIfDark()
        Handler().postDelayed({
          this@EditingBottomPanel.mEditorViewModel.coreData.openKeyboard()
        }, 300)
      }, "Choose Background Color")
    }

    // The launcher runs in lifecycleScope, so it is tied to the fragment's lifecycle.
    insLink.setOnClickListener {
      lifecycleScope.launch { InsertLinkLauncher(this@EditingBottomPanel).insertLink() }
    }
    insComment.setOnClickListener {
      mEditorViewModel.actionAddCommentPanel()
    }
    insImage.setOnClickListener {
      performImageInsert()
    }

    // Only the positive button inserts. Rows and columns are read from the two RangedNumberView
    // inputs in the dialog's custom view; for example, 3 and 4 give insertTable(3, 4).
    insTable.setOnClickListener {
      dataBus.alertDialogAPI.showInsertTableDialog(MaterialDialog.SingleButtonCallback { dialog, which ->
        if (which == DialogAction.POSITIVE) {
          val rows = (dialog.customView!!.findViewById(R.id.table_row) as RangedNumberView).value
          val columns = (dialog.customView!!.findViewById(R.id.table_column) as RangedNumberView).value
          pageViewAPI.insertTable(rows, columns)
        }
      })
    }

    clearFormat.setOnClickListener {
      pageViewAPI.clearFormat()
    }
  }

  /**
   * Shows the picker as a fragment under the given tag, starting at color i. Alpha is off, presets
   * come from demo_colors, and the preset, RGB and HSV pickers are offered. The fragment must be
   * attached, because context and activity are forced non-null.
   */
  private fun openColorPicker(i: Int, listener: OnColorPickedListener<ColorPickerDialog>, tag: String) {
    val colors = context!!.resources.getIntArray(R.array.demo_colors)
    val dialog = ColorPickerDialog()
        .withAlphaEnabled(false)
        .withColor(i)
        .withPresets(*colors)
        .withPickers(PresetPickerView::class.java, RGBPickerView::class.java, HSVPickerView::class.java)
        .withListener(listener)
    dialog.show(activity!!.supportFragmentManager, tag)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    mEditorViewModel = ViewModelProviders.of(activity!!,
      EditorActivity.getViewModelFactory(
        activity as EditorActivity
      )
    ).get(EditorViewModel::class.java)
    mEditorViewModel.editorComponent.inject(this)

    customPopupWindow = CustomPopupWindow(
      activity!!, mEditorViewModel)

    // Everything after the suspension waits for the editor to be ready. Because the coroutine runs
    // in lifecycleScope, it stops if the fragment is destroyed first.
    lifecycleScope.launch {
      // Initializing font and heading items after V8  ready
      mEditorViewModel.suspendTillEditorReady()

      // Any earlier subscription is disposed before subscribing again. Each event from the stream
      // is handled by a new ActivityResultHandler invoked with that event.
      activityCallbackSubscription?.dispose()
      activityCallbackSubscription = mEditorViewModel.activityCallbackStream.subscribe { ActivityResultHandler(this@EditingBottomPanel)(it) }
      val fontChange = ToolbarSpinnerHandler()
      // view!! is read after the wait, so the panel's view has to exist when the editor becomes
      // ready.
      val fontSpinnerTv = view!!.findViewById<TextView>(R.id.fontFamilyDropDown)
      ffView.setOnTouchListener(fontChange)
      ffView.onItemSelectedListener = fontChange
      fontSpinnerTv.setOnClickListener {
        fontChange.userSelect = true
        ffView.performClick()
      }
      this@EditingBottomPanel.updateFontItems(mEditorViewModel.getFontsList())
      // The panel follows the selection's formats and what may be inserted there.
      lifecycleScope.launch { ToolbarStateObserver(this@EditingBottomPanel).observe() }
      // Started as its own coroutine so that it runs alongside the state observer instead of after
      // it returns.
      lifecycleScope.launch { ToolbarInfoObserver(this@EditingBottomPanel).observe() }
    }


  }

  /**
   * Disposes before calling super and then nulls the field, so a later dispose call is skipped.
   */
  override fun onDestroy() {
    activityCallbackSubscription?.dispose()
    activityCallbackSubscription = null
    super.onDestroy()
  }

  /**
   *  Update the given font to install/uninstall font's install status
   */
  internal fun updateFontItem(fontName: String) {
    // With an adapter present, only this entry is refreshed with its current availability; without
    // one, the spinner is filled with a list holding just this font.
    if(ffView.mSpinnerAdapter != null) {
      ffView.updateItem(ZWSpinnerData(fontName, fontName, fontManager.isFontAvailable(fontName)))
    } else {
      updateFontItems(arrayListOf(fontName))
    }
  }

  /**
   *  Update the heading entry with the given value when it is missing or its text has changed
   */
  internal fun updateHeading(headingInfo: Pair<String, String>) {
    // The pair is (value, display text). An entry is written when no item has that value, or when
    // a non-empty text differs from the one shown. For example, ("h2", "Subtitle") replaces an h2
    // item showing "Heading 2", while ("h2", "") leaves it as is.
    val(li,actualValue) = headingInfo
    val adapter = (headingView.adapter as ZWSpinnerAdapter)
    val oldHeading = adapter.spinnerData.firstOrNull { it.value == li}
    if(oldHeading == null || (actualValue != "" && oldHeading.spinnerText != actualValue)) {
      adapter.updateElement(
        ZWSpinnerData(
          actualValue, li, true
        )
      )
    }
  }

  /**
   *  Update the spinner font UI with custom lock drawable to non available fonts
   */
  internal fun updateFontItems(fontList: List<String>) {
    // Each font becomes an item whose value and text are both the font name and whose flag is
    // fontManager.isFontAvailable. setItems also receives fontManager, and padding removal is set
    // again on the adapter afterwards.
    val spinnerFontItems = fontList
      .map {
      ZWSpinnerData(it, it, fontManager.isFontAvailable(it))
    }.toCollection(mutableListOf())
    ffView.setItems(ArrayList(spinnerFontItems), true, fontManager)
    (ffView.adapter as ZWSpinnerAdapter).setRemovePadding(true)

  }

  /**
   * Separates user choices from selections made in code. userSelect is raised by a touch or by a
   * dropdown label tap, and onItemSelected applies the chosen value only while the flag is raised.
   */
  internal inner class ToolbarSpinnerHandler() : AdapterView.OnItemSelectedListener, View.OnTouchListener {
    internal var userSelect = false

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

    /**
     * The spinner's id chooses the call: fontSize, heading or fontFamily; any other id applies
     * nothing. The flag is cleared after every selection, applied or not, so a following selection
     * made from code is ignored.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
      if (userSelect) {
        val parentId = parent.id
        val selected = parent.adapter.getItem(position) as ZWSpinnerData
        val optionValue = selected.value

        if (parentId == R.id.fontSize) {
          pageViewAPI.applyFontSize(optionValue)
        } else if (parentId == R.id.heading) {
          pageViewAPI.applyHeading(optionValue)
        } else if (parentId == R.id.fontFamily) {
          pageViewAPI.applyFont(optionValue)
        }
      }
      userSelect = false
    }

    /**
     * Returning false leaves the touch unconsumed, so the spinner still handles it and opens its
     * dropdown.
     */
    override fun onTouch(v: View,event: MotionEvent): Boolean {
      userSelect =  true
      return false
    }
  }
  /**
   * The saved image's url, width and height, in the form prepareImageInsert passes them to
   * insertImage.
   */
  data class ImageInsertData(val url: String,val width: Int,val height: Int)

  /**
   * The chosen list position is passed to insertImageFromPanel inside a new main-thread scope that
   * is not tied to the fragment's lifecycle.
   */
  private fun performImageInsert() {
    dataBus.alertDialogAPI.showInsertImageDialog(MaterialDialog.ListCallback { dialog, view, position, sequence ->
      CoroutineScope(Dispatchers.Main + SupervisorJob()).launch{
        insertImageFromPanel(position)
      }
    })
  }

  /**
   * Reads the EXIF orientation stored at path and rotates the bitmap by 90, 180 or 270 degrees to
   * match. Every other orientation value returns the bitmap unchanged, and so does an IOException
   * while reading. After a rotation the input bitmap has been recycled, so callers must use only
   * the returned one.
   */
  internal fun getRotatedImage(path: String, bitmap: Bitmap): Bitmap {
    val ei: ExifInterface
    try {
      ei = ExifInterface(path)
      val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL)
      return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270)
        else -> bitmap
      }
    } catch (e: IOException) {
      e.printStackTrace()
    }

    return bitmap
  }

  /**
   * The Matrix rotates the full image. createBitmap with filtering builds a new bitmap sized to
   * the rotated bounds; for example, 400x300 at 90 degrees gives 300x400. The source bitmap is
   * recycled afterwards.
   */
  private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degree.toFloat())
    val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
    img.recycle()
    return rotatedImg
  }

  /**
   * Saves the bitmap and inserts it from within the V8 scope. The save result is cast to
   * ImageInsertData, and insertImage takes height before width.
   */
  internal fun prepareImageInsert(bitmap: Bitmap)  {
   v8Manager.launchInV8Scope {
    val data: ImageInsertData = v8Manager.imageHandler
        .saveImageInternal(bitmap) as ImageInsertData
    v8Manager.viewManager.insertImage(data.height, data.width, data.url)
   }
  }
  companion object {

    /**
     * Replaces whatever sits in bottom_area with a new panel tagged EditingPanel, which slides in
     * with bottom_top and out with top_bottom. The transaction is not added to the back stack.
     */
    fun openFragment(activity: WriterBaseActivity) {
      val fm = activity.supportFragmentManager
      val transaction = fm.beginTransaction()
      val panel = EditingBottomPanel()
      transaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
      transaction.replace(R.id.bottom_area, panel, "EditingPanel")
      transaction.commit()
    }

    const val CAMERA_CALLBACK = 1000

    const val GALLERY_CALLBACK = 1001

    /**
     * Suspends until the user answers a rationale dialog, and Cancel resumes with false. The
     * positive button requests read and write storage at runtime, and a grant resumes with true. A
     * refusal shows a settings dialog, where positive opens the app's details page and negative
     * runs function, and resumes with false right away without waiting for that dialog's answer.
     */
    internal suspend fun requestStoragePermission(activity: Activity,function: () -> Unit): Boolean = suspendCoroutine { continuation ->
      val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
      coroutineScope.launch {
        val title = activity.getString(R.string.storage_setting_dialog_title)
        val content = activity.getString(R.string.storage_setting_dialog_content)

        val positiveText = activity.getString(R.string.camera_setting_dialog_lable)
        val negativeText = activity.getString(R.string.title_cancel)
        (activity as WriterBaseActivity).mAlertDialogAPI.showAlertDialog(title,content,positiveText,negativeText,null,com.zoho.writer.editor.model.DialogPriority.NeverClose,false,false, { dialog, which ->
          dialog.dismiss()
          coroutineScope.launch{
            if(which == DialogAction.POSITIVE) {
              val authorized = PermissionHandler.requestPermission(activity,arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE))
              if(authorized) {
                continuation.resume(true)
              } else {
                (activity as WriterBaseActivity).mAlertDialogAPI.showDownloadPermissionErrorDialog(title,activity.getString(R.string.dialog_content_download_permission_settings_error), { dialog, which ->
                  if (which == DialogAction.POSITIVE) {
                    val i = Intent()
                    i.action = ACTION_APPLICATION_DETAILS_SETTINGS
                    i.addCategory(CATEGORY_DEFAULT)
                    // The package: URI opens the details screen for this app.
                    i.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(i)
                  } else {
                    function()
                  }
                })
                continuation.resume(false)
              }
            } else {
              continuation.resume(false)
            }
          }
        })
      }
    }

    /**
     * Returns true when storage access is available, asking for the permission when needed.
     */
    suspend fun checkStoragePermission(
        activity: Activity,
        function: () -> Unit
    ): Boolean {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        // Android Version is 10 or more than
        return true
      }
      // Title and content are format strings filled with a fixed app name.
      val title = String.format(activity.getString(R.string.title_storage_info),"Zoho Writer")
      val content = String.format(activity.getString(R.string.storage_setting_dialog_info_content),"Zoho Writer")
      val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

      // function is wrapped once, so the same cancel action goes to both the info dialog and the
      // request.
      val cancel = { function() }
      // The request runs only when checkAndShowPermissionInfoIfNotEnable returns true, and its
      // result is returned. When the check returns false, this method returns false.
      if(ShareBottomSheet.checkAndShowPermissionInfoIfNotEnable(activity, title, content, cancel, permission)) {
        val isGranted = requestStoragePermission(activity, cancel)
        if (!isGranted) {
          return false
        } else {
          return true
        }
      } else {
        return false
      }

    }

    /**
     * Resumes with the result of the runtime camera request, made in a new main-thread scope.
     */
    internal suspend fun requestCameraPermission(activity: Activity,function: () -> Unit): Boolean = suspendCoroutine { continuation ->
      val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
      coroutineScope.launch{
        val authorized = PermissionHandler.requestPermission(activity,Manifest.permission.CAMERA)
        if(authorized) {
          continuation.resume(true)
        } else {
          continuation.resume(false)
        }
      }
    }

    /**
     * Ask camera permission privileges
     */
    suspend fun checkCameraPermission(activity: Activity,function: () -> Unit): Boolean {
      // CAMERA Permission
      val title = String.format(activity.getString(R.string.title_camera_info),"Zoho Writer")
      val content = String.format(activity.getString(R.string.camera_setting_dialog_info_content),"Zoho Writer")
      val permission = arrayOf(Manifest.permission.CAMERA)

      val cancel = { function() }
      // Same check as storage, but with no API-level shortcut. After a refusal it shows a settings
      // dialog and returns false at once. That dialog's positive button opens this app's details
      // page, and its negative button runs cancel.
      if(ShareBottomSheet.checkAndShowPermissionInfoIfNotEnable(activity, title, content, cancel, permission)) {
          val userAuthorized = requestCameraPermission(activity,cancel)
          if(!userAuthorized) {
              // If user denied the request once again
              val dialogTitle = activity.getString(R.string.camera_setting_dialog_title)
              val dialogContent = activity.getString(R.string.dialog_content_camera_permission_settings_error)
              val positiveText = activity.getString(R.string.camera_setting_dialog_lable)
              val negativeText = activity.getString(R.string.title_cancel)
              (activity as WriterBaseActivity).mAlertDialogAPI.showAlertDialog(dialogTitle, dialogContent, positiveText, negativeText, null, com.zoho.writer.editor.model.DialogPriority.NeverClose, false, false, MaterialDialog.SingleButtonCallback { dialog, which ->
                dialog.dismiss()
                if (which == DialogAction.POSITIVE) {
                  val i = Intent()
                  i.action = ACTION_APPLICATION_DETAILS_SETTINGS
                  i.addCategory(CATEGORY_DEFAULT)
                  i.data = Uri.parse("package:" + activity.packageName)
                  activity.startActivity(i)
                } else {
                  cancel()
                }
              })
              return false
          } else {
              return true
          }
      } else {
          return false
      }
    }

    /**
     * Like the camera request, but for POST_NOTIFICATIONS; checkNotificationPermission calls it
     * after its API check.
     */
    suspend fun requestNotificationPermission(
        activity: Activity,
        function: () -> Unit
    ): Boolean = suspendCoroutine { continuation ->
      val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
      coroutineScope.launch{
        val authorized = PermissionHandler.requestPermission(activity,Manifest.permission.POST_NOTIFICATIONS)
        if(authorized) {
          continuation.resume(true)
        } else {
          continuation.resume(false)
        }
      }
    }

    /**
     * Android 13's runtime notification permission.
     */
    suspend fun checkNotificationPermission(
        activity: Activity,
        function: () -> Unit
    ): Boolean {
      // No notification permission is needed up to Android 12L
      if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        return true
      }

      // Available from Android 13
      val title = String.format(activity.getString(R.string.title_notification_info),"Zoho Writer")
      val content = String.format(activity.getString(R.string.notification_setting_dialog_info_content),"Zoho Writer")
      val permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

      val cancel = { function() }
      // After a refusal, the settings dialog's positive button opens the app notification settings
      // with the package passed as the APP_PACKAGE extra. The method returns false before the user
      // answers.
      if(ShareBottomSheet.checkAndShowPermissionInfoIfNotEnable(activity, title, content, cancel, permission)) {
        val userAuthorized = requestNotificationPermission(activity,cancel)
        if(!userAuthorized) {
          // If user denied the request once again
          val dialogTitle = activity.getString(R.string.title_notification_permission_error)
          val dialogContent = activity.getString(R.string.notification_setting_dialog_content)
          val positiveText = activity.getString(R.string.camera_setting_dialog_lable)
          val negativeText = activity.getString(R.string.title_cancel)
          (activity as WriterBaseActivity).mAlertDialogAPI.showAlertDialog(dialogTitle, dialogContent, positiveText, negativeText, null, com.zoho.writer.editor.model.DialogPriority.NeverClose, false, false, MaterialDialog.SingleButtonCallback { dialog, which ->
            dialog.dismiss()
            if (which == DialogAction.POSITIVE) {
              val i = Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
              activity.startActivity(i)
            } else {
              cancel()
            }
          })
          return false
        } else {
          return true
        }
      } else {
        return false
      }
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE alone, through the PermissionHandler overload that takes no
     * activity.
     */
    private suspend fun requestReadStoragePermission(): Boolean =
      suspendCoroutine { continuation ->
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
          val authorized =
            PermissionHandler.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
          if (authorized) {
            continuation.resume(true)
          } else {
            continuation.resume(false)
          }
        }
      }

    /**
     * Unlike checkStoragePermission, it has no API-level shortcut and hands function to the info
     * dialog directly. It returns the request result, or false when the check returns false.
     */
    suspend fun checkReadStoragePermission(
      activity: Activity,
      function: () -> Unit
    ): Boolean {

      val title = String.format(activity.getString(R.string.title_storage_info), "Zoho Writer")
      val content = String.format(
        activity.getString(R.string.storage_setting_dialog_info_content),
        "Zoho Writer"
      )
      val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
      if (ShareBottomSheet.checkAndShowPermissionInfoIfNotEnable(
          activity, title, content, function, permission
        )
      ) {
        val isGranted = requestReadStoragePermission()
        if (!isGranted) {
          return false
        } else {
          return true
        }
      } else {
        return false
      }

    }
  }
}
