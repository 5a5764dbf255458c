/*
 * Hosts the document editor screen: it reads the launch extras, builds or reuses the editor view
 * model, creates or loads the document, and mirrors the view model's state into the toolbar, the
 * edit button and fullscreen mode. onCreate must run in order: initUI binds the views that
 * updateDocumentName and the observers touch, then the extras, the commons singleton and the view
 * model are set up before any observer is registered. Document changes such as renames, permission
 * changes, offline edits, close and delete are forwarded to the host app through
 * editorCallbacksAPI. Back presses go through processBack, which tries the view model, the
 * fragment back stack, the PDF fragment and an active rename before it unloads the document.
 * Closing only asks the view model to close, and the activity finishes when the editor state
 * reports the closed status.
 */
package com.zoho.writer.zeditor

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.common.base.Optional
import com.greysonparrelli.permiso.Permiso
import com.jakewharton.rxrelay2.PublishRelay
import com.skyfishjy.library.RippleBackground
import com.zoho.writer.PageViewIntroForTab
import com.zoho.writer.zeditor.api.CommentOptions
import com.zoho.writer.zeditor.api.DirectOptions
import com.zoho.writer.zeditor.api.EditorCallbacksAPI
import com.zoho.writer.zeditor.api.TcOptions
import com.zoho.writer.zeditor.comments.adapter.PagerComments
import com.zoho.writer.zeditor.common.EditorCommonsAPI
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.fragment.AddCommentBottomPanel
import com.zoho.writer.zeditor.fragment.CommentsBottomPanel
import com.zoho.writer.zeditor.fragment.EditingBottomPanel
import com.zoho.writer.zeditor.fragment.EditorSearchFragment
import com.zoho.writer.zeditor.fragment.HomeBottomPanel
import com.zoho.writer.zeditor.fragment.MobileViewFragment
import com.zoho.writer.zeditor.fragment.PageViewFragment
import com.zoho.writer.zeditor.fragment.PageViewIntro
import com.zoho.writer.zeditor.fragment.PropertiesFragment
import com.zoho.writer.zeditor.fragment.ReplaceBottomPanel
import com.zoho.writer.zeditor.fragment.ShareBottomSheet
import com.zoho.writer.zeditor.fragment.SharedUsersFragment
import com.zoho.writer.zeditor.fragment.TCBottomPanel
import com.zoho.writer.zeditor.fragment.VisibilityFragment
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zeditor.model.ActivityResult
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.ProgressUIStream
import com.zoho.writer.zeditor.model.SelectionObj
import com.zoho.writer.zeditor.model.UIStreamAlertDialogData
import com.zoho.writer.zeditor.model.ViewState
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.editor.utils.WordCountUtils
import com.zoho.writer.editor.view.RenameEditText
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zeditor.viewmodel.EditorViewModelFactory
import com.zoho.writer.zutils.PrefUtil
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.NetworkProgressView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Implements every fragment DataBus interface so that panels and fragments can call back into this
 * activity; the overrides further down are those callbacks.
 */
