/*
 * Hosts the bottom formatting toolbar of the editor: each button, spinner and dialog turns a user
 * action into a call on the EditorActionsAPI that the activity-scoped EditorViewModel supplies,
 * and most of these calls are followed by sendMessage(). The host activity must implement DataBus,
 * which supplies the table and image dialogs. The layout is bound in onViewCreated, and the view
 * model is fetched in onActivityCreated, so no click handler works before both have run. The
 * font-size and heading spinners share a guard that ignores selections the user did not make.
 * Image helpers store a picked bitmap in the document's directory and undo EXIF rotation.
 */
package com.zoho.writer.zeditor.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.adapter.ZWSpinnerAdapter
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.SelectionObj
import com.zoho.writer.zeditor.model.ZWSpinnerData
import com.zoho.writer.zeditor.model.state.ToolbarState
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zeditor.utils.EditorUtils
import com.zoho.writer.zeditor.utils.ImageUtils
import com.zoho.writer.zeditor.view.RangedNumberView
import com.zoho.writer.zeditor.view.ZWSpinner
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import java.io.IOException
import javax.inject.Inject
import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog
import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener
import org.json.JSONException

/**
 * Acts as its own click listener, so onClick dispatches on the clicked view's id; any clickable
 * view whose id onClick does not match does nothing.
 */
class EditingBottomPanel : BaseBottomPanel(), View.OnClickListener {
    lateinit var bold: TextView
    lateinit var italic: TextView
    lateinit var underline: TextView
    lateinit var alignLeft: TextView
    lateinit var insOrderedList: TextView
    lateinit var insUnOrderedList: TextView
    lateinit var indent: TextView
    lateinit var outdent: TextView
    lateinit var ffView: ZWSpinner
    lateinit var fSizeView: ZWSpinner
    lateinit var headingView: ZWSpinner
    lateinit var strikethrough: TextView
    lateinit var insFontColor: RelativeLayout
    lateinit var insBackgroundColor: RelativeLayout
    lateinit var insLink: TextView
    lateinit var insComment: TextView
    lateinit var insImage: TextView
    lateinit var insTable: TextView
    lateinit var clearFormat: TextView
    lateinit var fontColor: TextView
    lateinit var backgroundColor: TextView

    /**
     * Set in onAttach from the host activity; read only for its alertDialogAPI here.
     */
    lateinit var dataBus: DataBus
    lateinit var mEditorViewModel: EditorViewModel
    var cameraPathURI: Uri? = null

    @Inject
    lateinit var fileAPI: FileAPI
    @Inject
    lateinit var documentData: DocumentData
    @Inject
    lateinit var editorStreams: EditorStreams
    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var fontManager: FontManager

    /**
     * Declared lateinit, so it must be assigned before the alignment button is tapped, or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var customPopupWindow: CustomPopupWindow

    /**
     * Holds the formatting at the caret, if any; onClick reads only its colour fields, to seed the
     * colour picker.
     */
    var lastToolbarState: ToolbarState? = null

    val compositeDisposable = CompositeDisposable()

