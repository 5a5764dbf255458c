/*
 * Hosts the document editor screen. It reads launch options from the intent bundle and builds the
 * view model through a factory whose dependency graph depends on the direct-document flag and the
 * preview-library flag. It then creates or loads the document. initUI wires toolbar buttons, the
 * edit button and the rename field to view model actions, and starts lifecycle coroutines that
 * feed view model flows into collector functions. Full screen is toggled through Handler messages
 * carrying a boolean. The activity also registers as back and window-touch receiver so a focused
 * rename field is dismissed before anything else. The view model must exist before setContentView
 * and initUI, since both read it.
 */
package com.zoho.writer.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.DialogAction
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.greysonparrelli.permiso.Permiso
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.dagger.AppModule
import com.zoho.writer.editor.dagger.DaggerAppComponent
import com.zoho.writer.editor.dagger.DaggerComponentDelegate
import com.zoho.writer.editor.dagger.EditorCommonsImpl
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.fragments.AddCommentBottomPanel
import com.zoho.writer.editor.fragments.DocNavigationBottomPanel
import com.zoho.writer.editor.fragments.EditingBottomPanel
import com.zoho.writer.editor.fragments.EditorSearchFragment
import com.zoho.writer.editor.fragments.HomeBottomPanel
import com.zoho.writer.editor.fragments.PreferenceFragment
import com.zoho.writer.editor.fragments.PropertiesFragment
import com.zoho.writer.editor.fragments.ReplaceBottomPanel
import com.zoho.writer.editor.fragments.ShareBottomSheet
import com.zoho.writer.editor.fragments.TCBottomPanel
import com.zoho.writer.editor.impl.FileAPIImpl
import com.zoho.writer.editor.impl.LoginFileApiImpl
import com.zoho.writer.editor.impl.PreferenceAPIImpl
import com.zoho.writer.editor.impl.PreviewPreferenceAPIImpl
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.editor.model.ActivityResult
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.navigation.WindowTouchReceiver
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.EditorState.RenderingLayout.MobileView
import com.zoho.writer.editor.state.EditorState.RenderingLayout.PageView
import com.zoho.writer.editor.state.ViewState
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.editor.view.CommentsBottomPanel
import com.zoho.writer.editor.view.PagerComments
import com.zoho.writer.editor.view.RenameEditText
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.general.GeneralUtils
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.writer.zutils.model.ThemeInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

/**
 * Implements one DataBus interface per panel or fragment, so each of them reaches the shared APIs,
 * FAB control and toolbar size through this single activity object.
 */