class EditorActivity : WriterBaseActivity(), View.OnClickListener, View.OnFocusChangeListener, MobileViewFragment.DataBus,
    HomeBottomPanel.DataBus, ShareBottomSheet.DataBus, EditingBottomPanel.DataBus, PropertiesFragment.DataBus,
    SharedUsersFragment.DataBus, VisibilityFragment.DataBus, CommentsBottomPanel.DataBus, TCBottomPanel.DataBus,
    EditorSearchFragment.DataBus, AddCommentBottomPanel.DataBus, PagerComments.DataBus, ReplaceBottomPanel.DataBus,
    PageViewFragment.DataBus, PDFRenderFragment.DataBus, PageViewIntro.DataBus {
    override lateinit var snackBarManager: SnackBarManager
    lateinit var bottomPanelAPI: BottomPanelAPI
    /**
     * Taken from the required "contentChangeObserver" extra in onCreate; the host app receives
     * rename, permission, push, modify, offline, close and delete events through it.
     */
    override lateinit var editorCallbacksAPI: EditorCallbacksAPI
    internal lateinit var editorDocInfo: DocInfo
    /**
     * Optional launch instruction read from the "directOptions" extra; processDirectOptions acts
     * on it when it is a CommentOptions.
     */
    var directOptions: DirectOptions? = null

    lateinit var mFileAPI: FileAPI
    lateinit var mEditorViewModel: EditorViewModel
    /**
     * Subscription to crashObserver, held only between onStart and onStop.
     */
    var crashDisposable: Disposable? = null


    lateinit var mResourceProvider: ResourceAPI
    lateinit var mEditorRootView: RelativeLayout
    lateinit var mToolbarLayout: RelativeLayout
    lateinit var mToolbarBack: TextView
    lateinit var mToolbarRenameEditText: RenameEditText
    lateinit var mToolbarRenameTextView: TextView
    lateinit var mToolbarStatusIcon: ImageView
    lateinit var mToolbarProgressIcon: ProgressBar
    lateinit var mToolbarSearchIcon: TextView
    lateinit var mLayoutIcon: TextView
    lateinit var mToolbarUndoIcon: TextView
    lateinit var mToolbarRedoIcon: TextView
    lateinit var mEditFAB: FloatingActionButton
    /**
     * Screen rectangle of the rename field, captured when it gains focus; dispatchTouchEvent ends
     * a rename on any touch outside it, and renamePostProcess empties it again.
     */
    private var renameEditTextRect = Rect()
    /**
     * Set once a name change has been observed, so renameIfNewDocument stops auto-naming after any
     * rename.
     */
    var isRenamed = false

    /**
     * Holds the subscriptions made in observeForEditorCallback and duplicateOnSyncFailure, all
     * disposed together in onDestroy.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Last DocInfo applied to the toolbar; while null, the next emission updates name, icon and
     * task unconditionally.
     */
    var uiUpdateDocInfo: DocInfo? = null
    /**
     * Dimmed progress view shown for a ProgressUIStream; being non-null while it is shown keeps a
     * second one from stacking.
     */
    var tempProgressDialog: NetworkProgressView? = null

    var isNewDocument = false
    var isCreateNew = false
    var isActivityCreatedFirstTime = false
    /**
     * Snapshots that observeForEditorCallback diffs each new emission against, so each host
     * callback fires only on an actual change.
     */
    var callbackDocInfo: DocInfo? = null
    var callbackEditorState: EditorState? = null
    var reloadEditorState: EditorState? = null
    var loadingEditorState: EditorState? = null
    var fullScreenRunnable: Runnable? = null
    var previousViewState = ViewState()

    /**
     * Current fullscreen flag; fullScreenHandler reads it so a repeated message with the same
     * status does not reapply window flags.
     */
    internal var mFullScreenStatus = false
    lateinit var fullScreenHandler: Handler
    /**
     * Set by closeActivity from whether the close started at the toolbar back button;
     * finishActivity then opens the dashboard only in that case.
     */
    var shouldGoToDashboard = false

    val TAG: String = EditorActivity::class.java.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.v(TAG, "onCreate called")
        // A null bundle means a fresh launch rather than a recreation, which decides below whether
        // loading must be started.
        isActivityCreatedFirstTime = savedInstanceState == null
        val lp = window.attributes
        // On API 28 and above the window never lays content into the display cutout area.
        if (Build.VERSION.SDK_INT >= 28) lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        // Permiso needs the current activity to request permissions; onResume sets it again after
        // another activity may have replaced it.
        Permiso.getInstance().setActivity(this)
        // Must run before the extras are handled, because updateDocumentName and the observers
        // below use the toolbar views bound here.
        initUI()

        val intent = intent

        // extract directOptions
        directOptions = intent.getParcelableExtra<Parcelable>("directOptions") as DirectOptions?
        editorCallbacksAPI = intent.getParcelableExtra<Parcelable>("contentChangeObserver")!! as EditorCallbacksAPI
        isCreateNew = intent.getBooleanExtra("createNew", false)
        bottomPanelAPI = BottomPanelManager(this)
        val authenticatorAPI = editorCallbacksAPI.authenticatorAPI

        // getInstance throws while the commons singleton is uninitialized; the catch initializes
        // it with this activity and the host's authenticator, then fetches it again.
        val editorCommonsAPI: EditorCommonsAPI = try {
            EditorCommonsImpl.getInstance()
        } catch (e: Exception) {
            EditorCommonsImpl.init(this, authenticatorAPI)
            EditorCommonsImpl.getInstance()
        }

        mFileAPI = editorCommonsAPI.appComponent.filesAPI
        mResourceProvider = editorCommonsAPI.appComponent.resourceAPI
        mResourceProvider.setActivity(this)

        // Required extra; the DocInfo built from it is the working copy until the view model
        // publishes a newer one.
        val documentInfo = intent.getParcelableExtra<DocumentInfo>("DOCUMENT_DETAILS")!!
        editorDocInfo = getDocInfo(documentInfo, authenticatorAPI)
        // ViewModelProviders returns the same view model across configuration changes, so a
        // recreated activity keeps the loaded document.
        mEditorViewModel = ViewModelProviders.of(this, getViewModelFactory(this)).get(EditorViewModel::class.java)
        mEditorViewModel.followConnection()
        val isInDarkMode = AndroidUtils.isInDarkMode(this)
        // The mobile view theme follows the system dark mode setting at creation time.
        mEditorViewModel.getMobileViewTheme().value = if (isInDarkMode) EditorViewModel.MODE_DARK else EditorViewModel.MODE_LIGHT
        updateDocumentName(editorDocInfo.docName)
        // The loading observer is registered before loading is started below.
        observeDocumentLoading()
        // A fresh launch always loads; a recreation loads only when this view model has not loaded
        // this resourceId yet.
        if (isActivityCreatedFirstTime) {
            // open activity fresh
            initLoading()
        } else if(!mEditorViewModel.isDocumentLoaded(editorDocInfo.resourceId)) initLoading()

        observeLiveDataForever()
        // Keeps editorDocInfo current, because the close and delete callbacks and isWDDocument
        // read it later.
        mEditorViewModel.getDocInfoLiveData().observe(this, Observer { newDocInfo ->
            editorDocInfo = newDocInfo
        })

        // Messages to this handler carry a "status" boolean: true enters immersive fullscreen and
        // hides the toolbar and edit button, false restores them; each branch then reports the
        // change to the view model.
        fullScreenHandler = Handler(Handler.Callback { msg ->
            if (msg.data.getBoolean("status")) {
                if (!mFullScreenStatus) {
                    mFullScreenStatus = true
                    val decorView = window.decorView
                    // Hides both the status and navigation bars; SYSTEM_UI_FLAG_IMMERSIVE keeps
                    // them hidden until the user swipes them back in.
                    val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE)
                    decorView.systemUiVisibility = uiOptions
                    // Dispatching at once lets the visibility listener set in initUI see the new
                    // flags without waiting for the system.
                    decorView.dispatchSystemUiVisibilityChanged(uiOptions)
                    hideActionBar()
                    hideFAB()
                    mEditorViewModel.actionFullScreenProcessed(true)
                }
            } else {
                if (mFullScreenStatus) {
                    mFullScreenStatus = false
                    val decorView = window.decorView
                    // On exit the layout flags stay set, so content is still laid out behind the
                    // bars as initUI arranged it, and nothing jumps.
                    val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    decorView.systemUiVisibility = uiOptions
                    decorView.dispatchSystemUiVisibilityChanged(uiOptions)
                    showActionBar()
                    showFAB()
                    mEditorViewModel.actionFullScreenProcessed(false)
                }
            }
            // Returning true marks the message as handled.
            true
        })
    }

    /**
     * With createNew set, a document is created only when the host reports it is not found yet; an
     * existing one is loaded instead, so a repeated launch does not create a duplicate.
     */
    fun initLoading() {
        if (isCreateNew) {
            if (!editorCallbacksAPI.isDocumentFound(editorDocInfo)) {
                createNewDocument()
            } else loadDocument()
        } else loadDocument()
    }

    /**
     * Compares each DocInfo emission with the previous snapshot and fires one host callback per
     * changed field: name, share type, resource ID or modified time. The first comparison is made
     * against the launch DocInfo.
     */
    fun observeForEditorCallback() {
        compositeDisposable.add(mEditorViewModel.getDocumentViewModel().documentData.docInfo.docInfoStream.subscribe { newDocInfo ->
            if (callbackDocInfo == null) callbackDocInfo = editorDocInfo
            if (callbackDocInfo!!.docName != newDocInfo.docName) {
                isRenamed = true
                editorCallbacksAPI.onRenamed(this, newDocInfo.resourceId, newDocInfo.docName)
            }
            if (callbackDocInfo!!.shareType != newDocInfo.shareType) {
                // The host receives an int: getKey maps the share type string back to its key in
                // WriterConstants.documentType, or -1 when no entry matches.
                editorCallbacksAPI.onPermissionChanged(this, newDocInfo.resourceId, getKey(WriterConstants.documentType, newDocInfo.shareType))
            }
            if (callbackDocInfo!!.resourceId != newDocInfo.resourceId) {
                // The host is given the old resource ID together with the new DocInfo.
                editorCallbacksAPI.onDocumentPushed(this, callbackDocInfo!!.resourceId, newDocInfo)
            }
            if (callbackDocInfo!!.modifiedTime != newDocInfo.modifiedTime) {
                editorCallbacksAPI.onDocumentModified(this, newDocInfo.resourceId, newDocInfo.modifiedTime)
            }
            // A copy is stored so the next comparison uses the values as they were at this
            // emission.
            callbackDocInfo = newDocInfo.copy()
        })
        // Fires only on transitions of containOfflineChanges: false to true reports offline
        // editing, true to false reports back online; the first snapshot is a freshly built
        // EditorState.
        compositeDisposable.add(mEditorViewModel.getDocumentViewModel().editorStateStream.subscribe { newEditorState ->
            if (callbackEditorState == null) callbackEditorState = EditorState()
            if (!callbackEditorState!!.containOfflineChanges && newEditorState.containOfflineChanges) {
                editorCallbacksAPI.onEditingInOffline(this, mEditorViewModel.getDocumentViewModel().documentData.docInfo)
            } else if (callbackEditorState!!.containOfflineChanges && !newEditorState.containOfflineChanges) {
                editorCallbacksAPI.onEditingInOnline(this, mEditorViewModel.getDocumentViewModel().documentData.docInfo)
            }
            callbackEditorState = newEditorState
        })
    }

    override fun notifyReopen(newInfo: DocInfo) {
        editorCallbacksAPI.onReopen(this, newInfo.resourceId)
    }

    override fun notifyNewDocument(newInfo: DocInfo) {
        editorCallbacksAPI.onNewDocument(this, newInfo)
    }

    /**
     * Until the "pageViewIntroStatus" preference is set, the intro opens after 250 ms, the tablet
     * variant on tablets, and it is skipped when already showing; once set, the layout button
     * ripple is shown instead.
     */
    fun showPageViewIntro() {
        if (!PrefUtil.getPrefValueBoolean(this, "pageViewIntroStatus")) {
            if(PageViewIntro.isFragmentActive(this)) return
            Handler().postDelayed(Runnable {
                if (DisplayUtils.isTab(this)) {
                    PageViewIntroForTab.openFragment(this)
                } else {
                    PageViewIntro.openFragment(this)
                }
            }, 250)
        } else {
            showPageViewRipple()
        }
    }
    /**
     * The ripple runs until the user taps the layout switch, which stores "pageViewTour" in
     * onClick and stops it.
     */
    override fun showPageViewRipple() {
        var rippleBackground = findViewById<RippleBackground>(R.id.actionbar_pageview_ripple)!!
        if (!PrefUtil.getPrefValueBoolean(this, "pageViewTour")) {
            rippleBackground.startRippleAnimation()
        }
    }

    /**
     * An open intro is dismissed and reopened after a configuration change so the phone or tablet
     * variant is chosen again for the new screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(PageViewIntro.isFragmentActive(this)) {
            (PageViewIntro.getFragment(this) as PageViewIntro).dismissAllowingStateLoss()
            // Runs the dismissal at once, so the isFragmentActive check inside showPageViewIntro
            // no longer sees the old intro.
            supportFragmentManager.executePendingTransactions()
            showPageViewIntro()
        }
    }

    /**
     * Auto-names a new document from its first words, but only while it is still named untitled
     * and has never been renamed.
     */
    fun renameIfNewDocument() {
        val documentData = mEditorViewModel.getDocumentViewModel().documentData
        if (isRenamed || !isNewDocument || getString(R.string.title_untitled) != documentData.docInfo.docName) return
        val contentString = documentData.doc.contentString.toString()
        val words = WordCountUtils.getWords(contentString)
        val length = words.size
        // && binds tighter than ||, so this returns on a lone empty word or on no words at all.
        if (length == 1 && words[0] == "" || length <= 0) return
        var wordCount = 0
        val sb = StringBuilder()
        // Takes at most three words joined by spaces, with no space after the last taken word.
        // Example: words a, b, c, d give "a " then "b " then "c", and the count of 3 breaks the
        // loop with "a b c"; words a, b give "a b", because b is the last word.
        for (i in 0 until length) {
            if (wordCount > 2) break
            if (wordCount < 2 && i != length - 1) {
                sb.append(words[i]).append(" ")
            } else {
                sb.append(words[i])
            }
            wordCount++
        }
        val newName = sb.toString()
        if (newName.isNotEmpty()) {
            mEditorViewModel.renameDocument(newName, CustomProgressView(mToolbarProgressIcon, 4))
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.v(TAG, "onResume called")
        Permiso.getInstance().setActivity(this)
        // Nothing to check while no document is active.
        if(!mEditorViewModel.isDocumentActive) return
        if(editorCallbacksAPI.isDocumentDeleted(mEditorViewModel.documentViewModel.documentData.docInfo)) {
            // When the host reports the open document deleted, alert 29 is pushed into the view
            // model's alert stream.
            mEditorViewModel.editorStreams.uiAlertStream.accept(29)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.v(TAG, "onDestroy called")
        // Ends all subscriptions added to compositeDisposable; crashDisposable is disposed
        // separately in onStop.
        compositeDisposable.dispose()
    }

    private fun createNewDocument() {
        mEditorViewModel.createNewDocument(editorDocInfo)
    }

    private fun loadDocument() {
        mEditorViewModel.loadDocument(editorDocInfo, 1)
    }

    /**
     * Only CommentOptions acts: openType 0 to 4 pick a comment list action, 5 opens the parent
     * comment, and 6 opens the child within it; 5 and 6 require parentID, and other values do
     * nothing.
     */
    fun processDirectOptions() {
        if (directOptions == null) return
        if (directOptions is CommentOptions) {
            val commentOptions = directOptions as CommentOptions
            val openType = commentOptions.openType
            val parentID = commentOptions.parentID
            val childID = commentOptions.childID

            when (openType) {
                0 -> mEditorViewModel.actionShowUnreadIfAvailable()
                1 -> mEditorViewModel.actionShowAllComments()
                2 -> mEditorViewModel.actionShowUnreadComments()
                3 -> mEditorViewModel.actionShowUnresolvedComments()
                4 -> mEditorViewModel.actionShowResolvedComments()
                5 -> mEditorViewModel.actionOpenComment(parentID!!, null)
                6 -> mEditorViewModel.actionOpenComment(parentID!!, childID)
            }
        } else if (directOptions is TcOptions) {
            val tcOptions = directOptions as TcOptions
        }
    }

    /**
     * Reverse lookup of a map value; when several keys share the value, the last one in iteration
     * order wins, and -1 is returned when none matches. Example: {1: "A", 2: "B"} with "B" gives
     * 2.
     */
    private fun getKey(mapref: Map<Int, String>, value: String): Int {
        var key = -1
        for ((key1, value1) in mapref) {
            if (value1 == value) key = key1
        }
        return key
    }

    fun showDarkModeWarning() {
        val preferenceAPI = mEditorViewModel.commonsAPI.appComponent.preferenceAPI
        // Shown only when the preference store allows it; the positive button switches the theme.
        if (preferenceAPI.canShowDarkModeWarning()) {
            val buttonCallback = MaterialDialog.SingleButtonCallback { dialog, which -> mEditorViewModel.switchTheme() }
            mAlertDialogAPI.showDarkModeWarningDialog(buttonCallback, EditorActivityDarkModeListener(preferenceAPI))
        }
    }

    /**
     * The isFinishing check stops a second close from running the back action again;
     * super.onBackPressed bypasses this class's own back handling in processBack.
     */
    private fun finishActivity() {
        Logger.d(TAG, "Finishing EditorActivity")
        if (isFinishing) return
        super.onBackPressed()
        // The dashboard opens only when the close started from the toolbar back button, and any
        // failure to start it is ignored.
        if (shouldGoToDashboard) {
            try {
                openDashboard()
            } catch (ignored: Exception) {
            }
        }
    }

    @Throws(ActivityNotFoundException::class)
    private fun openDashboard() {
        Logger.d(TAG, "Opening Dashboard Activity")
        // The implicit launch action is restricted to this app's package, so no other app can
        // answer it.
        val intent = Intent("com.zoho.writer.dashboard.launch")
        intent.setPackage(packageName)
        startActivity(intent)
    }

    private fun observeDocumentLoading() {
        mEditorViewModel.editorStateLiveDate.observe(this, DocumentLoadingObserver(this))
    }

    /**
     * Each undo and redo icon is dimmed to half alpha and disabled while its queue is empty, and
     * restored otherwise; the current enabled state is checked first so repeated states change
     * nothing.
     */
    fun registerLiveDataAfterLoading() {
        mEditorViewModel.getUndoRedoStateLiveData().observe(this, Observer { undoRedoState ->
            if (undoRedoState.isUndoQEmpty) {
                if (mToolbarUndoIcon.isEnabled) {
                    mToolbarUndoIcon.alpha = 0.5f
                    mToolbarUndoIcon.isEnabled = false
                }
            } else {
                if (!mToolbarUndoIcon.isEnabled) {
                    mToolbarUndoIcon.alpha = 1f
                    mToolbarUndoIcon.isEnabled = true
                }
            }
            if (undoRedoState.isRedoQEmpty) {
                if (mToolbarRedoIcon.isEnabled) {
                    mToolbarRedoIcon.alpha = 0.5f
                    mToolbarRedoIcon.isEnabled = false
                }
            } else {
                if (!mToolbarRedoIcon.isEnabled) {
                    mToolbarRedoIcon.alpha = 1f
                    mToolbarRedoIcon.isEnabled = true
                }
            }
        })
        mEditorViewModel.editorStateLiveDate.observe(this, ReloadStateObserver(this))
        mEditorViewModel.viewStateLiveData.observe(this, EditorActivityLiveDataObserver(this))
    }

    private fun initUI() {
        Logger.d(TAG, "Initializing Editor UI")
        setContentView(R.layout.editor_layout)
        // Every toolbar view is required by the layout; a missing ID throws at once.
        mEditorRootView = findViewById<RelativeLayout>(R.id.editor_rootView)!!
        mToolbarLayout = findViewById<RelativeLayout>(R.id.editor_toolbar)!!
        mToolbarBack = findViewById<TextView>(R.id.actionbar_back)!!
        mToolbarRenameEditText = findViewById<RenameEditText>(R.id.actionbar_edittext)!!
        mToolbarRenameTextView = findViewById<TextView>(R.id.actionbar_textview)!!
        mToolbarStatusIcon = findViewById<ImageView>(R.id.actionbar_permission_ic)!!
        mToolbarProgressIcon = findViewById<ProgressBar>(R.id.actionbar_progressbar)!!
        mToolbarSearchIcon = findViewById<TextView>(R.id.actionbar_search)!!
        mLayoutIcon = findViewById<TextView>(R.id.actionbar_switch_layout)!!
        mToolbarUndoIcon = findViewById<TextView>(R.id.actionbar_undo)!!
        mToolbarRedoIcon = findViewById<TextView>(R.id.actionbar_redo)!!
        mEditFAB = findViewById<FloatingActionButton>(R.id.edit_fab)!!
        mToolbarBack.setOnClickListener(this)
        mToolbarRenameTextView.setOnClickListener(this)
        mToolbarSearchIcon.setOnClickListener(this)
        mToolbarUndoIcon.setOnClickListener(this)
        mToolbarRedoIcon.setOnClickListener(this)
        mLayoutIcon.setOnClickListener(this)
        // The focus listener commits the rename when the field loses focus, and onFocusChange is
        // where that happens.
        mToolbarRenameEditText.onFocusChangeListener = this
        mToolbarRenameEditText.attachTextView(mToolbarRenameTextView)
        mEditFAB.setOnClickListener(this)
        val navBarHeight = DisplayUtils.getNavigationBarHeight(this)
        // The snackbar manager gets the navigation bar height so snackbars clear it, since content
        // is laid out behind that bar.
        snackBarManager = SnackBarManager(this, mEditorRootView, navBarHeight)

        // lay out behind the navigation bar
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

        // When the system clears the fullscreen flag, for example after the user swipes the bars
        // in, the view model leaves fullscreen so its state matches the window.
        window.decorView.setOnSystemUiVisibilityChangeListener { i ->
            if ((i and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                if (mEditorViewModel.isDocumentActive) {
                    if (mEditorViewModel.isInFullScreen) {
                        mEditorViewModel.removeFullScreen()
                    }
                }
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        Logger.v(TAG, "onFocusChanged called")
        if (v.id == R.id.actionbar_edittext) {
            val editText = v as RenameEditText
            // Losing focus commits the name. The loop trims characters up to ' ' from both ends: "
            // Doc  " moves left to 2, then length from 6 down to 4, and gives "Doc"; a name of
            // only such characters ends with left past length and gives "".
            if (!hasFocus) {
                val chars = editText.text.toString()
                var left = 0
                var length = chars.length - 1
                var gotNonWhiteSpace = false
                while (left <= length) {
                    val c = chars[if (!gotNonWhiteSpace) left else length]
                    val isWhiteSpace = c <= ' '
                    if (!gotNonWhiteSpace) {
                        if (!isWhiteSpace) {
                            gotNonWhiteSpace = true
                        } else {
                            left++
                        }
                    } else {
                        if (!isWhiteSpace) {
                            break
                        }
                        length--
                    }
                }
                val newName = chars.subSequence(left, length + 1).toString()
                mEditorViewModel.renameDocument(newName, CustomProgressView(mToolbarProgressIcon, 4))
                renamePostProcess()
            } else {
                // The text is selected only while the window has focus; the field's screen
                // rectangle is stored for dispatchTouchEvent.
                if (editText.hasWindowFocus()) {
                    editText.selectAll()
                }
                mToolbarRenameEditText.getGlobalVisibleRect(renameEditTextRect)
                prepareRename()
            }
        }
    }

    private fun prepareRename() {
        // Clears the page view's focus so it does not keep input while the name field is edited.
        if (bottomPanelAPI.currentRenderingFragment is PageViewFragment) {
            (bottomPanelAPI.currentRenderingFragment as PageViewFragment).clearFocus()
        }
    }

    private fun renamePostProcess() {
        // Emptying the rectangle means no point falls inside it until the next rename starts.
        renameEditTextRect.set(0, 0, 0, 0)
        mToolbarRenameEditText.visibility = View.GONE
        mToolbarRenameTextView.visibility = View.VISIBLE
        AndroidUtils.hideSoftKeyboard(this)
        // Moving focus to the dummy layout keeps the rename field from taking focus back.
        val dummyLayout = findViewById<RelativeLayout>(R.id.dummyLayout)!!
        dummyLayout.requestFocus()
        mEditorViewModel.notifyRenameInActive()
        // Puts the selection back in the mobile view only when its mode is 1; any other rendering
        // fragment is treated as a PageViewFragment and asked to take focus.
        if (bottomPanelAPI.currentRenderingFragment is MobileViewFragment) {
            val editorState = mEditorViewModel.editorStreams.editorStateStream.value
            val mode = editorState!!.mode.currentMode
            if (mode != null && mode == 1) {
                (bottomPanelAPI.currentRenderingFragment as MobileViewFragment).setSelection()
            }
        } else {
            (bottomPanelAPI.currentRenderingFragment as PageViewFragment).requestFocus()
        }
    }

    override val alertDialogAPI: ZWAlertDialogAPI
        get() = mAlertDialogAPI

    override val progressDialogAPI: ZWProgressDialogAPI
        get() = mProgressDialogAPI

    fun showActionBar() {
        if(!mEditorViewModel.isDocumentActive) return
        // In mode 2 the toolbar stays hidden.
        val mode = mEditorViewModel.documentViewModel.editorStateStream.value!!.mode.currentMode
        if (mode != null && mode == 2) {
            return
        }
        // The toolbar is animated back only when it is actually offset.
        if (mToolbarLayout.translationY != 0f) {
            mToolbarLayout.animate().translationY(0f).setDuration(300)
        }
    }

    fun hideActionBar() {
        if(!mEditorViewModel.isDocumentActive) return
        // Slides the toolbar up by its own height plus the status bar height in pixels; for
        // example 56 + 24 moves it to -80.
        val distance = getActionBarSize() + getStatusBarSize().toFloat()
        if (mToolbarLayout.translationY != -distance) {
            mToolbarLayout.animate().translationY(-distance).setDuration(300)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.actionbar_back -> processBack(true)
            // Editing starts only when the app settings allow renaming: the field is swapped in,
            // editing ends when an editor action clears its focus, and the keyboard opens;
            // otherwise an error dialog is shown.
            R.id.actionbar_textview -> if (mEditorViewModel.getDocumentViewModel().appSettingsAPI.canRename()) {
                mToolbarRenameEditText.visibility = View.VISIBLE
                mToolbarRenameTextView.visibility = View.GONE
                mToolbarRenameEditText.performClick()
                mToolbarRenameEditText.setOnEditorActionListener(OnEditorActionClearFocusListener)
                mEditorViewModel.notifyRenameActive()
                AndroidUtils.showSoftKeyboard(this, mToolbarRenameEditText)
            } else {
                mAlertDialogAPI.showRenamePermissionErrorDialog(null)
            }
            R.id.actionbar_search -> EditorSearchFragment.openFragment((this as AppCompatActivity))
            R.id.actionbar_undo -> mEditorViewModel.getContextualEditorsActionAPI().performUndo()
            R.id.actionbar_redo -> mEditorViewModel.getContextualEditorsActionAPI().performRedo()
            R.id.edit_fab -> mEditorViewModel.actionEditDocument().subscribe()
            R.id.actionbar_switch_layout -> {
                // The first tap stops the page view ripple and records that the tour was seen,
                // then toggles between page view and mobile view.
                var rippleBackground = findViewById<RippleBackground>(R.id.actionbar_pageview_ripple)!!
                if(rippleBackground.isRippleAnimationRunning) {
                    PrefUtil.setPrefValueBoolean(this@EditorActivity, "pageViewTour", true)
                    rippleBackground.stopRippleAnimation()
                }
                if (mEditorViewModel.getDocumentViewModel().editorStateStream.value!!.isInPageView()) {
                    mEditorViewModel.openMobileView()
                } else {
                    mEditorViewModel.openPageView()
                }
            }
        }
    }

    /**
     * Sets the recents screen entry to the document name, the launcher icon and the editor primary
     * color on API 21 and above.
     */
    private fun setTaskDescription(documentName: String) {
        Logger.d(TAG, "Setting task description in recent screen")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            setTaskDescription(ActivityManager.TaskDescription(documentName, icon, resources.getColor(R.color.editor_colorPrimary)))
        }
    }

    /**
     * Each DocInfo emission updates only what differs from uiUpdateDocInfo: the name and recents
     * title, the permission icon, and the task registration for the resource ID; the edit button
     * is set again on every emission.
     */
    private fun observeLiveDataForever() {
        mEditorViewModel.docInfoLiveData.observe(this, Observer { newDocInfo ->
            if (uiUpdateDocInfo == null || uiUpdateDocInfo!!.docName != newDocInfo.docName) {
                updateDocumentName(newDocInfo.docName)
                setTaskDescription(newDocInfo.docName)
            }
            if (uiUpdateDocInfo == null || uiUpdateDocInfo!!.shareType != newDocInfo.shareType) {
                updatePermissionIcon(newDocInfo.shareType)
            }
            if (uiUpdateDocInfo == null || uiUpdateDocInfo!!.resourceId != newDocInfo.resourceId) {
                EditorTaskManager.addTask(newDocInfo.resourceId, taskId)
            }
            if (mEditorViewModel.getDocumentViewModel().appSettingsAPI.isDocumentEditable()) {
                showFAB()
            } else {
                hideFAB()
            }
            uiUpdateDocInfo = newDocInfo.copy()
        })
        mEditorViewModel.getUiAlertLiveData().observe(this, UiAlertObserver(this))
        mEditorViewModel.getUiLiveData().observe(this, Observer { data ->
            if (data is UIStreamAlertDialogData) {
                val dialogData = data
                if (dialogData.negText != null) {
                    mAlertDialogAPI.showTwoButtonDialog(dialogData.title, dialogData.content,
                        dialogData.posText, dialogData.negText, dialogData.priority,
                        dialogData.isCancelable, true, dialogData.buttonCallback)
                } else {
                    mAlertDialogAPI.showSingleButtonDialog(dialogData.title, dialogData.content,
                        dialogData.posText, dialogData.priority,
                        dialogData.isCancelable, true, dialogData.buttonCallback)
                }
            }
            else if (data is ProgressUIStream) {
                // A show request starts the dimmed progress only when none is shown; a hide
                // request finishes it and clears the field.
                if (data.showProgress)
                {
                    if (tempProgressDialog == null)
                    {
                        tempProgressDialog = mProgressDialogAPI.getProgressBarDimmed(false)
                        tempProgressDialog!!.onStarted()
                    }
                } else {
                    if (tempProgressDialog != null) {
                        tempProgressDialog!!.onFinished()
                        tempProgressDialog = null
                    }
                }
            }
        })
        mEditorViewModel.getEditorStateLiveDate().observe(this, Observer<EditorState> { editorState ->
            when (editorState.documentStatus) {
                3 -> {
                    editorCallbacksAPI.onDocumentClosed(this, editorDocInfo, editorState.containOfflineChanges)
                    EditorTaskManager.removeTask(editorDocInfo.resourceId)
                    finishActivity()
                }
                4 -> {
                    editorCallbacksAPI.onDocumentDeleted(this, editorDocInfo.resourceId)
                    mEditorViewModel.closeDocument()
                }
            }
        })
    }

    /**
     * Visibility is checked first so a call that changes nothing does not set it again.
     */
    fun hideUndoRedoGroup() {
        if (mToolbarUndoIcon.visibility != View.GONE) {
            mToolbarUndoIcon.visibility = View.GONE
        }
        if (mToolbarRedoIcon.visibility != View.GONE) {
            mToolbarRedoIcon.visibility = View.GONE
        }
    }

    fun showUndoRedoGroup() {
        if (mToolbarUndoIcon.visibility != View.VISIBLE) {
            mToolbarUndoIcon.visibility = View.VISIBLE
        }
        if (mToolbarRedoIcon.visibility != View.VISIBLE) {
            mToolbarRedoIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Creates a new document from the backup after a sync failure, reports it to the host, and
     * toasts its name; a failure shows an error toast instead.
     */
    fun duplicateOnSyncFailure() {
        compositeDisposable.add(mEditorViewModel.actionNewDocumentFromBackup().subscribe(Consumer { newDocInfo ->
            notifyNewDocument(newDocInfo)
            ToastUtils.makeToastLong(this, String.format(resources.getString(R.string.toast_sync_error_duplication_success), newDocInfo!!.docName))
        }, Consumer { throwable ->
            ToastUtils.makeToastLong(this, R.string.toast_sync_error_duplication_error)
        }))
    }

    fun showTick() {
        mToolbarBack.setText(R.string.tick)
    }

    fun showBack() {
        mToolbarBack.setText(R.string.back_arrow)
    }

    /**
     * Returns early when the field already holds this name, so that case leaves the visibility of
     * the name views unchanged; otherwise both views get the name and the read-only label is
     * shown.
     */
    fun updateDocumentName(documentName: String) {
        if (mToolbarRenameEditText.text.toString() == documentName) return
        mToolbarRenameEditText.setText(documentName)
        mToolbarRenameTextView.text = documentName
        mToolbarRenameTextView.visibility = View.VISIBLE
        mToolbarRenameEditText.visibility = View.GONE
    }

    private fun updatePermissionIcon(shareType: String) {
        // Only the read-only and read-comment share types show an icon; every other type hides it.
        when (shareType) {
            "SHARED_READONLY" -> {
                mToolbarStatusIcon.visibility = View.VISIBLE
                mToolbarStatusIcon.setImageResource(R.drawable.ic_read_only)
            }
            "SHARED_READCOMMENT" -> {
                mToolbarStatusIcon.visibility = View.VISIBLE
                mToolbarStatusIcon.setImageResource(R.drawable.ic_read_comment)
            }
            else -> mToolbarStatusIcon.visibility = View.GONE
        }
    }

    /**
     * Clearing focus triggers onFocusChange, which commits the name; true tells the caller the
     * event was used for that.
     */
    private fun handleRename(): Boolean {
        if (mToolbarRenameEditText.hasFocus()) {
            mToolbarRenameEditText.clearFocus()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        Logger.d(TAG, "onBackPressed called")
        processBack(false)
    }

    /**
     * Does nothing when the current mode is 0. Otherwise it repeats back handling: when the view
     * model handles a back it stops, otherwise it pops a back stack entry and tries again, and it
     * stops when the back stack is empty.
     */
    fun gotoHome() {
        if(mEditorViewModel.getCurrentMode() == 0) return
        var isBackHandled = false
        while (!isBackHandled)
        {
            isBackHandled = mEditorViewModel.actionBackPress()
            if(!isBackHandled) {
                val fragmentManager = supportFragmentManager
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
                    continue
                }
                isBackHandled = true
            }
        }
    }

    /**
     * Progress shown while a close is prepared; closeActivity finishes it.
     */
    var mCurrentProgressDialog: NetworkProgressView? = null

    /**
     * The order sets priority: view model handling, then the back stack, then the PDF fragment,
     * view model navigation and an active rename, and only then closing the document.
     */
    private fun processBack(isActionBarBack: Boolean) {
        Logger.d(TAG, "Processing back event")
        if (mEditorViewModel.actionBackPress()) return
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
            return
        }
        val pdfFragment = fragmentManager.findFragmentByTag("PDF_Fragment")
        if (pdfFragment != null) {
            fragmentManager.beginTransaction().remove(pdfFragment).commitAllowingStateLoss()
            // After the PDF fragment is removed, closing continues only when currentView is -1.
            if (mEditorViewModel.editorStreams.editorStateStream.value!!.currentView != -1) {
                return
            }
        }
        if(mEditorViewModel.handleBackNavigation()) return
        if (handleRename()) return
        if(!mEditorViewModel.isDocumentActive) {
            closeActivity(isActionBarBack)
            return
        }
        val currentEditorState = mEditorViewModel.getDocumentViewModel().editorStateStream.value
        // In mobile view, closing waits on the comment request live data: while it reports
        // listening a progress view is shown, and closing happens once it reports false.
        if (currentEditorState!!.isInMobileView()) {
            mEditorViewModel.getCommentRequestLiveData().observe(this, Observer { isListening ->
                if (isListening) {
                    mCurrentProgressDialog = mProgressDialogAPI.getProgressBarDimmed(false)
                    mCurrentProgressDialog!!.onStarted()
                } else {
                    closeActivity(isActionBarBack)
                }
            })
        } else {
            // In other views the document is unloaded first with progress shown; closing runs on
            // the main thread only when the unload completes, while an error goes to
            // LogErrorConsumer and the activity stays open.
            mEditorViewModel.prepareUnload()
                .doOnSubscribe(Consumer {
                    mCurrentProgressDialog = mProgressDialogAPI.getProgressBarDimmed(false)
                    mCurrentProgressDialog!!.onStarted()
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(Action{ closeActivity(isActionBarBack) }, LogErrorConsumer)
        }
    }

    fun closeActivity(isActionBarBack: Boolean) {
        if(mCurrentProgressDialog != null) mCurrentProgressDialog!!.onFinished()
        // Recorded for finishActivity, which runs once the view model reports the closed status.
        shouldGoToDashboard = isActionBarBack
        mEditorViewModel.closeDocument()
    }

    override fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, fragment: Class<T>) {

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a finger going down is checked, and only once the view model exists, since initUI
        // sets the content before the view model is created.
        if (ev.action == MotionEvent.ACTION_DOWN && this::mEditorViewModel.isInitialized) {
            // The view model may consume the touch, for example to close something it shows.
            if (mEditorViewModel.actionWindowTouch(ev)) return true
            // A touch outside the rename field ends an active rename and is consumed, so it does
            // not also reach the view below.
            if (!renameEditTextRect.contains(ev.x.toInt(), ev.y.toInt())) {
                if (handleRename()) {
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        super.onStart()
        Logger.v(TAG, "onStart called")
        // crashObserver is shared by every instance; while this activity is started, each emission
        // saves the document when it is active and in mobile view.
        crashDisposable = crashObserver.subscribe(Consumer {
            if (this::mEditorViewModel.isInitialized && mEditorViewModel.isDocumentActive) {
                val currentEditorState = mEditorViewModel.editorStreams.editorStateStream.value
                if (currentEditorState!!.isInMobileView()) {
                    mEditorViewModel.saveDocument()
                }
            }
        }, ErrorPrintConsumer)
    }

    override fun onStop() {
        super.onStop()
        Logger.v(TAG, "onStop called")
        crashDisposable?.dispose()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * Returns whether the edit button ends up visible. It shows only when the document is editable
     * in its current view, in mode 0, with bottom panel 1 and not in fullscreen; in every other
     * case it is hidden.
     */
    override fun showFAB(): Boolean {
        if(!mEditorViewModel.isDocumentActive) return false
        val editorState = mEditorViewModel.documentViewModel.editorStateStream.value!!
        val viewState = mEditorViewModel.documentViewModel.editorStreams.viewStateStream.value!!
        val mode = editorState.mode.currentMode
        if(editorState.isInMobileView()) {
            if(!mEditorViewModel.documentViewModel.appSettingsAPI.isDocumentEditable()) {
                hideFAB()
                return false
            }
        } else if(editorState.isInPageView()) {
            if(!mEditorViewModel.documentViewModel.pageViewAPI.isDocumentEditable()) {
                hideFAB()
                return false
            }
        } else {
            hideFAB()
            return false
        }
        if(mode == 0 && viewState.bottomPanel == 1 && !viewState.fullScreen) {
            if (mEditFAB.visibility != View.VISIBLE) {
                mEditFAB.show()
            }
            return true
        }
        hideFAB()
        return false
    }

    /**
     * Always returns true, whether or not the button was visible.
     */
    override fun hideFAB(): Boolean {
        if (mEditFAB.visibility != View.GONE) {
            mEditFAB.hide()
        }
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model receives the request code, the result code and only the result's data
        // URI.
        mEditorViewModel.actionActivityResult(ActivityResult(requestCode, resultCode, data?.data))
    }

    override fun openAddPeopleUI(docInfo: DocInfo): Boolean {
        return editorCallbacksAPI.addPeople(this, docInfo)
    }


    override fun canDownloadInBackground(): Boolean {
        return editorCallbacksAPI.canSupportBackgroundDownload()
    }

    override fun downloadInBackground(resID: String, format: String, password: String?,
                                      callback: WorkerListener<DownloadProgress>?) {
        // The resID argument is not used; the current document's DocInfo is sent instead, and the
        // callback must be non-null.
        editorCallbacksAPI.downloadInBackground(this,
            mEditorViewModel.getDocumentViewModel().documentData.docInfo, format, password, callback!!)
    }


    override fun getActionBarSize(): Int {
        // Measured toolbar height, which is 0 until the first layout.
        return mToolbarLayout.height
    }

    override fun getStatusBarSize(): Int {
        return DisplayUtils.getStatusBarHeight(this)
    }

    /** The edit text last focused: it stays current when it loses focus (leaving editing clears it, then hides its caret). */
    private var lastEditText: WriterEditText? = null
    /**
     * Each read refreshes lastEditText from the focused view when that is a WriterEditText, and a
     * detached view yields null, so callers never get a view that has left the window.
     */
    override val currentEditText: WriterEditText?
        get() {
            (window.currentFocus as? WriterEditText)?.let { lastEditText = it }
            return lastEditText?.takeIf { it.isAttachedToWindow }
        }

    override fun getEditorView(): View {
        // Requires a rendering fragment; without one this throws.
        return bottomPanelAPI.currentRenderingFragment!!.editorView
    }

    override fun setSpan(modelStart: Int, modelEnd: Int, span: Any) {
        // In mobile view the span object is applied to the range; in page view it is ignored and
        // the range is highlighted as a comment instead.
        if(bottomPanelAPI.currentRenderingFragment is MobileViewFragment) {
            (bottomPanelAPI.currentRenderingFragment as MobileViewFragment).mobileViewSelection.setSpan(modelStart, modelEnd, span)
        } else {
            mEditorViewModel.getDocumentViewModel().pageViewAPI.highlightComment(modelStart, modelEnd)
        }
    }

    /**
     * A selection object exists only in mobile view; other views return null.
     */
    override fun getSelection(start: Int, end: Int): SelectionObj? {
        if(bottomPanelAPI.currentRenderingFragment is MobileViewFragment) {
            return (bottomPanelAPI.currentRenderingFragment as MobileViewFragment).mobileViewSelection.getSelectionObj(start, end)
        }
        return null
    }


    /**
     * Mirrors setSpan: page view drops the highlight whatever span class is given.
     */
    override fun removeSpan(modelStart: Int, modelEnd: Int, span: Class<*>) {
        if(bottomPanelAPI.currentRenderingFragment is MobileViewFragment) {
            (bottomPanelAPI.currentRenderingFragment as MobileViewFragment).mobileViewSelection.removeSpan(modelStart, modelEnd, span)
        } else {
            mEditorViewModel.getDocumentViewModel().pageViewAPI.removeHighlight(modelStart, modelEnd)
        }
    }

    /**
     * Has no effect outside mobile view.
     */
    fun removeAllSpans(span: Class<*>) {
        if(bottomPanelAPI.currentRenderingFragment is MobileViewFragment) {
            (bottomPanelAPI.currentRenderingFragment as MobileViewFragment).mobileViewSelection.removeAllSpans(span)
        }
    }

    /**
     * In page view the range is ignored and the view only takes focus.
     */
    override fun focusAt(start: Int, end: Int) {
        if(bottomPanelAPI.currentRenderingFragment is MobileViewFragment) {
            (bottomPanelAPI.currentRenderingFragment as MobileViewFragment).mobileViewSelection.focusAt(start, end)
        } else {
            (bottomPanelAPI.currentRenderingFragment as PageViewFragment).requestFocus()
        }
    }

    override fun showReplaceFragment() {
        // Skipped when the replace panel is already showing, so it is not opened twice.
        if(bottomPanelAPI.currentBottomPanel is ReplaceBottomPanel) return
        mEditorViewModel.showReplaceView()
    }

    override fun closeReplaceFragment() {
        mEditorViewModel.hideEditorPanels()
    }

    /**
     * Goes through the same path as the system back button, so no dashboard is opened afterwards.
     */
    override fun performActivityBackPress() {
        Logger.d(TAG, "Programmatically triggering back press event")
        processBack(false)
    }

    override fun onPause() {
        super.onPause()
        Logger.v(TAG, "onPause called")
        mEditorViewModel.onPauseActions()
    }

    override fun selectCurrentWord() {
        if(bottomPanelAPI.currentRenderingFragment is MobileViewFragment) {
            (bottomPanelAPI.currentRenderingFragment as MobileViewFragment).selectWordIfPossible()
        }
    }

    override fun updateMetaData(docInfo: DocInfo) {
        editorCallbacksAPI.updateMetaData(this, docInfo)
    }

    override fun isWDDocument(): Optional<Boolean> {
        return Optional.of(editorDocInfo.isWorkDriveDocument)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Dropping the saved fragment state keeps the fragment manager from recreating the
        // previous fragments when the activity is recreated.
        outState.remove("android:support:fragments")
    }

    override val authenticatorAPI: AuthenticatorAPI
        get() = mEditorViewModel.commonsAPI.appComponent.authenticatorAPI

    companion object {
        /**
         * One relay shared by all editor instances; each started activity saves its document when
         * it emits.
         */
        val crashObserver: PublishRelay<Boolean> = PublishRelay.create()

        fun getDocInfo(documentInfo: DocumentInfo, authenticatorAPI: AuthenticatorAPI): DocInfo {
            return DocInfo(documentInfo, authenticatorAPI)
        }

        /**
         * Same lazy setup as in onCreate, but it initializes the commons singleton with the
         * application context.
         */
        fun getViewModelFactory(editorActivity: AppCompatActivity, authenticatorAPI: AuthenticatorAPI): EditorViewModelFactory {
            val editorCommonsAPI: EditorCommonsAPI
            editorCommonsAPI = try {
                EditorCommonsImpl.getInstance()
            } catch (e: Exception) {
                EditorCommonsImpl.init(editorActivity.applicationContext, authenticatorAPI)
                EditorCommonsImpl.getInstance()
            }
            return EditorViewModelFactory(editorCommonsAPI)
        }

        fun getViewModelFactory(editorActivity: EditorActivity): EditorViewModelFactory {
            val authenticatorAPI: AuthenticatorAPI
            // Reads the "contentChangeObserver" extra again; it must be present or this throws.
            val editorCallbacksAPI = editorActivity.intent.getParcelableExtra<Parcelable>("contentChangeObserver") as EditorCallbacksAPI?
            authenticatorAPI = editorCallbacksAPI!!.authenticatorAPI
            return getViewModelFactory(editorActivity, authenticatorAPI)
        }
    }
}