    /**
     * Fails fast when the host cannot act as a DataBus, instead of failing later at the first
     * table or image dialog.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DataBus) {
            dataBus = context
        } else {
            throw Exception("Interface is not implemented in Activity")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.editing_bottom_panel, container, false)
    }

    /**
     * Every lookup uses !!, so the inflated layout must contain each of these ids or the fragment
     * crashes here.
     */
    override fun onViewCreated(inflatedView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(inflatedView, savedInstanceState)

        bold = inflatedView.findViewById<TextView>(R.id.bold)!!
        italic = inflatedView.findViewById<TextView>(R.id.italic)!!
        underline = inflatedView.findViewById<TextView>(R.id.underline)!!

        alignLeft = inflatedView.findViewById<TextView>(R.id.alignLeft)!!
        insOrderedList = inflatedView.findViewById<TextView>(R.id.insOrderedList)!!
        insUnOrderedList = inflatedView.findViewById<TextView>(R.id.insUnOrderedList)!!
        indent = inflatedView.findViewById<TextView>(R.id.indent)!!
        outdent = inflatedView.findViewById<TextView>(R.id.outdent)!!
        headingView = inflatedView.findViewById<ZWSpinner>(R.id.heading)!!
        ffView = inflatedView.findViewById<ZWSpinner>(R.id.fontFamily)!!
        fSizeView = inflatedView.findViewById<ZWSpinner>(R.id.fontSize)!!
        strikethrough = inflatedView.findViewById<TextView>(R.id.strikethrough)!!
        insFontColor = inflatedView.findViewById<RelativeLayout>(R.id.insFontColor)!!
        insBackgroundColor = inflatedView.findViewById<RelativeLayout>(R.id.insBackgroundColor)!!
        insLink = inflatedView.findViewById<TextView>(R.id.insLink)!!
        insComment = inflatedView.findViewById<TextView>(R.id.insComment)!!
        insImage = inflatedView.findViewById<TextView>(R.id.insImage)!!
        insTable = inflatedView.findViewById<TextView>(R.id.insTable)!!
        clearFormat = inflatedView.findViewById<TextView>(R.id.clearFormat)!!
        fontColor = inflatedView.findViewById<TextView>(R.id.font_color1)!!
        backgroundColor = inflatedView.findViewById<TextView>(R.id.background_color)!!

        bold.setOnClickListener(this)
        italic.setOnClickListener(this)
        underline.setOnClickListener(this)
        alignLeft.setOnClickListener(this)
        insOrderedList.setOnClickListener(this)
        insUnOrderedList.setOnClickListener(this)
        indent.setOnClickListener(this)
        outdent.setOnClickListener(this)
        strikethrough.setOnClickListener(this)
        insFontColor.setOnClickListener(this)
        insBackgroundColor.setOnClickListener(this)
        insLink.setOnClickListener(this)
        insComment.setOnClickListener(this)
        insImage.setOnClickListener(this)
        insTable.setOnClickListener(this)
        clearFormat.setOnClickListener(this)

        // Font sizes are plain strings, while headings pair display labels with separate values
        // through getAsSpinnerData, so onItemSelected can apply item.value instead of the visible
        // label.
        val fontSize = resources.getStringArray(R.array.fontSize)
        val heading = resources.getStringArray(R.array.headings)
        val headingVal = resources.getStringArray(R.array.headings_val)
        val headingSpinnerData = ZWSpinner.getAsSpinnerData(heading, headingVal)

        fSizeView.setItems(fontSize)
        (fSizeView.adapter as ZWSpinnerAdapter).setRemovePadding(true)

        headingView.setItems(headingSpinnerData)
        (headingView.adapter as ZWSpinnerAdapter).setRemovePadding(true)

        // Font size spinner
        val fontSpinner = inflatedView.findViewById<TextView>(R.id.spinner_layout)!!
        val fontSpinnerHandler = ToolbarSpinnerHandler()
        fSizeView.onItemSelectedListener = fontSpinnerHandler
        fSizeView.setOnTouchListener(fontSpinnerHandler)
        // The visible label is a separate TextView, so a click on it first marks the selection as
        // user-driven and then opens the hidden spinner's dropdown.
        fontSpinner.setOnClickListener {
            fontSpinnerHandler.userSelect = true
            fSizeView.performClick()
        }

        val headingSpinner = inflatedView.findViewById<TextView>(R.id.headingDropDown)!!
        val headingHandler = ToolbarSpinnerHandler()
        headingView.setOnTouchListener(headingHandler)
        headingView.onItemSelectedListener = headingHandler
        headingSpinner.setOnClickListener {
            headingHandler.userSelect = true
            headingView.performClick()
        }
    }

    /**
     * Stops selections that are not the user's, such as those fired when items are set or updated,
     * from being applied to the document. Only a touch on the spinner or a click on its label sets
     * userSelect to true. For example, a touch on the size spinner followed by a pick at position
     * 3 applies that item's value once and clears the flag. A later callback that no touch
     * preceded finds the flag false and is ignored.
     */
    inner class ToolbarSpinnerHandler : AdapterView.OnItemSelectedListener, View.OnTouchListener {
        internal var userSelect: Boolean = false

        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
            if (userSelect) {
                val selectedId = parent.id
                // The cast assumes every adapter shown in these spinners holds ZWSpinnerData
                // items.
                val item = parent.adapter.getItem(position) as ZWSpinnerData
                val value = item.value
                when (selectedId) {
                    R.id.fontSize -> {
                        getEditorActionsAPI().applyFontSize(value)
                        getEditorActionsAPI().sendMessage()
                    }
                    R.id.heading -> {
                        getEditorActionsAPI().applyHeading(value)
                        getEditorActionsAPI().sendMessage()
                    }
                    R.id.fontFamily -> {
                        getEditorActionsAPI().applyFont(value)
                        getEditorActionsAPI().sendMessage()
                    }
                }
            }
            // Cleared after every callback, whether or not it applied a value, so each touch or
            // label click permits exactly one applied selection.
            userSelect = false
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            userSelect = true
            // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown
            // as usual.
            return false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping the view model to the activity gives this panel the same EditorViewModel
        // instance as the activity and any other fragment that asks for it.
        mEditorViewModel = ViewModelProviders.of(activity!!, EditorActivity.getViewModelFactory(activity as EditorActivity)).get(EditorViewModel::class.java)
        mEditorViewModel.removeFullScreen()
        // The panel is wired up once the document has loaded (EditingPanelSetupObserver).
        mEditorViewModel.editorStateLiveDate.observe(viewLifecycleOwner, EditingPanelSetupObserver(this))
    }