class EditorActivity : WriterBaseActivity(),BackNavigationReceiver, WindowTouchReceiver, HomeBottomPanel.DataBus,
    EditingBottomPanel.DataBus, ShareBottomSheet.DataBus,
    CommentsBottomPanel.DataBus, EditorSearchFragment.DataBus, PropertiesFragment.DataBus, ReplaceBottomPanel.DataBus,
    AddCommentBottomPanel.DataBus, TCBottomPanel.DataBus, PagerComments.DataBus, PreferenceFragment.DataBus ,DocNavigationBottomPanel.DataBus{
    val uiStreamDisposable = CompositeDisposable()
    /**
     * Created in initUI. Every message sent to it needs a data bundle holding the boolean
     * shouldGoFullScreen, which picks entering or leaving full screen.
     */
    lateinit var fullScreenHandler: Handler

    var fullScreenMsg: Message? = null
    lateinit var mEditorViewModel: EditorViewModel
    /**
     * Built in onCreate before initUI runs, because initUI calls showEditorView on it.
     */
    lateinit var bottomPanelManager: BottomPanelManager
    lateinit var mToolbarLayout: RelativeLayout
    lateinit var mToolbarRenameTextView: TextView
    lateinit var mToolbarRenameEditText: RenameEditText
    lateinit var mToolbarProgressView: ProgressBar
    lateinit var changeLayout: TextView
    lateinit var backIcon: TextView
    lateinit var mEditFAB: ExtendedFloatingActionButton
    /**
     * Taken from the createNewDocument bundle flag. When true, a new document is created unless
     * the callbacks report the document already exists.
     */
    var isCreateNew = false
    lateinit var editorRootView: ConstraintLayout
    /**
     * The document currently shown. onCreate and onResume replace it when the stored record has a
     * different resourceId, and that difference is what triggers a reload.
     */
    lateinit var docInfo : DocInfo
    override lateinit var snackBarManager: SnackBarManager
    /**
     * Bounds of the title text view, captured when rename gains focus. Touches outside it end the
     * rename, and getViewBounds reports it while rename is active.
     */
    private var renameEditTextRect = Rect()

    /**
     * File layout used when the document is not a direct document and the preview library is off.
     * Every path is built under the app cache directory.
     */
    class ExternalFileAPIImpl(context: Context, nonFatalHelper: ZWNonFatalHelper) : FileAPIImpl(context, nonFatalHelper) {
        override fun getUserDirectory(zuID: String): String {
            // Creates the per-user folder, including the document root, on first request and
            // returns its path.
            val userfilesRoot = File(documentRootFilePath.path + File.separator + zuID)
            if(!userfilesRoot.exists()){
                userfilesRoot.mkdirs()
            }
            return userfilesRoot.path
        }

        override val fontsDir: File
            get() = File(context.cacheDir, "fonts")

        // Both log files sit directly in the document root, next to the per-user folders.
        override fun getZWLoggerFile(): File {
            return File(documentRootFilePath.path, "zwlogs.txt")
        }

        override fun getZwReportLogFile(): File {
            return File(documentRootFilePath.path, "zwReport_logs.txt")
        }

        override val documentRootFilePath: File
            get() = File(context.cacheDir, "zwdocuments")
    }

    /**
     * Order matters here. The theme is set before super.onCreate so views inflate with it. The
     * view model is built before subscribeUIEvents, the keyboard listener and initUI, because all
     * of them read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The bundle and the callbacks parcelable are both required; a launch without either
        // throws at the non-null assertion.
        val bundle = intent.getBundleExtra("EditorBundle")!!
        // Falls back to the default editor theme when the caller passes no ThemeInfo.
        val themeInfo = bundle.getParcelable<ThemeInfo>(EDITOR_ACTIVITY_THEME) ?: ThemeInfo(R.style.ZEditorTheme)
        setTheme(themeInfo.themeID)

        super.onCreate(savedInstanceState)
        val attributes = window.attributes
        // Cutout mode needs API 28. NEVER keeps the window content out of the display cutout area.
        if(Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }
        // Permiso needs the current activity to route permission requests through it; onResume
        // sets it again.
        Permiso.getInstance().setActivity(this)
        val editorCallbacksAPI = bundle.getParcelable<EditorCallbacksAPI>("contentChangeObserver")!!

        // ViewModelProviders returns the existing view model after a configuration change, so the
        // factory is only used when none exists yet for this activity.
        mEditorViewModel = ViewModelProviders.of(this, getViewModelFactory(this)).get(EditorViewModel::class.java)
        mEditorViewModel.resourceAPI.setActivity(this)
        mEditorViewModel.addBackNavigation(this)
        mEditorViewModel.addWindowTouchReceiver(this)
        bottomPanelManager = BottomPanelManager(this)
        mEditorViewModel.pageViewAPI.resetFirstTimePaginationStatus()

        subscribeUIEvents()

        // Keyboard visibility changes are handled on lifecycleScope so the suspending handler is
        // cancelled with the activity.
        KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
            lifecycleScope.launch {
                keyboardVisibilityChanged(this@EditorActivity, isOpen)
            }
        }

        docInfo = mEditorViewModel.coreData.docInfo
        isCreateNew = bundle.getBoolean("createNewDocument", false)
        // Creates a new document only when the flag is set and the callbacks do not find the
        // document. For example, flag true with the document found falls through to the loading
        // branch.
        if(isCreateNew && !editorCallbacksAPI.isDocumentFound(mEditorViewModel.coreData.docInfo)) {
            mEditorViewModel.createNewDocument()
        }else {
            val docInfoFromDB = mEditorViewModel.editorCallbacksAPI.getDocInfoFromDB(mEditorViewModel.coreData.docInfo)
            // If the stored record has a different resourceId from the launch info, the stored
            // record wins and is loaded. A null record or the same id loads the launch document
            // instead.
            if (docInfoFromDB != null && docInfo.resourceId != docInfoFromDB.resourceId) {
                docInfo = docInfoFromDB
                mEditorViewModel.loadDocument(docInfoFromDB, true)
            } else {
                mEditorViewModel.loadDocument(true)
            }
        }

        mEditorViewModel.invalidateTheme()
        setContentView(R.layout.activity_layout_new)


        initUI()
        // Pushes the initial hardware keyboard state; later changes arrive through
        // onConfigurationChanged.
        updateHardwareKeyboardStream(resources.configuration)
    }

    /**
     * Expects setContentView to have run already. Binds toolbar views and click handlers, then
     * starts one coroutine per flow, and each collector runs until lifecycleScope is cancelled.
     */
    private fun initUI() {
        editorRootView = findViewById(R.id.editor_root)


        mToolbarLayout = findViewById(R.id.editor_toolbar)
        mToolbarRenameTextView = mToolbarLayout.findViewById(R.id.actionbar_textview)
        mToolbarRenameEditText = mToolbarLayout.findViewById(R.id.actionbar_edittext)
        mToolbarProgressView = mToolbarLayout.findViewById(R.id.actionbar_progressbar)
        mEditFAB = findViewById(R.id.edit_fab)

        changeLayout = findViewById(R.id.actionbar_switch_layout)
        bottomPanelManager.showEditorView()

        changeLayout.setOnClickListener {
            // Acts as a toggle: in mobile view it requests page view, otherwise mobile view.
            val renderingLayout = if(mEditorViewModel.coreData.isInMobileView()) PageView else MobileView
            mEditorViewModel.actionSwitchLayout(renderingLayout)
        }

        // From API 29 up the snackbar manager gets no navigation bar offset. Older versions pass
        // the measured navigation bar height.
        val navBarHeight = if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) 0 else DisplayUtils.getNavigationBarHeight(this)
        snackBarManager = SnackBarManager(this, editorRootView, navBarHeight)

        // Three outcomes. Outside the preview library, tapping starts editing. In the preview
        // library inside the app matching the fixed package name, it asks to make an editable
        // copy. Otherwise it opens the external app with resourceId and zuid when installed, and
        // starts its install flow when not.
        mEditFAB.setOnClickListener {
            if (mEditorViewModel.coreData.isPreviewLibrary) {
                if(isWriterApp()) {
                    val title = resources.getString(R.string.title_make_copy_for_edit)
                    val content = resources.getString(R.string.content_edit_in_writer)
                    val yes = resources.getString(R.string.title_yes)
                    val no = resources.getString(R.string.title_cancel)

                    getMAlertDialogAPI().showAlertDialog(title, content, yes, no,
                            callback = { _, which ->
                                if (which == DialogAction.POSITIVE) {
                                    ZWLogger.addEvent("EDIT ON PREVIEW DOCUMENT")
                                    // The copy runs in a new standalone scope, not in
                                    // lifecycleScope, so closing the activity does not cancel it.
                                    CoroutineScope(Job()).launch {
                                        editPreviewDocument(context = this@EditorActivity)
                                    }
                                }
                            })
                }else {
                    if (GeneralUtils.isWriterInstalled(this))
                        GeneralUtils.openWriterApp(this, mEditorViewModel.coreData.docInfo.resourceId, mEditorViewModel.authenticatorAPI.zuid)
                    else
                        GeneralUtils.installWriterFromPlayStore(this)
                }
            } else {
                mEditorViewModel.actionEditDocument()
            }
        }

        // Handler bound to the looper of the thread that creates it, here the main thread.
        // Entering full screen hides the FAB. Leaving shows the FAB only when the current
        // ViewState allows it.
        fullScreenHandler = Handler(Handler.Callback { msg ->
            if (msg.data.getBoolean("shouldGoFullScreen")) {
                enableFullScreen()
                hideFAB()
            } else {
                disableFullScreen()
                // Casts the stream's current value, so the stream must already hold a ViewState
                // when a leave message arrives.
                if((mEditorViewModel.editorStreams.viewStateStream.value as ViewState).isFABVisible)
                    showFAB()
            }
            true
        })

        // When the system shows the status bar again (FULLSCREEN bit cleared), the view model is
        // told so its full-screen state can follow.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                mEditorViewModel.disableFullScreenIfNot()
            }
        }

        val decorView = window.decorView
        // Base flags let content lay out behind the navigation bar while insets stay stable.
        // enableFullScreen and disableFullScreen extend this set.
        val uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions

        backIcon = mToolbarLayout.findViewById(R.id.actionbar_back)
        backIcon.setOnClickListener {
            onBackPressed()
        }

        val search = mToolbarLayout.findViewById<TextView>(R.id.actionbar_search)
        search.setOnClickListener {
            EditorSearchFragment.openFragment(this)
        }

        val undo = mToolbarLayout.findViewById<TextView>(R.id.actionbar_undo)
        val redo = mToolbarLayout.findViewById<TextView>(R.id.actionbar_redo)
        undo.setOnClickListener {
            mEditorViewModel.pageViewAPI.performUndo()
        }

        redo.setOnClickListener {
            mEditorViewModel.pageViewAPI.performRedo()
        }

        // Losing focus commits: the view model hears rename ended and the trimmed text goes to
        // renameDocument. Gaining focus records the title bounds first. It then selects all text
        // and shows the keyboard on later main-loop passes, after the focus change has settled.
        mToolbarRenameEditText.setOnFocusChangeListener { v, hasFocus ->
            val renameEditText = v as RenameEditText
            if (!hasFocus) {
                mEditorViewModel.notifyRenameInActive()
                // Strip leading and trailing control characters and spaces from the new name
                val newName = renameEditText.text.toString().trim { it <= ' ' }
                lifecycleScope.launch {
                    renameDocument(this@EditorActivity, newName)
                }
            } else {
                mToolbarRenameTextView.getGlobalVisibleRect(renameEditTextRect)
                mEditorViewModel.notifyRenameActive()
                Handler(Looper.getMainLooper()).post {
                    mToolbarRenameEditText.selectAll()
                    mToolbarRenameEditText.post { AndroidUtils.showSoftKeyboard(this, mToolbarRenameEditText) }
                }
            }
        }

        mToolbarRenameEditText.attachTextView(mToolbarRenameTextView)
        mToolbarRenameTextView.setOnClickListener {
            // Title taps do nothing until the engine reports the document loaded.
            if(!mEditorViewModel.v8Manager.isDocumentLoaded())
                return@setOnClickListener
            lifecycleScope.launch {
                showDocumentRename(this@EditorActivity)
            }
        }

        lifecycleScope.launch {
            mEditorViewModel.editorStreams.topBandStateStream.collect {
                topBandStateCollector(this@EditorActivity, it)
            }
        }

        lifecycleScope.launch {
            // Two collectors share the docInfo stream. This one reacts only when resourceId
            // changes and the next only when docName changes, so a rename does not re-run the
            // document handler.
            mEditorViewModel.coreData.docInfoStream.distinctUntilChanged { old, new -> old.resourceId == new.resourceId }.collect{
                currentDocInfoCollector(this@EditorActivity, it)
            }
        }

        lifecycleScope.launch {
            mEditorViewModel.coreData.docInfoStream.distinctUntilChanged { old, new -> old.docName == new.docName }.collect{
                docNameCollector(this@EditorActivity, it)
            }
        }

        lifecycleScope.launch {
            mEditorViewModel.v8Manager.editorReadyStream.collect{
                titleClickableCollector(this@EditorActivity, it)
            }
        }

        lifecycleScope.launch {
            // Equal consecutive states are dropped, and debounce(100) keeps only the last state of
            // a burst. For example, three states emitted 30 ms apart produce one panel update, 100
            // ms after the last.
            mEditorViewModel.coreData.viewStateStream.distinctUntilChanged { old, new -> old == new }.debounce(100).collect{
                bottomPanelCollector(this@EditorActivity, it)
            }
        }

        lifecycleScope.launch {
            // Reacts only when FAB visibility flips, not on every other ViewState change.
            mEditorViewModel.coreData.viewStateStream.distinctUntilChanged { old, new -> old.isFABVisible == new.isFABVisible }.collect{
                fabVisibilityCollector(this@EditorActivity, it)
            }
        }

        lifecycleScope.launch {
            // Reacts only when the full-screen flag flips, so repeated states do not re-send
            // full-screen work.
            mEditorViewModel.coreData.viewStateStream.distinctUntilChanged { old, new -> old.isInFullScreen == new.isInFullScreen }.collect{
                fullScreenCollector(this@EditorActivity, it)
            }
        }

        lifecycleScope.launch {
            // unloadStatusCollector returns the collector object itself, which is passed to
            // collect directly.
            mEditorViewModel.unloadStatusStream.collect(unloadStatusCollector(this@EditorActivity))
        }

    }

    /**
     * Runs for configuration changes delivered to the live activity. It re-reads keyboard
     * availability and asks the view model to recompute the view width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateHardwareKeyboardStream(newConfig)
        mEditorViewModel.changeViewWidth()
    }

    /**
     * Only HARDKEYBOARDHIDDEN_NO counts as a physical keyboard; YES and UNDEFINED both count as
     * unavailable. The isInitialized check skips emission before the view model exists.
     */
    private fun updateHardwareKeyboardStream(configuration: Configuration) {
        val isKeyboardAvailable = configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO
        if(::mEditorViewModel.isInitialized)
            mEditorViewModel.pageViewAPI.hardwareKeyboardStream.tryEmit(isKeyboardAvailable)
    }

    /**
     * Tooltips need API 26; older versions keep no tooltip.
     */
    internal fun setBackKeyToolTip(tooltipTxt : Int){
        if(Build.VERSION.SDK_INT >= 26){
            backIcon.tooltipText = resources.getString(tooltipTxt)
        }
    }

    /**
     * Defaults to MobileView. Any layout other than PageView gets the text for turning page view
     * on.
     */
    internal fun setChangeViewToolTip(currentLayout: EditorState.RenderingLayout = MobileView){
        if(Build.VERSION.SDK_INT >= 26){
            changeLayout.tooltipText = resources.getString(if(currentLayout != PageView) R.string.turn_on_page_view_tooltip_txt else R.string.turn_off_page_view_tooltip_txt)
        }
    }

    /**
     * Adds hide-navigation, fullscreen and immersive flags to the base layout flags. With
     * IMMERSIVE, a swipe brings the bars back, which clears FULLSCREEN and fires the visibility
     * listener set in initUI.
     */
    private fun enableFullScreen() {
        val decorView = window.decorView
        val uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
        decorView.systemUiVisibility = uiOptions
        hideActionBar()
    }

    /**
     * Reuses the existing view model: a new-document request creates one, and any other request
     * reloads the document.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if(intent == null)
            return
        val bundle = intent.getBundleExtra("EditorBundle")!!

        if (bundle.getBoolean("createNewDocument", false)) {
            mEditorViewModel.createNewDocument()
        } else {
            mEditorViewModel.loadDocument(true)
        }
    }

    /**
     * Runs on lifecycleScope because showActionBar suspends for its animation.
     */
    private fun disableFullScreen() {
        lifecycleScope.launch {
            val decorView = window.decorView
            val uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
            showActionBar()
        }
    }

    /**
     * Starts the slide back to zero and suspends for the same 300 ms the animation takes, so
     * callers resume after it ends.
     */
    internal suspend fun showActionBar() {
        mToolbarLayout.animate().translationY(0f).duration = 300
        delay(300)

    }

    internal fun hideActionBar() {
        // Moves the toolbar up by its height plus the status bar height; for example, 56 + 24 px
        // gives -80. The check skips the animation when the toolbar is already at that offset.
        val calculatedTranslationY = (mToolbarLayout.height+ DisplayUtils.getStatusBarHeight(this)).toFloat().unaryMinus()
        if (mToolbarLayout.translationY != calculatedTranslationY) {
            mToolbarLayout.animate().translationY(calculatedTranslationY).duration = 300
        }
    }

    private fun subscribeUIEvents() {
        subscribeEditorStreamUIEvents(mEditorViewModel.coreData.editorStreams)
    }

    /**
     * The preference screen, when found under its tag, is popped first. Otherwise the view model
     * handles the press.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("preference_setting") != null) {
            supportFragmentManager.popBackStack()
        } else {
            mEditorViewModel.actionBackPress()
        }
    }

    private fun openDashboard() {
        val intent = Intent("com.zoho.writer.dashboard.launch")
        intent.setPackage(packageName)
        startActivity(intent)
    }

    /**
     * Only ACTION_DOWN is offered to the view model, and only once it exists. When the view model
     * consumes the touch, no view receives the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!::mEditorViewModel.isInitialized)
                    return super.dispatchTouchEvent(ev)
                if(mEditorViewModel.actionWindowTouch(ev))
                    return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Every result is forwarded to the view model stream. A successful file-chooser result with a
     * URI also opens that document, and a null URI stops after forwarding.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        mEditorViewModel.activityCallbackStream.accept(ActivityResult(requestCode, resultCode, data?.data))

        if (requestCode == WriterConstants.REQUESTCODES.FILE_CHOOSER.value && resultCode == Activity.RESULT_OK) {
            val uri = data?.data ?: return
            mEditorViewModel.editorCallbacksAPI.openDocument(this, uri)
        }
    }

    fun openPreferenceFragment() {
        PreferenceFragment.openFragment(this)
    }

    override val authenticatorAPI: EditorAuthenticatorAPI
        get() = mEditorViewModel.authenticatorAPI

    override val alertDialogAPI: ZWAlertDialogAPI
        get() = getMAlertDialogAPI()

    override val progressDialogAPI: ZWProgressDialogAPI
        get() = getMProgressDialogAPI()

    override fun performActivityBackPress() {
        onBackPressed()
    }

    /**
     * Returns whether the call changed anything: true only when the FAB was not already GONE.
     */
    override fun hideFAB() : Boolean {
        if(mEditFAB.visibility != View.GONE) {
            mEditFAB.hide()
            return true
        }else
            return false
    }

    /**
     * Uses the extended label only for the preview library outside the app matching the fixed
     * package name, and the shrunk icon otherwise. Returns true only when the FAB was not visible
     * before.
     */
    override fun showFAB() : Boolean{
        if(mEditorViewModel.coreData.isPreviewLibrary && !isWriterApp()) {
            mEditFAB.extend()
        }else {
            mEditFAB.shrink()
        }

        if(mEditFAB.visibility != View.VISIBLE) {
            mEditFAB.show()
            return true
        }else return false
    }

    /**
     * Compares the running package name with a fixed value, so the FAB behaviour depends on which
     * app hosts this activity.
     */
    private fun isWriterApp(): Boolean {
        return packageName == "com.zoho.writer"
    }

    companion object {
        const val EDITOR_ACTIVITY_THEME = "editorActivityTheme"
        const val SHOW_EDIT_BUTTON = "showEditButton"
        const val IS_PREVIEW_LIBRARY = "isPreviewLibrary"
        const val OPEN_EDIT_MODE = "openEditMode"
        const val FULL_SCREEN_MSG_CODE = 101
        /**
         * Held in the companion, so every activity instance and caller shares one relay through
         * getCrashObserver.
         */
        private val crashObserver = PublishRelay.create<Boolean>()

        /**
         * Non-direct documents get a fresh dependency graph on each call, with preference and file
         * implementations chosen by isPreviewLibrary. Direct documents reuse the process-wide
         * EditorCommonsImpl.
         */
        fun getViewModelFactory(editorActivity: WriterBaseActivity, docInfo: DocInfo, isPreviewLibrary: Boolean = false, showEditButton: Boolean = true, openEditMode: Boolean = false, editorCallbacksAPI: EditorCallbacksAPI): EditorViewModelFactory {
            val authenticatorAPI = editorCallbacksAPI.getAuthenticatorAPI()
            val component: DaggerComponentDelegate = if(!docInfo.isDirectWDDocument){
                val binding = DaggerAppComponent.builder().appModule(AppModule(
                        editorActivity.applicationContext,
                        authenticatorAPI as AuthenticatorAPI,
                        preferenceAPI = if(isPreviewLibrary) PreviewPreferenceAPIImpl(editorActivity.applicationContext) else PreferenceAPIImpl(editorActivity.applicationContext),
                        analyticsHelper =  editorCallbacksAPI.getAnalyticsHelper(),
                        filesAPI =  if(isPreviewLibrary) LoginFileApiImpl(editorActivity.applicationContext, ZWNonFatalHelper(editorCallbacksAPI.getAnalyticsHelper())) else ExternalFileAPIImpl(editorActivity.applicationContext, ZWNonFatalHelper(editorCallbacksAPI.getAnalyticsHelper()))
                ))
                    .build()
                binding.resourceAPI.setActivity(editorActivity)
                EditorCommonsImpl(binding)

            }else {
                // When getInstance throws, the shared instance is initialised once and fetched
                // again.
                try {
                    EditorCommonsImpl.getInstance()
                } catch (e: Exception) {
                    EditorCommonsImpl.init(editorActivity.applicationContext, authenticatorAPI as AuthenticatorAPI, editorCallbacksAPI.getAnalyticsHelper())
                    EditorCommonsImpl.getInstance()
                }
            }

            return EditorViewModelFactory(component, docInfo, isPreviewLibrary, showEditButton, openEditMode, editorCallbacksAPI)
        }

        fun getDocInfo(documentInfo: DocumentInfo, authenticatorAPI : EditorAuthenticatorAPI) : DocInfo{
            val docInfo = DocInfo(documentInfo, authenticatorAPI)
            return docInfo
        }
        fun getCrashObserver():PublishRelay<Boolean> {
            return crashObserver
        }

        /**
         * Reads every launch option from the same bundle onCreate uses. The details parcel must be
         * a DocumentInfo. Missing boolean flags read as false, so a caller that omits
         * SHOW_EDIT_BUTTON gets false, not the other overload's default of true.
         */
        fun getViewModelFactory(editorActivity: EditorActivity) : EditorViewModelFactory{
            val bundle = editorActivity.intent.getBundleExtra("EditorBundle")!!
            val editorCallbacksAPI = bundle.getParcelable<EditorCallbacksAPI>("contentChangeObserver")!!
            val documentInfo = bundle.getParcelable<Parcelable>("DOCUMENT_DETAILS")!! as DocumentInfo
            val docInfo = getDocInfo(documentInfo, editorCallbacksAPI.getAuthenticatorAPI())
            // The direct-document flag is copied from the launch details because it chooses the
            // dependency path in the overload above.
            docInfo.isDirectWDDocument = documentInfo.isDirectWdDocument
            val isPreviewLibrary = bundle.getBoolean(IS_PREVIEW_LIBRARY)
            val showEditButton = bundle.getBoolean(SHOW_EDIT_BUTTON)
            val openEditMode = bundle.getBoolean(OPEN_EDIT_MODE)
            return getViewModelFactory(editorActivity, docInfo, isPreviewLibrary, showEditButton, openEditMode, editorCallbacksAPI)
        }
    }

    /**
     * Unregisters the receivers added in onCreate, and skips this when onCreate ended before the
     * view model existed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(!::mEditorViewModel.isInitialized) return
        mEditorViewModel.removeBackNavigation(this)
        mEditorViewModel.removeWindowTouchReceiver(this)
    }

    /**
     * Back first ends an active rename. Returning true marks the press as consumed.
     */
    override fun onHandleBack(): Boolean {
        if(mToolbarRenameEditText.hasFocus()){
            mToolbarRenameEditText.clearFocus()
            return true
        }
        return false
    }

    /**
     * Bounds are reported only while rename has focus; null otherwise.
     */
    override fun getViewBounds(): Rect? {
        if(mToolbarRenameEditText.hasFocus()){
            return renameEditTextRect
        }
        return null
    }

    /**
     * A touch outside the recorded bounds during rename clears focus, which commits the name
     * through the focus listener, and consumes the touch.
     */
    override fun onHandleTouch(ev: MotionEvent): Boolean {
        if(mToolbarRenameEditText.hasFocus() && !renameEditTextRect.contains(ev.x.toInt(), ev.y.toInt())){
            mToolbarRenameEditText.clearFocus()
            return true
        }
        return false
    }

    override val actionBarSize: Int
        get() = mToolbarLayout.height

    /**
     * From API 30 up, the value comes from the next system-bar insets dispatched to the root view,
     * so the call suspends until then. The isActive check stops a later dispatch from resuming
     * twice, and CONSUMED keeps those insets from reaching child views. Earlier versions return
     * the measured height at once.
     */
    override suspend fun getStatusBarSize(): Int {
        return suspendCancellableCoroutine { continuation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ViewCompat.setOnApplyWindowInsetsListener(
                        findViewById<View>(R.id.editor_root)
                ) { _: View?, windowInsets: WindowInsetsCompat ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    if (continuation.isActive) continuation.resume(insets.top)
                    WindowInsetsCompat.CONSUMED
                }
            } else {
                continuation.resume(DisplayUtils.getStatusBarHeight(this))
            }
        }
    }

    override val editorCallbacksImpl: EditorCallbacksAPI
        get() = mEditorViewModel.editorCallbacksAPI

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to Permiso so it can complete the pending permission request it issued.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults)
    }


    override fun onPause() {
        super.onPause()
    }
    /**
     * Each resume re-checks the stored record. A deleted document raises the trashed alert, and a
     * changed resourceId reloads the document as in onCreate.
     */
    override fun onResume() {
        super.onResume()
        Permiso.getInstance().setActivity(this)
        if(mEditorViewModel.editorCallbacksAPI?.isDocumentDeleted(mEditorViewModel.coreData.docInfo) == true){
            mEditorViewModel.editorStreams.uiStreams.alertDialogStream.tryEmit(AlertDialogData.getDataForTrashedInEditing(mEditorViewModel.resourceAPI))
        }
        val docInfoFromDB = mEditorViewModel.editorCallbacksAPI.getDocInfoFromDB(mEditorViewModel.coreData.docInfo)
        if(docInfoFromDB!=null && docInfo.resourceId != docInfoFromDB.resourceId){
            docInfo = docInfoFromDB
            mEditorViewModel.loadDocument(docInfoFromDB, true)
        }
    }


    override fun getRootView(): View {
        return editorRootView
    }

    override fun getPreferencesAPI(): PreferenceAPI {
        return mEditorViewModel.preferenceAPI
    }

    override fun refreshEditorThemes() {
        mEditorViewModel.invalidateTheme()
    }

    override fun refreshEditorViewChanges() {
        mEditorViewModel.invalideEditorView()
    }

    override fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, fragment: Class<T>) {
    }

    /**
     * Ctrl+N and Ctrl+O without Shift, on key down, are consumed here. Every other key event goes
     * to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        with(event){
            if(action == KeyEvent.ACTION_DOWN && isCtrlPressed && !isShiftPressed){
                when (keyCode) {
                    KeyEvent.KEYCODE_N ->{
                        (mEditorViewModel.editorCallbacksAPI)?.createNewDocument(this@EditorActivity) ?: return true
                        return true
                    }
                    KeyEvent.KEYCODE_O ->{
                        (mEditorViewModel.editorCallbacksAPI)?.openDocument(this@EditorActivity) ?: return true
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