    /**
     * With no font adapter yet, the single font seeds a fresh list through updateFontItems; once
     * an adapter exists, only the matching item is updated.
     */
    internal fun updateFontItem(font: String) {
        val fontName = fontManager.getFontName(font)
        if (ffView.mSpinnerAdapter != null) {
            ffView.updateItem(ZWSpinnerData(fontName, fontName, fontManager.isFontAvailable(fontName)))
        } else {
            val list = ArrayList<String>()
            list.add(fontName)
            updateFontItems(list)
        }
    }

    /**
     * The font's display name from fontManager serves as both label and value, and the
     * availability flag travels with each item into the adapter.
     */
    internal fun updateFontItems(fontList: List<String>) {
        val fontItems = ArrayList<ZWSpinnerData>()
        for (font in fontList) {
            val fontName = fontManager.getFontName(font)
            fontItems.add(ZWSpinnerData(fontName, fontName, fontManager.isFontAvailable(fontName)))
        }
        ffView.setItems(fontItems, true, fontManager)
        (ffView.adapter as ZWSpinnerAdapter).setRemovePadding(true)
    }

    @Throws(JSONException::class)
    fun prepareImageInsert(originalBitmap: Bitmap) {
        val imageName = documentData.docInfo.resourceId + System.currentTimeMillis() + "" + ".jpeg"
        var dirPath = fileAPI.getFilePath(documentData.docInfo.resourceId)
        val modifiedBitmap = ImageUtils.writeImageToDocumentDirectory(File(dirPath), originalBitmap, imageName);

        // Reads the image back from the path that was just written and passes the string that
        // getDownScaledImage returns, not the original bitmap, to insertImage.
        var modifiedBitmaBase64 = EditorUtils.getDownScaledImage(activity, modifiedBitmap.getPath())
        getEditorActionsAPI().insertImage(modifiedBitmaBase64, imageName)
    }

    /**
     * Asks the view model afresh on each call, so every action goes to whichever actions API it
     * currently returns; calling this before onActivityCreated throws, as mEditorViewModel is
     * lateinit.
     */
    fun getEditorActionsAPI(): EditorActionsAPI {
        return mEditorViewModel.getContextualEditorsActionAPI()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bold -> {
                getEditorActionsAPI().applyBold()
                getEditorActionsAPI().sendMessage()
            }
            R.id.italic -> {
                getEditorActionsAPI().applyItalic()
                getEditorActionsAPI().sendMessage()
            }
            R.id.underline -> {
                getEditorActionsAPI().applyUnderline()
                getEditorActionsAPI().sendMessage()
            }
            R.id.strikethrough -> {
                getEditorActionsAPI().applyStrikeThrough()
                getEditorActionsAPI().sendMessage()
            }
            R.id.alignLeft -> {
                // Alignment has no direct action here; it opens a popup anchored to the alignment
                // button instead.
                customPopupWindow.showAlignmentPopupWindow(alignLeft)
            }
            R.id.insOrderedList -> {
                getEditorActionsAPI().applyOrderedList()
                getEditorActionsAPI().sendMessage()
            }
            R.id.insUnOrderedList -> {
                getEditorActionsAPI().applyUnOrderedList()
                getEditorActionsAPI().sendMessage()
            }
            R.id.indent -> {
                getEditorActionsAPI().applyIndent()
                getEditorActionsAPI().sendMessage()
            }
            R.id.outdent -> {
                getEditorActionsAPI().applyOutdent()
                getEditorActionsAPI().sendMessage()
            }
            R.id.insFontColor -> {
                // The picker starts at the current font colour only when a toolbar state exists
                // and its hadFgc flag is set; a missing state or hadFgc false both fall back to
                // the default resource colour.
                openColorPicker(lastToolbarState?.let { if(it.hadFgc) it.fgc else resources.getColor(R.color.fgc_color_default)} ?: run {resources.getColor(R.color.fgc_color_default)}, FontColorPickListener(this), "Choose Font Color")
            }
            R.id.insBackgroundColor -> {
                // Same fallback as the font colour, using hadBgc, bgc and the default background
                // colour.
                openColorPicker(lastToolbarState?.let { if(it.hadBgc) it.bgc else resources.getColor(R.color.bgc_color_default)} ?: run {resources.getColor(R.color.bgc_color_default)}, BackgroundColorPickListener(this), "Choose Background Color")
            }
            R.id.insLink -> {
                // The link text arrives asynchronously and is observed on the main thread, because
                // the fragment is opened from the callback; if the stream errors, the empty error
                // consumer drops it and no fragment opens.
                getEditorActionsAPI().getLinkText()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { linkText ->
                            InsertLinkFragment.openInsertLinkFragment(activity as AppCompatActivity, linkText)
                        }, Consumer<Throwable> {})
            }
            R.id.insComment -> {
                // Comments skip the actions API; the view model handles the request.
                mEditorViewModel.actionAddCommentPanel()
            }
            R.id.insImage -> {
                performImageInsert()
            }
            R.id.insTable -> {
                dataBus.alertDialogAPI.showInsertTableDialog(MaterialDialog.SingleButtonCallback { dialog, which ->
                    if (which == DialogAction.POSITIVE) {
                        // Row and column counts are read from the number pickers in the dialog's
                        // custom view, which must contain both ids.
                        val row = dialog.customView!!.findViewById<RangedNumberView>(R.id.table_row)!!.value
                        val column = dialog.customView!!.findViewById<RangedNumberView>(R.id.table_column)!!.value

                        getEditorActionsAPI().insertTable(row, column)
                        getEditorActionsAPI().sendMessage()
                    }
                })
            }
            R.id.clearFormat -> {
                getEditorActionsAPI().clearFormat()
                getEditorActionsAPI().sendMessage()
            }
        }
    }

    /**
     * Alpha is turned off, so the listener never receives a translucent colour; the tag lets the
     * fragment manager tell the font-colour and background-colour dialogs apart.
     */
    private fun openColorPicker(initialColor: Int, listener: OnColorPickedListener<ColorPickerDialog>, dialogTag: String) {
        val colors = context!!.resources.getIntArray(R.array.demo_colors)
        ColorPickerDialog()
                .withAlphaEnabled(false)
                .withColor(initialColor)
                .withPresets(*colors)
                .withListener(listener)
                .show(activity!!.supportFragmentManager, dialogTag)
    }

    private fun performImageInsert() {
        dataBus.alertDialogAPI.showInsertImageDialog(ImageInsertSelectionListener(this))
    }

    /**
     * The host activity implements this contract, and onAttach rejects any other host.
     */
    interface DataBus {
        fun getEditorView(): View
        val progressDialogAPI: ZWProgressDialogAPI
        val alertDialogAPI: ZWAlertDialogAPI
        fun getSelection(start: Int, end: Int): SelectionObj?
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    companion object {

        /**
         * commit() runs the transaction later, not at once, so the returned panel has no views yet
         * and its lateinit views must not be touched right after this returns.
         */
        fun openFragment(activity: AppCompatActivity): EditingBottomPanel {
            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val editingBottomPanel = EditingBottomPanel()
            fragmentTransaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
            fragmentTransaction.replace(R.id.bottom_area, editingBottomPanel, "EditingPanel")
            fragmentTransaction.commit()
            return editingBottomPanel
        }

        /**
         * Orientation starts at 0, which is ExifInterface.ORIENTATION_UNDEFINED, so an IOException
         * leaves it there and the bitmap comes back unchanged. Only the three rotation tags cause
         * a rotation; normal, flipped and transposed orientations all return the input as it is.
         */
        internal fun getRotatedImage(path: String, bitmap: Bitmap): Bitmap {
            var rotatedBitmap: Bitmap? = null
            var orientation = 0
            try {
                orientation = ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotatedBitmap = rotateImage(bitmap, 90)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotatedBitmap = rotateImage(bitmap, 180)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotatedBitmap = rotateImage(bitmap, 270)
                ExifInterface.ORIENTATION_NORMAL -> rotatedBitmap = bitmap
                else -> rotatedBitmap = bitmap
            }
            return rotatedBitmap
        }

        /**
         * Returns a new bitmap and recycles the input, so callers must stop using the passed
         * bitmap. With 90 or 270 degrees the result's width and height are swapped; filtering is
         * enabled for a smoother result.
         */
        private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
            img.recycle()
            return rotatedImg
        }
    }


}
