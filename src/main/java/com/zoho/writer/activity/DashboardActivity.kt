/*
 * Runs the main document dashboard: a paged grid or list of documents for one of four tabs, a
 * search screen, folder navigation, and a navigation drawer with sign-in, sign-out, import,
 * settings and account actions. Most screen state lives in DashboardViewModel LiveData
 * (currentTab, listingType, sortBy, searchQuery, currentDirectory). Observers set up in
 * initViewModelObservers react to changes: switchListing rebuilds the RecyclerView adapter and
 * layout, and switchTab or handleSearch hand a new paged source to setObserver, which feeds the
 * adapter and the empty view. onCreate must bind the views before it starts those observers.
 * Session, team-switch, connectivity and notification events refresh the UI, and each registration
 * is undone in the matching lifecycle method.
 */
package com.zoho.writer.activity

import android.app.ActionBar
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagedList
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.greysonparrelli.permiso.Permiso
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.work.drive.kit.features.FeaturesModule
import com.zoho.work.drive.kit.features.constants.FilePickerType
import com.zoho.work.drive.kit.features.interfaces.FilePickerMediator
import com.zoho.work.drive.kit.features.model.FileModel
import com.zoho.work.drive.kit.features.model.WDFilePickerShareObject
import com.zoho.writer.BrowserUtils
import com.zoho.writer.DashboardObjectHolder
import com.zoho.writer.DashboardProgressBar
import com.zoho.writer.DocumentDataProvider
import com.zoho.writer.DocumentOpener
import com.zoho.writer.GridViewLayoutManager
import com.zoho.writer.ImportDocumentHandler
import com.zoho.writer.ListViewLayoutManager
import com.zoho.writer.OfflineDocMigrationHandler
import com.zoho.writer.R
import com.zoho.writer.ShortcutHelper
import com.zoho.writer.TypeOfUrl
import com.zoho.writer.activity.callbacks.DrawerCallback
import com.zoho.writer.activity.callbacks.InitValuesCallback
import com.zoho.writer.activity.listener.SwipeRefreshListener
import com.zoho.writer.adapter.GridViewAdapter
import com.zoho.writer.adapter.ListViewAdapter
import com.zoho.writer.adapter.LoadingAdapter
import com.zoho.writer.adapter.RecyclerViewBaseAdapter
import com.zoho.writer.app.AppController
import com.zoho.writer.app.AppticsHelper
import com.zoho.writer.callbacks.WriterAnimationListener
import com.zoho.writer.editor.SnackBarManager
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.SnackbarActionCallback
import com.zoho.writer.editor.fragments.EditingBottomPanel
import com.zoho.writer.editor.fragments.PreferenceFragment
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.fragment.DocMigrationFragment
import com.zoho.writer.fragment.LicenseExpiryFragment
import com.zoho.writer.fragment.TeamsListingFragment
import com.zoho.writer.fragment.WDTeamSetupFragment
import com.zoho.writer.fromeditor.BackPressManager
import com.zoho.writer.fromeditor.WriterAnimationUtils
import com.zoho.writer.model.AnimationCallback
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.model.DashboardViewModelFactory
import com.zoho.writer.model.InfoBuilder
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.DialogUtils
import com.zoho.writer.utils.GridSpacingItemDecoration
import com.zoho.writer.utils.NotificationHelper
import com.zoho.writer.view.AnimatedRelativeLayout
import com.zoho.writer.view.DashboardRecyclerView
import com.zoho.writer.view.DashboardSwipeRefreshLayout
import com.zoho.writer.view.HamburgerTextAwesome
import com.zoho.writer.view.NotificationTextAwesome
import com.zoho.writer.view.RecyclerViewHeader
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.workmanager.DocumentSyncExecutor
import com.zoho.writer.zeditor.model.Team
import com.zoho.writer.zeditor.utils.BitmapUtil
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.listener.CloseAccountListener
import com.zoho.writer.zutils.listener.SignInListener
import com.zoho.writer.zutils.listener.SignOutListener
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.NetworkProgressListener
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.apache.commons.collections4.map.MultiValueMap

/**
 * Implements View.OnClickListener so that the drawer entries, category panel rows, list and grid
 * toggles, sort button, FAB, empty view and retry button all go through the single onClick switch
 * on view id.
 */
class DashboardActivity : WriterBaseActivity(), View.OnClickListener {

    companion object {
        private val TAG: String = "DashboardActivity"

        /**
         * handlePostOperations reads the literal extra "post_operations" and the literal codes 0
         * to 4. These match EXTRA_POST_OPERATIONS, these four SHOW_* values and LAUNCH_SEARCH, so
         * changing one side alone breaks launching into a tab or into search.
         */
        const val SHOW_ALL_DOCUMENTS = 0
        const val SHOW_OWNED_DOCUMENTS = 1
        const val SHOW_SHARED_DOCUMENTS = 2
        const val SHOW_OFFLINE_DOCUMENTS = 3

        const val DOCUMENTS_META_DETAILS = "Documents Meta Details"

        const val META_INFO = "Meta Info"
        const val META_BACKUP_INFO = "Meta BackUp Info"
        const val META_AUTO_BACKUP_INFO = "Meta AutoBackUp Info"
        const val IS_META_INFO_AVAILABLE_STATUS = "isMetaInfoAvailableStatus"
        const val IS_IMAGES_AVAILABLE = "isImagesAvailable"
        const val IS_IMAGES_BACKUP_AVAILABLE = "isImagesBackUpAvailable"
        const val IS_IMAGES_AUTO_BACKUP_AVAILABLE = "isImagesAutoBackUpAvailable"
        const val IS_OPS_AVAILABLE = "isOpsAvailable"
        const val IS_OPS_BACKUP_AVAILABLE = "isOpsBackUpAvailable"
        const val IS_OPS_AUTO_BACKUP_AVAILABLE = "isOpsAutoBackUpAvailable"
        const val IS_DOCUMENT_BACKUP_AVAILABLE = "isDocumentBackUpAvailable"
        const val IS_DOCUMENT_AVAILABLE = "isDocumentAvailable"
        const val IS_DOCUMENT_AUTO_BACKUP_AVAILABLE = "isDocumentAutoBackUpAvailable"

        const val IS_DOC_META_AVAILABLE_STATUS = "isDocMetaAvailableStatus"
        const val DOC_LIST = "DocList"
        const val DOCUMENT_DATA_STATUS = "DocumentDataStatus"
        const val OFFLINE_SETUP_HEADING = "Offline SetUp"
        const val OFFLINE_SETUP_STATUS = "Offline SetUp Status"
        const val OFFLINE_DB_UPDATED_STATUS = "Offline DB Updated Status"
        const val OFFLINE_SETUP_NOT_DONE = "Not Done"

        const val SEARCH_KEY = "search_key"
        const val EXTRA_POST_OPERATIONS = "post_operations"

        const val ZUID = "ZUID"
        const val APP_VERSION = "App Version"
        const val DEVICE_DETAILS = "Device Details"
        const val OS_VERSION = "Os Version"
        const val AVAILABLE_RAM = "Available RAM(GB)"
        const val AVAILABLE_STORAGE = "Available Storage(GB)"
        const val STORAGE_DETAILS = "Storage Details"
        const val USER_DETAILS = "User Details"
        const val LOGIN_STATUS = "Login status"

        /**
         * Same string as ConnectivityManager.CONNECTIVITY_ACTION, which onStart uses directly for
         * the connectivity receiver's filter.
         */
        private const val CONNECTIVITY_RECEIVER = "android.net.conn.CONNECTIVITY_CHANGE"

        /**
         * Shared grid thumbnail size, written only by the grid branch of switchListing. Both stay
         * 0 until grid listing has been laid out once. Height is width times scaleFactor, so a 200
         * px wide thumbnail is 260 px tall.
         */
        var thumbWidth: Float = 0.toFloat()
        var thumbHeight: Float = 0.toFloat()
        private var scaleFactor = 1.3
        const val LAUNCH_SEARCH = 4


        /**
         * Fragment tag under which showSplashScreen adds the splash, so that getSplashFragment and
         * hide can find it and remove it later.
         */
        private const val SPLASH_TAG = "splashFragment"

        /**
         * Reads a boolean resource, so the answer comes from whichever resource qualifier set
         * applies to the current device configuration.
         */
        fun isTablet(activity: Activity): Boolean {
            return activity.resources.getBoolean(R.bool.isTablet)
        }

        /**
         * Delegates to DocumentOpener. The dashboard passes viewModel.currentDirectory, which is
         * "folder" at the top level and a folder id inside a folder.
         */
        fun createNewDocument(activity: Activity, folderID: String?) {
            DocumentOpener(activity).createNewDocument(folderID)
        }

        /**
         * Shows a non-dimmed progress bar and suspends until the sign-out callback reports either
         * completion or error. It resumes the same way for both, so a failed sign-out is not
         * reported to the caller. prepareForLogout runs only while account details are stored.
         */
        suspend fun performLogout(activity: Activity) {
            // The dashboard is an editor WriterBaseActivity; the launcher and the team-setup screen
            // hand in the new editor's one.
            var pBar: NetworkProgressListener = if (activity is WriterBaseActivity) activity.mProgressDialogAPI.getProgressBarNotDimmed(false)
                else (activity as com.zoho.writer.zeditor.WriterBaseActivity).mProgressDialogAPI.getProgressBarNotDimmed(false)
            // Started before any work, so both the success path and the catch block can finish it.
            pBar.onStarted()
            val dashboardManager = AppController.getInstance().dashboardV8Manager
            try {
                if (AppController.getInstance().preferenceAPI.accountDetails != null) {
                    dashboardManager.prepareForLogout()
                }
                // Both listener methods resume with Unit. The isActive check stops a second
                // resume, or a resume after cancellation, which the continuation would reject.
                suspendCancellableCoroutine(
                    block = { cancellableContinuation ->
                        AppController.getInstance().authenticatorAPI.signOut(
                            activity,
                            // Resumes the logout once sign out has finished, whatever its outcome
                            object : SignOutListener {
                                override fun signOutCompleted(o: Any?) {
                                    if (cancellableContinuation.isActive) {
                                        cancellableContinuation.resume(Unit)
                                    }
                                }

                                override fun signOutError(o: Any?) {
                                    if (cancellableContinuation.isActive) {
                                        cancellableContinuation.resume(Unit)
                                    }
                                }
                            },
                            null
                        )
                    }
                )
                pBar.onFinished()
            } catch (e: Exception) {
                // CancellationException is an Exception, so a cancelled logout also lands here and
                // still hides the progress bar instead of leaving it on screen.
                pBar.onFinished()
            }
        }

        /**
         * The team-setup screen's sign-out (it has asked for confirmation itself): with logout the
         * user is signed out as from the drawer, after the logout warning when showWarning is set.
         */
        fun syncAndProceed(activity: AppCompatActivity, logout: Boolean, showWarning: Boolean) {
            // Launched in the caller's lifecycleScope, so destroying that activity cancels a
            // pending warning dialog wait and the logout with it.
            activity.lifecycleScope.launch {
                // The warning can only be shown by a DashboardActivity. Other activities skip it
                // even when showWarning is true. Declining the dialog returns before any logout.
                if (showWarning && activity is DashboardActivity && !activity.presentLogoutWarning()) {
                    return@launch
                }
                if (logout) {
                    performLogout(activity)
                }
            }
        }

        /** A Writer file picked in the WorkDrive file picker is opened in the editor. */
        fun handleSelectedFile(activity: Activity, fileModel: FileModel) {
            // Only the picked file's resourceId is used. The second argument to loadDocument is
            // passed as null.
            ExternalURLActivity.loadDocument(activity, fileModel.resourceId, null)
        }

        /**
         * Steps are: require a connection, check read-storage permission on API 28 and lower only,
         * then open the system document picker. The chosen Uri comes back through onActivityResult
         * with the FILE_CHOOSER request code, where processActivityResult hands it to
         * ImportDocumentHandler.
         */
        suspend fun AppCompatActivity.performImport() {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.makeToastLong(this, resources.getString(R.string.toast_no_internet_error))
                return
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // Handed to the permission check as its cancel action, separate from the short
                // toast shown below when the check returns false.
                val cancel: () -> Unit = {
                    ToastUtils.makeToastLong(this, String.format(resources.getString(R.string.import_permission_error), "Writer"))
                }
                if (!EditingBottomPanel.checkReadStoragePermission(this, cancel)) {
                    val error: String = String.format(resources.getString(R.string.import_permission_error), "Writer")
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                    return
                }
            }
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf<String>("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "application/vnd.ms-word.document.macroenabled.12", "application/vnd.ms-word.template.macroenabled.12", "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "application/rtf", "application/vnd.oasis.opendocument.text", "text/plain", "text/rtf", "text/html", "application/x-tex"))
            val chooserIntent = Intent.createChooser(intent, "Import Document")
            try {
                // If no activity can handle the chooser, the exception is only printed and the
                // import quietly does nothing.
                startActivityForResult(chooserIntent, WriterConstants.REQUESTCODES.FILE_CHOOSER.value)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Builds a new TextAwesome view on every access. invalidateActionBar renders it to a bitmap
     * for the search menu item.
     */
    val searchIcon: TextAwesome
        get() {
            return getActionBarTextAwesome(R.string.search)
        }
    private var toolbarTitle: TextView? = null
    private var toolbarIcon: TextAwesome? = null

    private var toolbarListView: AnimatedRelativeLayout? = null
    /**
     * Re-bound by findViewById in invalidateLeftPanel each time the drawer header is refreshed.
     */
    internal var name: TextView? = null

    private var email: TextView? = null
    private var profileImage: CircularImageView? = null
    lateinit var recyclerView: DashboardRecyclerView
    lateinit var recyclerHeader: RecyclerViewHeader

    /**
     * The paged LiveData currently bound to the adapter. setObserver removes this source's
     * observers before binding a new one, so only one source feeds the list at a time.
     */
    var lastObserverItem: LiveData<PagedList<ZohoFile>>? = null

    /**
     * Observer attached to lastObserverItem. setObserver replaces it, and its non-null value
     * together with lastObserverItem marks that a previous source exists.
     */
    var lastListObserver: Observer<PagedList<ZohoFile>>? = null
    /**
     * The decoration currently on recyclerView. switchListing removes it before adding the next
     * one, otherwise grid spacing and list dividers would pile up on every switch.
     */
    private var itemDecorator: RecyclerView.ItemDecoration? = null
    private lateinit var swipeRefreshLayout: DashboardSwipeRefreshLayout
    lateinit var navPreferencesIndicator: ImageView
    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var gridViewLayout: LinearLayout
    lateinit var listViewLayout: LinearLayout
    lateinit var gridViewTxt: TextView
    lateinit var listViewTxt: TextView

    lateinit var gridViewIcon: TextAwesome
    lateinit var listViewIcon: TextAwesome
    lateinit var sortingView: ImageView
    /**
     * Joins the current document adapter with loadStateAdapters, so the loading footer appears
     * after the last document. switchListing rebuilds it on every listing change.
     */
    lateinit var conCatAdapter: ConcatAdapter
    var drawerLayout: DrawerLayout? = null
        internal set
    /**
     * Each of the four Received flags makes its observer ignore the first value delivered.
     * LiveData sends its current value as soon as an observer starts. The flags are set once and
     * never reset, so only the very first delivery is skipped.
     */
    var isCurrentSearchReceived: Boolean = false
    var isCurrentSortingReceived: Boolean = false
    var isCurrentTabReceived: Boolean = false
    var isCurrentDirectoryReceived: Boolean = false

    var preferenceAPI: PreferenceAPI = AppController.instance.preferenceAPI
    var currentFocusedView: EditText? = null
    /**
     * The document adapter inside conCatAdapter. setObserver submits paged lists to it and
     * dismissSwipe reads it with !!, so it must be set by switchListing (listing type 0 or 1)
     * first.
     */
    internal var currentAdapter: RecyclerViewBaseAdapter? = null
    /**
     * Registered in onStart and unregistered in onStop, so it only receives connectivity
     * broadcasts while the activity is visible.
     */
    private val connectivityReceiver = DashboardConnectivityReceiver()

    lateinit var snackBarManager: SnackBarManager

    var isOrientationChanged: Boolean = false

    /**
     * MultiValueMap lets one key hold several buses. addDataBus skips a pair already present, so
     * the same bus is never stored twice under one key.
     */
    val fragmentDataBuses: MultiValueMap<String, FragmentDataBus> = MultiValueMap()
    lateinit var viewModel: DashboardViewModel
    /**
     * True for 2 seconds after the first back press at the top level of the all documents tab. A
     * second press in that window exits.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    /**
     * Stack of overlay views, such as the category panel, that back presses and outside touches
     * close before anything else.
     */
    private lateinit var backPressManager: BackPressManager
    /**
     * Set on login. The next list delivery in setObserver shows the settings review popup once and
     * clears the flag.
     */
    var showAppticsSettingDialog: Boolean = false

    lateinit var emptyView: RelativeLayout
    lateinit var retryNow: TextView
    lateinit var networkProgressView: NetworkProgressListener
    private lateinit var floatingActionButton: FloatingActionButton
    private var savedInstanceState: Bundle? = null

    /**
     * Backing list for LoadingAdapter. It holds either nothing or the single entry "load", which
     * shows the footer spinner. switchListing clears it when the adapters are rebuilt.
     */
    private val loadList = ArrayList<String>()
    val disposable = CompositeDisposable()
    lateinit var progressBar: DashboardProgressBar
    /**
     * One-shot flag. Tab-switching code sets it just before writing sortBy, so the sortBy observer
     * skips that change and the currentTab change does the single reload. The observer clears it.
     */
    var dontNotifiyToObserver: Boolean = false
    /**
     * Backing field for isInitialInvalidDbLoad. It starts true, so the first empty list from a
     * source is ignored. setObserver clears it only when it skips such an empty list.
     */
    var checkInitialInvalidDbLoad = true
    /**
     * Picks the empty-view case in configureEmptyViewNew. The initial -1 matches no signed-in
     * case, so a signed-in user sees the empty view hidden until another value is set.
     */
    var emptyViewNetworkStatus: Int = -1
    lateinit var loadStateAdapters: LoadingAdapter
    lateinit var toggleListener: CompoundButton.OnCheckedChangeListener
    private var menu: Menu? = null
    /**
     * The team whose documents are shown. The team-switch subscription and setObserver compare it
     * with the newly selected or saved team to decide whether to reload.
     * isLastViewedTeamInitialized makes the first setObserver call just record it.
     */
    var lastViewedTeam: Team? = null
    var isLastViewedTeamInitialized = false
    /** The session observer onCreate adds, removed in onDestroy. */
    private var sessionObserver: AuthenticatorAPI.SessionListener? = null
    /**
     * The drive file picker button. showWdComponent shows it only while a user is signed in.
     */
    lateinit var openWdComponent : ImageView
    /**
     * Listens on the local broadcast manager for the two notification actions registered in
     * registerNotificationReceiver, and redraws the toolbar notification icon.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateNotiCount()
        }
    }

    private var networkManager: PrivateNetworkApiImpl? = null

    /**
     * Order matters here. The content view and bindListeners must run before SnackBarManager is
     * created from coordinatorLayout, and before initViewModelObservers, whose callbacks use the
     * lateinit views. The migration coroutine at the end runs the first full refresh and document
     * sync.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZWLogger.d("onCreate Called")
        mProgressDialogAPI.getProgressBar(isCancellableOnBackPress = false).let {
            networkProgressView = it
        }
        AppticsInAppUpdates.checkAndShowVersionAlert(this)
        this.savedInstanceState = savedInstanceState
        val showSplash = intent.getBooleanExtra("showSplash", false)
        // The splash appears only on a fresh start that asked for it, not when the activity is
        // recreated with saved state.
        if (savedInstanceState == null && showSplash) {
            showSplashScreen()
        }
        Permiso.getInstance().setActivity(this)
        // The cast requires privateNetworkAPI to be a PrivateNetworkApiImpl, otherwise onCreate
        // throws ClassCastException.
        networkManager = AppController.getInstance().privateNetworkAPI as PrivateNetworkApiImpl

        // Obtained through ViewModelProviders, so the same DashboardViewModel and its LiveData
        // survive configuration changes while the activity is recreated.
        viewModel = ViewModelProviders.of(
            this, DashboardViewModelFactory(
                this,
                AppController.getInstance().authenticatorAPI,
                AppController.getInstance().documentsRepository
            )
        )[DashboardViewModel::class.java]
        NotificationHelper.getInstallationid(this)
        setContentView(R.layout.dashboard_main_layout)

        bindListeners()

        // The init-values request is built from the current directory, which is "folder" unless
        // the ViewModel holds a folder id.
        val info = InfoBuilder().setResourceId(viewModel.currentDirectory.value).build()
        AppController.getInstance().privateNetworkAPI.checkInitValues(
            info,
            InitValuesCallback() as AsyncTaskListener
        )
        InitValuesCallback.checkForForceUpdate(this)
        backPressManager = BackPressManager()
        snackBarManager = SnackBarManager(this, coordinatorLayout as ViewGroup)

        initViewModelObservers()
        showAppticsSettingsPopup()

        AppController.getInstance().authenticatorAPI
            .addSessionObserver(object : AuthenticatorAPI.SessionListener {
                // After login, the screen resets to the all documents tab, schedules the settings
                // review popup for the next list delivery, reloads with the toolbar progress bar,
                // and syncs every document.
                override fun onLogIn(isSignIn: Boolean) {
                    viewModel.currentTab.value = AppController.getInstance().allDocuments
                    showAppticsSettingDialog = true
                    invalidateUI(true)
                    val syncExecutor = DocumentSyncExecutor()
                    syncExecutor.syncAllDocuments(null)

                }

                // After logout, the UI is rebuilt without the progress bar, then the tab is reset
                // to all documents.
                override fun onLogout() {
                    invalidateUI(false)
                    viewModel.currentTab.value = AppController.getInstance().allDocuments
                }

                override fun onError() {}
            }.also { sessionObserver = it })
        val accountsManager = AppController.getInstance().accountsManager
        // Reloads when the selected team changes. For example, with lastViewedTeam A, emitting B
        // or an empty value reloads, and emitting A again does nothing. An empty value reloads
        // only while a team was being viewed. lastViewedTeam itself is updated later, in
        // setObserver.
        disposable.add(accountsManager.teamSwitchRelay.subscribe({ optionalTeam ->
            if (optionalTeam.isPresent) {
                if (lastViewedTeam != optionalTeam.get()) {
                    updateDashboardInternal()
                    lifecycleScope.launch {
                        handlePostOperations()
                    }
                }
            } else {
                if (lastViewedTeam != null) {
                    updateDashboardInternal()
                    lifecycleScope.launch {
                        handlePostOperations()
                    }
                }
            }
        }, { throwable ->
            ZWLogger.e(throwable, tag = "APP-TEAMS-SWITCH", message = "on Error Handler : $throwable")
        }))

        lifecycleScope.launch(Dispatchers.Default) {
            accountsManager.awaitAccountsLoaded()
        }
        // Emitted values are ignored. The stream is only kept subscribed until the activity is
        // destroyed (disposable is disposed in onDestroy).
        disposable.add(networkCallbackStream.subscribe { })

        // Runs outside the lifecycle scope so the migration is not cancelled with the activity
        CoroutineScope(Job()).launch(Dispatchers.Main) {
            checkMigration()
            // Only one retry round. When the dialog's callback runs, checkMigration is retried
            // once and the coroutine then goes on to refresh, whether or not migration succeeded.
            if (OfflineDocMigrationHandler.instance.shouldPerformMigration() && !NetworkUtils.isConnected()) {
                // Wait until the user retries from the network error dialog
                suspendCoroutine<Unit> { continuation ->
                    mAlertDialogAPI.showNetworkErrorRetryDialog(MaterialDialog.SingleButtonCallback { _, _ ->
                        lifecycleScope.launch {
                            checkMigration()
                            continuation.resume(Unit)
                        }
                    }, false, false)
                }
            }
            // These run only after migration has been attempted, so the first refresh and sync of
            // this activity see the migrated documents.
            viewModel.refreshDashboard()
            val syncExecutor = DocumentSyncExecutor()
            syncExecutor.syncAllDocuments(null)
        }
    }

    /**
     * Does nothing unless migration is pending. The status fragment stays up while migration runs.
     * Any exception, including cancellation, is sent as a non-fatal report, and the fragment is
     * removed either way.
     */
    suspend fun checkMigration() {
        if (!OfflineDocMigrationHandler.instance.shouldPerformMigration()) {
            return
        }
        MigrationStatusFragment.Companion.openFragment(this)
        try {
            OfflineDocMigrationHandler.instance.checkAndPerformMigration()
        } catch (e: Exception) {
            AppController.getInstance().nonFatalLoggerAppScoped.sendNonFatal("Exception in performMigration()", e)
        }
        MigrationStatusFragment.Companion.removeFragment(this)
    }


    /*
    * To invalidate the dashboard UI*/
    private fun updateDashboardInternal() {
        viewModel.refreshDashboard()
        lifecycleScope.launch { viewModel.refreshDocuments(progressBar) }
    }

    /**
     * setIntent is needed because handlePostOperations reads the activity's current intent. The
     * post-operation runs 300 ms later on the main thread.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        Handler().postDelayed(
            {
                handlePostOperations()
            },
            300
        )
    }

    /**
     * [enable] - a boolean variable:
     * true - recycleView animation enabled
     * false - recycleView animation disabled
     */
    fun setRecyclerViewAnimation(enable: Boolean) {
        if (enable) {
            if (recyclerView.itemAnimator == null) {
                recyclerView.itemAnimator = DefaultItemAnimator()
            }
        } else {
            if (recyclerView.itemAnimator != null) {
                recyclerView.itemAnimator = null
            }
        }
    }

    /**
     * Specifies when to show a appticsPopup that is appPopUp to review Apptics settings.
     */
    private fun showAppticsSettingsPopup() {
        val authenticatorAPI = AppController.getInstance().authenticatorAPI
        if (authenticatorAPI.isUserSignedIn &&
            !isZuidAvailable(preferenceAPI, authenticatorAPI.zuid)
        ) {
            preferenceAPI.setAppticsReviewPopupShowed(authenticatorAPI.zuid)
            AppticsHelper.reviewAppticsSettings(this)
        }
    }

    private fun isZuidAvailable(prefereceApi: PreferenceAPI, zuID: String): Boolean {
        return prefereceApi.getAppticsReviewPopupShowedUserList().contains(zuID)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Title area of the toolbar. It is clickable, and opens the category panel, only at the top
     * level. Inside a folder invalidateActionBar makes it unclickable.
     */
    private var docNameLayout: LinearLayout? = null

    /**
     * Opens the document list or the search screen requested by the launching intent.
     */
    private fun handlePostOperations() {
        var docListType: String? = null
        var searchResult = false
        when (intent.getIntExtra("post_operations", -1)) {
            0 -> docListType = AppController.instance.allDocuments
            1 -> docListType = AppController.instance.owned
            2 -> docListType = AppController.instance.shared
            3 -> docListType = AppController.instance.offline
            4 -> searchResult = true
        }
        if (docListType != null) {
            viewModel.currentTab.value = docListType
        } else if (searchResult) {
            val searchTerm = intent.getStringExtra("search_key")
            intent.removeExtra("post_operations")
            openSearchFragment(searchTerm)
        }
    }

    /**
     * Dynamic shortcuts are rebuilt on Dispatchers.Default. Pinned shortcuts are updated on the
     * main thread right away.
     */
    override fun onPause() {
        super.onPause()
        activityPaused = true
        lifecycleScope.launch(Dispatchers.Default) {
            ShortcutHelper.getInstance().invalidateDynamicShortcuts(this@DashboardActivity)
        }
        ShortcutHelper.getInstance().invalidatePinnedShortcuts(this)
    }

    private var activityPaused: Boolean = false

    /**
     * Search counts as open only when the bottom back-stack entry is named "SEARCH_VIEW". The
     * search data is cleared before the immediate pop. Filters are restored even if the pop fails,
     * but the method returns true, and hides the keyboard, only after a successful pop.
     */
    fun closeSearch(): Boolean {
        if (supportFragmentManager.backStackEntryCount != 0) {
            val fragmentTag = supportFragmentManager.getBackStackEntryAt(0)
            if (fragmentTag.name == "SEARCH_VIEW") {
                val searchFragment = supportFragmentManager.findFragmentByTag("TAG_SEARCH_VIEW")
                if (searchFragment is SearchFragment) {
                    searchFragment.clearSearchData()
                }
                val popped = supportFragmentManager.popBackStackImmediate()
                hideFiltersFromSearchScreen(false)
                if (popped) {
                    AndroidUtils.hideSoftKeyboard(this)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Closes a row that is swiped open in the current adapter. It returns true only when such a
     * row existed and closing it succeeded, so back then does nothing else.
     */
    fun dismissSwipe(): Boolean {
        val currentAnimatedView = currentAdapter!!.getCurrentAnimatedView()
        return currentAnimatedView != null && currentAnimatedView.close(true)
    }

    /**
     * Back handling, first match wins: close search, let team setup, license expiry or migration
     * fragments swallow the key, close a back-press overlay, close a swiped row, finish if there
     * is no drawer, close the open drawer, pop the fragment back stack or drop the sign-in
     * fragment, then navigate tabs or folders.
     */
    public override fun onBackPressed() {
        ZWLogger.d("onBackPressed Called")

        if (closeSearch()) {
            viewModel.refreshDashboard()
            return
        }

        if (WDTeamSetupFragment.isFragmentActive(this)) {
            return
        }

        if (LicenseExpiryFragment.isFragmentActive(this)) {
            return
        }

        if (DocMigrationFragment.isFragmentActive(this)) {
            return
        }

        if (backPressManager.viewsCount > 0) {
            backPressManager.popView()
            return
        }

        if (dismissSwipe()) {
            return
        }

        val drawer = drawerLayout
        if (drawer == null) {
            finish()
            return
        }

        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawer(GravityCompat.START)
            return
        }

        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        } else {
            // With an empty back stack, a leftover sign-in fragment is removed and the hidden
            // action bar is shown again.
            val tagFragment = supportFragmentManager.findFragmentByTag("Sign in intermediate")
            if (tagFragment != null) {
                supportFragmentManager.beginTransaction().remove(tagFragment).commit()
                supportActionBar?.show()
                return
            }
        }

        // At the top level, the all documents tab uses the double-press-to-exit toast, and any
        // other tab first returns to all documents.
        if ("folder" == viewModel.currentDirectory.value) {
            if (viewModel.currentTab.value == AppController.instance.allDocuments) {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed()
                    return
                }
                this.doubleBackToExitPressedOnce = true
                ToastUtils.makeToastShort(this, resources.getString(R.string.toast_tap_back_again_to_exit))
                Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
            } else {
                viewModel.currentTab.value = AppController.instance.allDocuments /*Select all document tab on back*/
            }
        } else {
            // Inside a folder, back moves to the parent id from getFolderID. For example, a folder
            // whose parent is the top level sets "folder", which also triggers a refresh of the
            // dashboard.
            viewModel.currentDirectory.value= viewModel.getFolderID(viewModel.currentDirectory.value!!)!!
            if ("folder" == viewModel.currentDirectory.value) /*Refreshing all documents on top level*/{
                viewModel.refreshDashboard()
            }
        }
    }

    /**
     * Keeps the menu for invalidateActionBar and updateNotiCount. The post-operation is delayed by
     * 300 ms, as it is in onNewIntent.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ZWLogger.d("onCreateOptionsMenu Called")
        this.menu = menu
        menuInflater.inflate(R.menu.actionbar, menu)
        invalidateActionBar()

        val handler = Handler()
        handler.postDelayed({ handlePostOperations() }, 300)
        return true
    }

    /**
     * Filters are hidden first, so the current list type is saved in previousListType before the
     * search fragment opens.
     */
    private fun openSearchFragment(searchTerm: String?) {
        hideFiltersFromSearchScreen(true)
        SearchFragment.openFragment(this, searchTerm)
    }

    private fun openPreferenceFragment() {
        PreferenceFragment.openFragment(this)
    }


    /**
     * At the top level the home button shows the hamburger. HamburgerTextAwesome is used until the
     * user has opened the drawer from it once, after which the plain icon is used. Inside a folder
     * it shows a back arrow and the folder's file name. The menu part runs only after
     * onCreateOptionsMenu has stored the menu.
     */
    fun invalidateActionBar() {
        val currentDir = viewModel.currentDirectory.value!!

        if (currentDir == "folder") {
            var icon = getHamburgerTextAwesome(R.string.hamburger)
            if (preferenceAPI.homeIconIndicatorVisibleStatus) {
                icon = getActionBarTextAwesome(R.string.hamburger)
            }
            val textDrawable = BitmapDrawable(BitmapUtil.viewToBitmap(icon))
            supportActionBar!!.setHomeAsUpIndicator(textDrawable)
            val currentTab = viewModel.currentTab.value
            if (currentTab != null) {
                setToolbarTitleTxt(currentTab)
            }
            toolbarIcon!!.visibility = View.VISIBLE
            docNameLayout!!.isClickable = true
        } else {
            // getDetails must return details for any non-top-level directory, otherwise the !! on
            // the result throws.
            val documentJson = viewModel.getDetails(currentDir)
            val textAwesome = getActionBarTextAwesome(R.string.back_arrow)
            val textDrawable = BitmapDrawable(BitmapUtil.viewToBitmap(textAwesome))
            supportActionBar!!.setHomeAsUpIndicator(textDrawable)
            toolbarTitle!!.text = documentJson!!.fileName
            toolbarIcon!!.visibility = View.GONE
            docNameLayout!!.isClickable = false

        }

        val menu = this.menu ?: return
        if (!isUserSigned()) {
            menu.removeItem(R.id.menu_notification)
        } else {
            // The notification item is removed while signed out, so after sign-in the menu is
            // rebuilt. That calls onCreateOptionsMenu and this method again, and this time the
            // item is found, so the rebuild happens once.
            if (menu.findItem(R.id.menu_notification) == null) {
                invalidateOptionsMenu()
            }
            updateNotiCount()
        }
        val searchItem = menu.findItem(R.id.menu_search)
        searchItem.icon = BitmapDrawable(BitmapUtil.viewToBitmap(searchIcon))
    }

    /**
     * A tab string matching none of the four keeps the previous title.
     */
    private fun setToolbarTitleTxt(currentTab: String) {
        when {
            currentTab == AppController.instance.allDocuments -> setToolbarText(R.string.ui_all_documents)
            currentTab == AppController.instance.owned -> setToolbarText(R.string.ui_owned)
            currentTab == AppController.instance.shared -> setToolbarText(R.string.ui_sharedwithme)
            currentTab == AppController.instance.offline -> setToolbarText(R.string.ui_offline)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                ZWLogger.addEvent("Search")
                openSearchFragment(null)
            }
            R.id.menu_notification -> {
                ZWLogger.addEvent("Show Notifications")
                updateNotiCount()
                startActivity(Intent(this, NotificationActivity::class.java))
                AndroidUtils.overrideEnterAnimation(this)
            }
            // At the top level, home opens the drawer and, on the first use, records that the
            // indicator was seen and redraws the icon. Inside a folder it acts as back.
            android.R.id.home ->
                if ("folder" == viewModel.currentDirectory.value) {
                    if (!preferenceAPI.homeIconIndicatorVisibleStatus) {
                        preferenceAPI.setHomeIconIndicatorVisibleDone()
                        invalidateActionBar()
                    }
                    drawerLayout!!.openDrawer(GravityCompat.START)
                } else {
                    onBackPressed()
                }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Schedules the splash removal for 1 second later, redraws rows, rebuilds the UI and reloads
     * without the progress bar, refreshes shortcuts, and stops any swipe-refresh spinner left
     * running.
     */
    override fun onResume() {
        super.onResume()
        hide(true)
        ZWLogger.d("onResume Called")

        Permiso.getInstance().setActivity(this)
        refreshUI()
        invalidateUI(false)

        lifecycleScope.launch(Dispatchers.Default) {
            ShortcutHelper.getInstance().invalidateDynamicShortcuts(this@DashboardActivity)
        }

        ShortcutHelper.getInstance().invalidatePinnedShortcuts(this)
        swipeRefreshLayout.hideRefresh()
    }

    /**
     * The toolbar's own title is blanked because the custom toolbarTitle view shows the tab or
     * folder name. Tapping its layout opens the category panel.
     */
    private fun setupActionBar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""

        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarIcon = findViewById(R.id.toolbar_icon)
        docNameLayout = findViewById(R.id.toolbar_titleLayout)
        docNameLayout!!.background = AndroidUtils.getBorderedRippleBackgroundDrawable(this)
        docNameLayout!!.setOnClickListener { openCategory() }
    }

    /**
     * Entering search hides the FAB, swipe refresh, header and snackbar, and remembers the list
     * type. Leaving restores them and writes the saved type back to listingType, whose observer
     * rebuilds the adapter. It also offers the offline snackbar when there is no connection.
     */
    private fun hideFiltersFromSearchScreen(isSearchView: Boolean) {
        if (isSearchView) {
            hideFAB()
            invalidateSwipeRefresh(false)
            previousListType = listType
            hideHeaderView(true)

            if (isUserSigned() && snackBarManager.isSnackbarShown) {
                snackBarManager.dismiss()
            }


        } else {

            invalidateSwipeRefresh(isUserSigned())
            hideHeaderView(false)
            changeListType(previousListType)
            showFAB()

            if (isUserSigned()) {
                notifyNoInternetSnackBar()
            }
        }
    }

    /**
     * Opens or closes the category dropdown. Teams and the owned, shared and offline rows are
     * shown only when signed in. Only the current tab's row shows its check icon. When closed, it
     * slides in, dims the content frame with a full-screen foreground, and is pushed on
     * backPressManager so back, outside touches or a second tap close it.
     */
    private fun openCategory() {
        //Open category layout
        val colorDrawable = ColorDrawable(resources.getColor(R.color.dim_color))
        toolbarListView = findViewById<AnimatedRelativeLayout>(R.id.doc_category_layout)
        val teamsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_teams)
        val teamsText = findViewById<TextView>(R.id.doc_category_text_teams)
        val allDocumentsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_all_documents)
        val myDocumentsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_owned)
        val sharedDocumentsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_sharedwithme)
        val offlineDocumentsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_offline)

        if(isUserSigned()) {
            teamsLayout.visibility = View.VISIBLE
            // Fills the teams row text in a coroutine, so the panel can open before that text is
            // ready.
            lifecycleScope.launch {
                openCategoryCoroutine(teamsText, this@DashboardActivity)
            }
        } else {
            teamsLayout.visibility = View.GONE
        }


        // Row clicks go to onClick, which closes the panel first and acts 300 ms later through
        // closePanel.
        teamsText.setOnClickListener(this)
        allDocumentsLayout.setOnClickListener(this)
        myDocumentsLayout.setOnClickListener(this)
        sharedDocumentsLayout.setOnClickListener(this)
        offlineDocumentsLayout.setOnClickListener(this)

        if(!isUserSigned()) {
            myDocumentsLayout.visibility = View.GONE
            sharedDocumentsLayout.visibility = View.GONE
            offlineDocumentsLayout.visibility = View.GONE
        } else {
            myDocumentsLayout.visibility = View.VISIBLE
            sharedDocumentsLayout.visibility = View.VISIBLE
            offlineDocumentsLayout.visibility = View.VISIBLE
        }

        val allCategory = allDocumentsLayout.findViewById<TextAwesome>(R.id.doc_category_icon_all_documents)
        val myCategory = myDocumentsLayout.findViewById<TextAwesome>(R.id.doc_category_icon_owned)
        val sharedCategory = sharedDocumentsLayout.findViewById<TextAwesome>(R.id.doc_category_icon_sharedwithme)
        val offlineCategory = offlineDocumentsLayout.findViewById<TextAwesome>(R.id.doc_category_icon_offline)

        allCategory.visibility = View.GONE
        myCategory.visibility = View.GONE
        sharedCategory.visibility = View.GONE
        offlineCategory.visibility = View.GONE

        if (viewModel.currentTab.value == AppController.instance.allDocuments) {
            allCategory.visibility = View.VISIBLE
        } else if (viewModel.currentTab.value == AppController.instance.owned) {
            myCategory.visibility = View.VISIBLE
        } else if (viewModel.currentTab.value == AppController.instance.shared) {
            sharedCategory.visibility = View.VISIBLE
        } else if (viewModel.currentTab.value == AppController.instance.offline) {
            offlineCategory.visibility = View.VISIBLE
        }

        if (toolbarListView!!.visibility == View.VISIBLE) {
            backPressManager.popView()
        } else {
            // Set to INVISIBLE before the slide-in starts, and the animation makes it VISIBLE. The
            // earlier visibility check is what tells an open panel from a closed one.
            toolbarListView!!.visibility = View.INVISIBLE
            val inFromTop = WriterAnimationUtils.inFromTopTranslateAnimation(this)
            val outToTop = WriterAnimationUtils.outToTopTranslateAnimation(this)
            val dimView = findViewById<FrameLayout>(R.id.dashboard_frameLayout)
            colorDrawable.setBounds(
                0,
                0,
                com.zoho.writer.editor.utils.DisplayUtils.getScreenWidthinPx(this),
                com.zoho.writer.editor.utils.DisplayUtils.getScreenHeightinPx(this)
            )
            dimView.foreground = colorDrawable
            toolbarIcon!!.setText(R.string.dropup)
            toolbarListView!!.startCustomAnimation(inFromTop, View.VISIBLE, null)
            // The listener's start callback runs when the closing animation begins: it restores
            // the dropdown arrow and removes the dim. Clearing the animation at the end lets the
            // panel be animated again.
            backPressManager.pushView("dashboard_doc_catagory", toolbarListView, outToTop, View.GONE, object : WriterAnimationListener {
                override fun onAnimationStart() {
                    toolbarIcon!!.setText(R.string.dropdown)
                    dimView.foreground = null
                }

                override fun onAnimationEnd() {
                    toolbarListView!!.animation = null
                }
            })
        }

    }

    /**
     * Writes listingType back with its own value. LiveData notifies on every set, so the observer
     * rebuilds the grid for the new width. In search, searchQuery is set to itself the same way so
     * the search runs again.
     */
    private fun handleOrientationChange(orientation: Int) {
        changeListType(viewModel.listingType.value as Int)
        if (isInSearchView()) {
            hideFiltersFromSearchScreen(true)
            viewModel.searchQuery.value = viewModel.searchQuery.value
        }
    }

    private fun initViewModelObservers() {

        // Later tab changes hide the sort button on the all documents tab, then rebind the tab's
        // data with a fresh adapter and a hidden header.
        viewModel.currentTab.observe(this) {
            if(!isCurrentTabReceived) {
                isCurrentTabReceived = true
                return@observe
            }

            hideOrShowFilterIcon(it == AppController.instance.allDocuments)

            switchTab(it!!, true, true)
        }

        // Not skipped on the first value, because this first delivery is what builds the initial
        // adapter and layout. Type 0 highlights the grid button and type 1 the list button, each
        // turning the other transparent with the unselected text color.
        viewModel.listingType.observe(this) {
            switchListing(it!!, false)

            when (it) {
                0 -> {
                    listViewLayout.setBackgroundResource(android.R.color.transparent)
                    listViewIcon.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.unselected_list_text_color
                        )
                    )
                    listViewTxt.setTextColor(ContextCompat.getColor(this, R.color.unselected_list_text_color))

                    gridViewLayout.setBackgroundResource(R.color.unselected_list_background_color)
                    gridViewIcon.setTextColor(ContextCompat.getColor(this, R.color.selected_list_text_color))
                    gridViewTxt.setTextColor(ContextCompat.getColor(this, R.color.selected_list_text_color))
                }
                1 -> {
                    gridViewLayout.setBackgroundResource(android.R.color.transparent)
                    gridViewIcon.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.unselected_list_text_color
                        )
                    )
                    gridViewTxt.setTextColor(ContextCompat.getColor(this, R.color.unselected_list_text_color))

                    listViewLayout.setBackgroundResource(R.color.unselected_list_background_color)
                    listViewIcon.setTextColor(ContextCompat.getColor(this, R.color.selected_list_text_color))
                    listViewTxt.setTextColor(ContextCompat.getColor(this, R.color.selected_list_text_color))
                }
            }
        }

        viewModel.currentDirectory.observe(this) {
            if(!isCurrentDirectoryReceived) {
                isCurrentDirectoryReceived = true
                return@observe
            }

            switchDirectory(it!!)
        }

        // Besides the first delivery, a change made while dontNotifiyToObserver is set is skipped
        // once, and the flag is cleared. Any other change reloads the current tab and redraws the
        // sorting sheet if it is open.
        viewModel.sortBy.observe(this) {

            if(!isCurrentSortingReceived) {
                isCurrentSortingReceived = true
                return@observe
            }

            if(isDontNotifiyToObserver()) {
                setDontNotifyToObserver(false)
                return@observe
            }

            sortListing(it!!)
            val fragment = supportFragmentManager.findFragmentByTag("TAG_SORTING")
            if (fragment != null) {
                (fragment as SortingBottomSheet).redrawView()
            }
        }
        
        // Offline signed-in users are told only offline documents can be searched, but the search
        // still runs.
        viewModel.searchQuery.observe(this) {
            if(!isCurrentSearchReceived) {
                isCurrentSearchReceived = true
                return@observe
            }

            if(!NetworkUtils.isConnected() && isUserSigned()) {
                Toast.makeText(this,resources.getString(R.string.title_offline_document_only),Toast.LENGTH_SHORT).show()
            }

            handleSearch()
        }

         viewModel.curOrientation.observe(this) {
            handleOrientationChange(it!!)
        }

        // Collects emptyViewState as a flow in lifecycleScope, so collection stops when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.emptyViewState.asFlow().collect(emptyViewStateCollector(this@DashboardActivity))
        }
    }

    /**
     * Rebuilds layout manager, decoration and adapters for listing type 0 (grid) or 1 (list), then
     * rebinds the current tab. Grid columns come from sizes scaled to the screen. As many columns
     * as fit are used, and any leftover width is split half into gaps and half into thumbnails, so
     * the row fills availableWidth exactly.
     */
    private fun switchListing(type: Int, isSwitchTabCalled: Boolean) {
        val diffCallback = switchListingDiffCallback()
        val layoutManager: RecyclerView.LayoutManager?
        var adapter: RecyclerViewBaseAdapter?
        var itemDecorator: RecyclerView.ItemDecoration?

        loadList.clear()

        when (type) {
            0 -> {
                val availableWidth =
                    com.zoho.writer.zeditor.utils.DisplayUtils.getScreenWidthinPx(this) - (recyclerView.paddingLeft + recyclerView.paddingRight)
                val virtualThumbWidth = resources.getDimension(R.dimen.virtualWidth).toDouble()
                val thumbColumns = resources.getInteger(R.integer.thumbColumns).toDouble()
                val columnRatio = resources.getFraction(R.fraction.column_ratio,1,1).toDouble()
                val columnWidth = virtualThumbWidth / thumbColumns
                var thumbWidth = columnRatio * columnWidth
                var spacing = (1 - columnRatio) * columnWidth * 2
                spacing /= 3
                // Uses the width in portrait and the height in landscape, i.e. the same screen
                // side in both, so thumbnails keep their size on rotation and the wider landscape
                // row fits more columns.
                val screenWidth = if (resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT)
                    com.zoho.writer.zeditor.utils.DisplayUtils.getScreenWidthinPx(this) else
                    com.zoho.writer.zeditor.utils.DisplayUtils.getScreenHeightinPx(this)
                val screenRatio = screenWidth / virtualThumbWidth

                thumbWidth *= screenRatio
                spacing *= screenRatio
                var currentSpan = 1

                var remainingWidth = 0.0
                // Counts columns while span thumbnails plus span+1 gaps still fit. Example:
                // availableWidth 1000, thumbWidth 432, spacing 72. One column needs 576 and fits
                // with 424 left over, two columns need 1080 and do not fit, so currentSpan ends at
                // 1.
                while (((currentSpan*thumbWidth) +
                            (currentSpan+1)*spacing) <= availableWidth) {
                    remainingWidth = availableWidth-((currentSpan*thumbWidth) +
                            (currentSpan+1)*spacing)
                    currentSpan++
                }
                currentSpan--
                if(remainingWidth > 0.0) {
                    spacing += ((remainingWidth/2)/(currentSpan+1))
                    thumbWidth += ((remainingWidth/2)/(currentSpan))
                }
                layoutManager = object: GridViewLayoutManager(this,currentSpan){
                    // Vertical scrolling is turned off while the showcase overlay is active on the
                    // list.
                    override fun canScrollVertically(): Boolean {
                        return if (recyclerView.isShowCaseActive()) false else super.canScrollVertically()
                    }
                }
                itemDecorator = GridSpacingItemDecoration(currentSpan, spacing.toInt())
                Companion.thumbWidth = thumbWidth.toFloat()
                // The thumbnail corner radius is half the final thumbnail width.
                DashboardObjectHolder.getInstance().thumbanailRadius = (thumbWidth / 2).toInt()
                Companion.thumbHeight = (Companion.thumbWidth * scaleFactor).toFloat()
                adapter = GridViewAdapter(this, diffCallback)
                loadStateAdapters = LoadingAdapter( loadList)
                conCatAdapter = ConcatAdapter(adapter,loadStateAdapters)

                (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when(conCatAdapter.getItemViewType(position))
                        {
                            0 -> {1}
                            1 -> {
                                currentSpan
                            }
                            else -> {
                                currentSpan
                            }
                        }
                    }
                }
            }
            1 -> {
                layoutManager = ListViewLayoutManager(this, RecyclerView.VERTICAL, false)
                itemDecorator =
                    DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                itemDecorator.setDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.recyclerview_divider
                    )!!
                )
                adapter = ListViewAdapter(this, diffCallback, viewModel)
                loadStateAdapters = LoadingAdapter( loadList)
                conCatAdapter = ConcatAdapter(adapter,loadStateAdapters)

            }
            else -> {
                layoutManager = null
                adapter = null
                itemDecorator = null
            }
        }

        recyclerView.setLayoutManager(layoutManager)


        // The old decoration is removed before the new one is added, so only one decoration is
        // active after each switch.
        this.itemDecorator?.apply {
            recyclerView.removeItemDecoration(this)
        }
        if (itemDecorator != null) {
            recyclerView.addItemDecoration(itemDecorator!!)
            this.itemDecorator = itemDecorator
        }

        recyclerView.setAdapter(conCatAdapter)
        // currentAdapter points at the inner document adapter, not the ConcatAdapter, because
        // setObserver submits paged lists to it.
        currentAdapter = adapter
        recyclerView.notifyHeaderChange()
        // Rebinds the current tab without a reset, since the adapter is already new.
        // isSwitchTabCalled decides whether the header is hidden.
        switchTab(viewModel.currentTab.value!!, false,isSwitchTabCalled)
    }


    /**
     * On any real scroll while signed in, asks loadItemsAfter to load from just past the last
     * visible position, using the footer spinner as its indicator. The cast needs a
     * LinearLayoutManager subclass, which GridViewLayoutManager is through GridLayoutManager.
     */
    private fun setRecyclerViewListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if ((dx == 0 && dy == 0) || !isUserSigned()) return

                val lm = recyclerView.layoutManager as LinearLayoutManager
                // One past the last visible row: with rows 0 to 9 on screen, loading starts at 10.
                val lastVisibleItem = lm.findLastVisibleItemPosition() + 1

                lifecycleScope.launch {
                    showBottomLoading()
                    loadItemsAfter(this@DashboardActivity, lastVisibleItem ,
                            resultCallback = object : LoadingResultCallback {
                                override fun onSuccess(status: Int, message: String) {
                                    showBottomLoading()
                                }

                                override fun onFailure(status: Int, message: String) {
                                    handleFailureCallback(
                                            status,
                                            message,
                                            object : AlertDialogClickCallback {
                                                // Retry from the failure dialog hides the footer and
                                                // puts the loading adapter back into the Loading
                                                // state.
                                                override fun onPositive() {
                                                    unloadProgress()
                                                    loadStateAdapters.loadState = org.zoho.livedataadapter.LoadingAdapter.State.Loading
                                                }
                                            },
                                            loadStateAdapters,
                                            true
                                    )
                                }

                                override fun hideProgressBar(visibility: Boolean) {
                                    showBottomLoading()
                                }

                                override fun loading(visibility: Boolean) {
                                    loadProgress()
                                }

                                override fun needLogout() {
                                    handleNeedLogout()
                                }
                            }
                    )
                }
            }
        })
    }

    /**
     * Adds the single "load" entry only when the list is empty, so the footer never shows two
     * spinners. The notify is posted because RecyclerView rejects adapter changes made during a
     * scroll or layout pass.
     */
    internal fun loadProgress() {
        if (loadList.size == 0) {
            loadList.add("load")
            recyclerView.post {
                loadStateAdapters.notifyDataSetChanged()
            }
            return
        }
    }

    /**
     * Mirror of loadProgress: it clears the footer only if one is shown, and posts the notify for
     * the same reason.
     */
    internal fun unloadProgress() {
        if (loadList.size > 0) {
            loadList.clear()
            recyclerView.post {
                loadStateAdapters.notifyDataSetChanged()
            }
            return
        }
    }

    /**
     * A sort change rebinds the current tab with a fresh adapter and the header kept visible.
     */
    private fun sortListing(type: Int) {
        switchTab(viewModel.currentTab.value!!, true,false)
    }

    /**
     * While search is open, any tab change or re-sort re-runs the search instead. Otherwise it
     * sets the title and binds that tab's paged LiveData. An unrecognised tab binds nothing. The
     * action bar is redrawn afterwards in both cases.
     */
    private fun switchTab(
        currentTab: String,
        resetAdapter: Boolean,
        hideHeader: Boolean
    ) {
        lifecycleScope.launch {
            if (isInSearchView()){
                handleSearch()
            } else {
            if (currentTab == AppController.getInstance().allDocuments) {
                setToolbarText(R.string.ui_all_documents)
                setObserver(
                    viewModel.getRecents() as LiveData<PagedList<ZohoFile>>,
                    resetAdapter,
                    hideHeader
                )
            } else if (currentTab == AppController.getInstance().owned) {
                setToolbarText(R.string.ui_owned)
                setObserver(
                    viewModel.getOwnedDocuments() as LiveData<PagedList<ZohoFile>>,
                    resetAdapter,
                    hideHeader
                )
            } else if (currentTab == AppController.getInstance().shared) {
                setToolbarText(R.string.ui_sharedwithme)
                setObserver(
                    viewModel.getSharedDocuments() as LiveData<PagedList<ZohoFile>>,
                    resetAdapter,
                    hideHeader
                )
            } else if (currentTab == AppController.getInstance().offline) {
                setToolbarText(R.string.ui_offline)
                setObserver(
                    viewModel.getOfflineDocument() as LiveData<PagedList<ZohoFile>>,
                    resetAdapter,
                    hideHeader
                )
            }
            }
            invalidateActionBar()
        }
    }

    private fun switchDirectory(currentDir: String) {
        lifecycleScope.launch {
        }
    }

    /**
     * Search results always get a fresh adapter and a hidden header.
     */
    private fun handleSearch() {
        lifecycleScope.launch {
            setObserver(
                viewModel.searchDocuments(),
                true,
                true
            )
        }
    }


    /**
     * toolbarTitle is bound in setupActionBar, which must run before any title is set.
     */
    private fun setToolbarText(id: Int) {
        toolbarTitle!!.setText(id)
    }

    /**
     * onBackPressed normally reaches backPressManager.popView, which closes the category panel.
     * The callback then runs 300 ms later, after the close has begun.
     */
    private fun closePanel(animationCallback: AnimationCallback) {
        Handler().postDelayed(Runnable { animationCallback.onFinished() }, 300)
        onBackPressed()
    }


    /**
     * Replaces the list's data source. When a previous source existed it is detached and the
     * skip-empty flag is re-armed. The new observer drops one empty first list and submits the
     * others. It shows the list or the empty view, shows the FAB only on the four tabs, and
     * handles the pending settings popup. A team change is also detected here.
     */
    private fun setObserver(
        items: LiveData<PagedList<ZohoFile>>,
        resetAdapter: Boolean,
        hideHeader: Boolean
    ) {
        if (lastObserverItem != null && lastListObserver != null) {
            isInitialInvalidDbLoad = true
            lastObserverItem?.removeObservers(this)
        }
        recyclerView.setParams(resetAdapter, hideHeader)
        val lastListObserver =
            Observer<PagedList<ZohoFile>> { it ->
                if (isInitialInvalidDbLoad && it.size == 0) {
                    isInitialInvalidDbLoad = false
                    return@Observer
                }
                hide(true)
                currentAdapter!!.submitList(it)
                if (it.size > 0) {
                    recyclerView.setVisibility(View.VISIBLE)
                    showOrHideEmptyView(false)
                    val currentTab: String? = viewModel.currentTab.value as String?
                    if (currentTab == AppController.getInstance().allDocuments ||
                        currentTab == AppController.getInstance().owned ||
                        currentTab == AppController.getInstance().shared ||
                        currentTab == AppController.getInstance().offline
                    ) {
                        showFAB()
                    } else {
                        hideFAB()
                    }
                } else {
                    hideFAB()
                    recyclerView.setVisibility(View.GONE)
                    showOrHideEmptyView(true)
                    // When signed in with emptyViewNetworkStatus 0, configureEmptyViewNew is not
                    // called, so the empty view keeps its previous content.
                    if (!isUserSigned() || emptyViewNetworkStatus != 0) {
                        configureEmptyViewNew()
                    }
                }
                // Item animations are switched off 2 seconds after each list delivery.
                Handler().postDelayed(Runnable { setRecyclerViewAnimation(false) }, 2000)
                if (showAppticsSettingDialog) {
                    showAppticsSettingsPopup()
                    showAppticsSettingDialog = false
                }
            }
        items.observe(this, lastListObserver)
        this.lastListObserver = lastListObserver
        lastObserverItem = items

        // The first call only records the saved team. Later, a different saved team, say B while A
        // was viewed, makes B current, reloads locally and from the server, and shows a
        // team-switched snackbar when signed in.
        val lastSavedTeam = viewModel.accountsManager.getLastSavedTeam()
        val isTeamSwitched = lastSavedTeam != lastViewedTeam
        if (!isLastViewedTeamInitialized) {
            lastViewedTeam = lastSavedTeam
            isLastViewedTeamInitialized = true
        } else {
            if (isTeamSwitched) {
                lastViewedTeam = lastSavedTeam
                viewModel.refreshDashboard()
                lifecycleScope.launch {
                    viewModel.refreshDocuments(progressBar)
                    if (isUserSigned()) {
                        notifyTeamSwitch(viewModel.accountsManager.getDisplayText())
                    }
                }
            }
        }
    }


    /**
     * true hides the sort button. The currentTab observer passes true on the all documents tab.
     */
    private fun hideOrShowFilterIcon(canHide: Boolean) {
        sortingView.setVisibility(if (canHide) View.GONE else View.VISIBLE)
    }

	/**
	 * Binds every lateinit view and click listener after setContentView. setupActionBar runs
	 * first, and the drawer, swipe refresh and scroll listener are set up last, from the current
	 * sign-in state.
	 */
	private fun bindListeners() {

		setupActionBar()
		recyclerView = findViewById(R.id.dashboard_recyclerView)

		recyclerHeader = findViewById(R.id.dashboard_recyclerView_header)
		setRecyclerViewAnimation(false)
		recyclerView.bindHeader(recyclerHeader)
		emptyView = findViewById(R.id.empty_layout)
		retryNow = findViewById(R.id.retry_now)
		drawerLayout = findViewById(R.id.drawer_layout)
		coordinatorLayout = findViewById(R.id.coordinator)
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
		progressBar= findViewById(R.id.toolbar_progress_bar)
		progressBar.visibility=View.INVISIBLE
		floatingActionButton = findViewById(R.id.fab)
		listViewLayout = findViewById(R.id.show_list)
		gridViewLayout = findViewById(R.id.show_grid)
		listViewIcon = findViewById(R.id.list_type_icon)
		gridViewIcon = findViewById(R.id.grid_type_icon)
		listViewTxt = findViewById(R.id.list_type_text)
		gridViewTxt = findViewById(R.id.grid_type_text)
		sortingView = findViewById(R.id.sort_by)
		openWdComponent = findViewById(R.id.open_wd_component)
		val appLockToggle = findViewById<SwitchMaterial>(R.id.nav_applock)
		// The stored state is applied before the listener is attached, so restoring it does not
		// fire the lock or unlock handlers.
		appLockToggle.isChecked = preferenceAPI.isAppLockEnabled
		toggleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
			if (isChecked) {
				// This scope has no dispatcher, so the handlers run on Dispatchers.Default. They
				// are not tied to the activity lifecycle and are not cancelled with it.
				CoroutineScope(Job()).launch {
					bindListenersChecked(this@DashboardActivity,appLockToggle)
				}
			} else {
				CoroutineScope(Job()).launch {
					bindListenersUnchecked(this@DashboardActivity,appLockToggle)
				}
			}
		}
		appLockToggle.setOnCheckedChangeListener(toggleListener)
		showWdComponent()
		listViewLayout.setOnClickListener(this)
		gridViewLayout.setOnClickListener(this)
		sortingView.setOnClickListener(this)
		openWdComponent.setOnClickListener(this)
		val navigationView = findViewById<NavigationView>(R.id.nav_view)
		navPreferencesIndicator = navigationView.findViewById(R.id.nav_preferences_indicator)
		navigationView.findViewById<View>(R.id.nav_import).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_feedback).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_rateApp).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_license).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_terms).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_privacy).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_signout).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_headerLayout).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_emaiId).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_analytics).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_community).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_preferences).setOnClickListener(this)
		navigationView.findViewById<View>(R.id.nav_delete_account_layout).setOnClickListener(this)
		invalidateNavPreferenceIndicator()
		emptyView.setOnClickListener(this)
		retryNow.setOnClickListener(this)
		swipeRefreshLayout.setOnRefreshListener(SwipeRefreshListener(this, swipeRefreshLayout))
		floatingActionButton.setOnClickListener(this)
		invalidateLeftPanel()
		invalidateSwipeRefresh(isUserSigned())
		setRecyclerViewListener()
	}

	fun getSwipeRefreshLayout(): DashboardSwipeRefreshLayout {
		return swipeRefreshLayout
	}

	private fun getActionBarTextAwesome(text: Int): TextAwesome {
		return getCustomTextAwesome(TextAwesome(this), text)
	}

	private fun getHamburgerTextAwesome(text: Int): TextAwesome {
		return getCustomTextAwesome(HamburgerTextAwesome(this), text)
	}

	private fun getNotificationIcon(text: Int):TextAwesome{
		return getCustomTextAwesome(NotificationTextAwesome(this),text)
	}

	/**
	 * Styles a toolbar text icon: centered, white, 11 pt scaled by scaledDensity, with 4 dp
	 * padding. Callers draw the view into a bitmap, so these settings define the bitmap they get.
	 */
	private fun getCustomTextAwesome(iconView: TextAwesome,text: Int): TextAwesome {
		iconView.layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
		iconView.gravity = Gravity.CENTER
		iconView.setText(text)
		iconView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 11 * resources.displayMetrics.scaledDensity)
		iconView.setTextColor(resources.getColor(R.color.white))
		val toolbarIconPadding = DisplayUtils.convertDpToPixel(4.0f, this).toInt()
		iconView.setPadding(toolbarIconPadding, toolbarIconPadding, toolbarIconPadding, toolbarIconPadding)
		return iconView
	}

	/**
	 * Returning true while the showcase is active stops swipe refresh from starting. Otherwise it
	 * reports whether the list can still scroll up (direction -1).
	 */
	fun canChildScrollUp():Boolean{
		if(recyclerView.isShowCaseActive())
		{
			return true
		}
		return recyclerView.canScrollVertically(-1)
	}

	/**
	 * Redraws every row through the ConcatAdapter without changing the data.
	 */
	fun refreshUI() {
		recyclerView.adapter?.notifyDataSetChanged()
	}

	private fun showOrHideEmptyView(visibility: Boolean) {
		emptyView.visibility = if (visibility) View.VISIBLE else View.GONE
	}

	/**
	 * After the network returns, only the owned and shared tabs reload from the server. All
	 * documents and offline are left as they are.
	 */
	fun refreshDocumentAfterNetwork(){

		when(viewModel.currentTab.value){
			AppController.instance.owned,AppController.instance.shared->{
				lifecycleScope.launch {
					viewModel.refreshDocuments(progressBar)
				}
			}
		}
	}

	/**
	 * A null query counts as empty.
	 */
	private fun isSearchTxtIsEmpty(): Boolean

	{
		val searchQuery = viewModel.searchQuery.value ?: ""
		return searchQuery.isEmpty()
	}

	/**
	 * Only the bottom back-stack entry is checked, so search counts as open only when it was the
	 * first fragment pushed.
	 */
	fun isInSearchView(): Boolean

	{
		val transaction = supportFragmentManager;

		if (transaction.backStackEntryCount > 0)
		{
			val mBackStackEntry = transaction.getBackStackEntryAt(0);
			if (mBackStackEntry.name.equals("SEARCH_VIEW"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Picks the empty view's icon text, colors and message. The first true branch wins: a
	 * signed-in user gets the case for emptyViewNetworkStatus, and a signed-out user gets the
	 * create prompt on all documents or no-results in search. A message with icon data shows the
	 * icon, a status of 6 without icon data shows the retry button, and anything else hides the
	 * view.
	 */
	fun configureEmptyViewNew() {
		// An open search with no query shows no empty view at all.
		if(isInSearchView() && isSearchTxtIsEmpty())
		{
			showOrHideEmptyView(false)
			return
		}
		var color: ColorStateList? = null
		var message: String? = null
		var emptyViewText: CharSequence? = null
		var descriptionColor : ColorStateList? = null
		val emptyViewIcon = emptyView.findViewById<TextAwesome>(R.id.empty_view_icon)
		emptyViewIcon.setPadding(0,0,0,0)
		val emptyViewsDescription = emptyView.findViewById<TextView>(R.id.empty_view_text)

		when(true){
			isUserSigned()->{
				when
				{
					emptyViewNetworkStatus == 0->{
						emptyViewText = resources.getString(R.string.document)
						color = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						descriptionColor = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						message = resources.getString(R.string.ui_loading_documents)
					}
					// Status 4 applies only in a search with text. It says no documents were
					// found, or asks the user to check the connection when offline.
					emptyViewNetworkStatus == 4 && isInSearchView() && !isSearchTxtIsEmpty()-> {
						emptyViewText = resources.getString(R.string.search_empty)
						color = ColorStateList.valueOf(
							resources.getColor(R.color.empty_dir_text_color)
						)
						descriptionColor = ColorStateList.valueOf(
							resources.getColor(R.color.empty_dir_text_color)
						)
						message =
							if (!NetworkUtils.isConnected()) resources.getString(R.string.check_the_network_connection) else
								resources.getString(R.string.ui_no_documents_found)
					}
					// Status 1 gives the tap-to-create prompt only on the all documents and
					// offline tabs. On other tabs it falls to the later cases, usually the hiding
					// else branch.
					emptyViewNetworkStatus == 1 && (viewModel.currentTab.value == AppController.instance.allDocuments || viewModel.currentTab.value == AppController.instance.offline) -> {
						emptyViewText = resources.getString(R.string.add_document)
						color = resources.getColorStateList(R.color.empty_dir_text_color_state)
						descriptionColor = resources.getColorStateList(R.color.empty_dir_text_color_state)
						// onClick for empty_layout creates a document only when the description
						// equals this string, so only these create-prompt cases make the empty
						// view tappable for creation.
						message = resources.getString(R.string.ui_tap_to_create_new_directory)
					}
					emptyViewNetworkStatus == 7 && viewModel.currentTab.value == AppController.instance.owned->{
						emptyViewText = resources.getString(R.string.shared_empty)
						color = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						descriptionColor = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						message = resources.getString(R.string.ui_empty_directory)
					}
					emptyViewNetworkStatus == 5 && viewModel.currentTab.value == AppController.instance.shared->{
						emptyViewText = resources.getString(R.string.shared_empty)
						color = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						descriptionColor = ColorStateList.valueOf(resources.getColor(R.color.empty_dir_text_color))
						message = resources.getString(R.string.ui_shared_documents_empty)
					}
					emptyViewNetworkStatus == 6 && viewModel.currentTab.value == AppController.instance.allDocuments->{
						emptyViewText = resources.getString(R.string.add_document)
						color = resources.getColorStateList(R.color.empty_dir_text_color_state)
						descriptionColor = resources.getColorStateList(R.color.empty_dir_text_color_state)
						message = resources.getString(R.string.ui_tap_to_create_new_directory)
						notifyNoInternetSnackBar()
					}
					// On any tab other than all documents, status 6 sets only a message. With no
					// icon data the final block shows the retry button. Example: owned tab offline
					// shows no-internet text, retry, and the snackbar.
					emptyViewNetworkStatus == 6->{
						message = resources.getString(R.string.ui_empty_view_no_internet)
						notifyNoInternetSnackBar()
					}
					else ->{
						// Leaves message null, so the final block is skipped and only the hiding
						// takes effect.
						showOrHideEmptyView(false)
					}
				}
			}
			(viewModel.currentTab.value == AppController.instance.allDocuments && !isInSearchView())->{
				    emptyViewText = resources.getString(R.string.add_document)
					color = resources.getColorStateList(R.color.empty_dir_text_color_state)
					descriptionColor = resources.getColorStateList(R.color.empty_dir_text_color_state)
					message = resources.getString(R.string.ui_tap_to_create_new_directory)
				}
			(isInSearchView() && !isSearchTxtIsEmpty())->{
				emptyViewText = resources.getString(R.string.search_empty)
				color = ColorStateList.valueOf(
					resources.getColor(R.color.empty_dir_text_color)
				)
				descriptionColor = ColorStateList.valueOf(
					resources.getColor(R.color.empty_dir_text_color)
				)
				message =
					resources.getString(R.string.ui_no_documents_found)
				}
			else ->{
				showOrHideEmptyView(false)
			}
			}

		if(message!=null){
			if(color!=null && emptyViewText!=null && descriptionColor!=null){
				emptyViewIcon.visibility = View.VISIBLE
				retryNow.visibility = View.GONE
				emptyViewIcon.setTextColor(color)
				emptyViewIcon.text = emptyViewText
				emptyViewsDescription.setTextColor(descriptionColor)
			}
			// Without network the icon is replaced by the retry button
			else if(emptyViewNetworkStatus == 6){
				emptyViewIcon.visibility = View.GONE
				retryNow.visibility = View.VISIBLE
			}
			else{
				showOrHideEmptyView(false)
				return
			}
			emptyViewsDescription.text = message
		}
	}

    /**
     * Kept in the ViewModel so it survives recreation. Entering search writes it before leaving
     * search reads it, and the !! getter relies on that order.
     */
    private var previousListType: Int
        get() = viewModel.previousListingType.value!!
        set(type) {
            viewModel.previousListingType.value = type
        }

    /**
     * Writing listingType fires its observer, which rebuilds the adapter and layout through
     * switchListing.
     */
    private fun changeListType(type: Int) {
        viewModel.listingType.value = type
    }

    private val listType: Int
        get() = viewModel.listingType.value!!

    /**
     * The import result is handled first, then the request is passed to the in-app update check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ZWLogger.d("onActivityResult Called")
        processActivityResult(this, requestCode, resultCode, data)
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode);
    }


    /**
     * Results are forwarded to Permiso, which onCreate and onResume point at this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    private fun hideHeaderView(canHide: Boolean) {
        recyclerHeader.visibility = if (canHide) View.GONE else View.VISIBLE
    }

    /**
     * The FAB never shows while search is open, even when a list delivery asks for it.
     */
    fun showFAB() {
        if (isInSearchView()) {
            return
        }

        floatingActionButton.show()
    }

    fun hideFAB() {
        floatingActionButton.hide()
    }

    fun setUserName(userName: String) {
        name?.text = userName
    }

    fun setUserEmailId(userEmailId: String) {
        email?.text = userEmailId
    }

    /**
     * Runs on the UI thread, so callers on other threads, such as the photo callbacks of the fetch
     * started on Dispatchers.IO, can call it. The image view is looked up on each call and a null
     * drawable is ignored.
     */
    fun setUserImage(bm: Drawable?) {
        runOnUiThread {
            profileImage = findViewById(R.id.imageViewuser)
            if (null != profileImage && null != bm) {
                Glide
                    .with(this)
                    .load(bm)
                    .into(profileImage!!)
            }
        }
    }

    /**
     * On ACTION_DOWN only, and first match wins: a touch outside the focused EditText clears its
     * focus, and a touch outside the open category panel closes it. A touch outside the snackbar
     * dismisses it unless it is indefinite. A consumed touch returns true and does not reach the
     * view under the finger.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocusedView?.apply {
                if (visibility == View.VISIBLE && !isTouchedInView(currentFocusedView, ev)) {
                    clearFocus()
                    currentFocusedView = null
                    return true
                }
            }
            toolbarListView?.apply {
                if (visibility == View.VISIBLE && !isTouchedInView(toolbarListView, ev)) {
                    backPressManager.popView()
                    return true
                }
            }
            if (snackBarManager.isSnackbarShown) {
                val rect = Rect()
                snackBarManager.snackbar!!.view.getHitRect(rect)
                if (!rect.contains(ev.x.toInt(), ev.y.toInt())) {
                    if (snackBarManager.snackbar?.duration == Snackbar.LENGTH_INDEFINITE) {
                        return super.dispatchTouchEvent(ev)
                    }
                    if (snackBarManager.dismiss()) {
                        return true
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Tests the touch point against the view's visible rectangle. A null or non-visible view never
     * counts as touched.
     */
    private fun isTouchedInView(view: View?, ev: MotionEvent): Boolean {
        view?.apply {
            if (visibility == View.VISIBLE) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (outRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Records the current connectivity before registering, then listens for connectivity and
     * notification broadcasts until onStop.
     */
    override fun onStart() {
        super.onStart()
        DashboardConnectivityReceiver.setNetworkStatus(NetworkUtils.isConnected())
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registerNotificationReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(connectivityReceiver)
        unregisterNotificationReceiver()
    }

    /**
     * Alias over the public checkInitialInvalidDbLoad field, used by setObserver.
     */
    private var isInitialInvalidDbLoad: Boolean
        get() = checkInitialInvalidDbLoad
        set(status) {
            checkInitialInvalidDbLoad = status
        }

    /**
     * Disposes the Rx subscriptions, removes the session observer added in onCreate, schedules a
     * background document sync job and dismisses any shared dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        ZWLogger.d("onDestroy Called")
        disposable.dispose()
        sessionObserver?.let { AppController.getInstance().authenticatorAPI.removeSessionObserver(it) }
        DocumentSyncExecutor().scheduleJobInBackground()
        DialogUtils.getInstance().dismissDialog()
    }

    private fun unregisterNotificationReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
    }

    /**
     * Brings the drawer, action bar, swipe refresh and drive button in line with the current
     * sign-in state, then reloads the list. The sync-complete broadcast is sent afterwards through
     * sendBroadcast, not the local manager, whichever reload path ran.
     */
    fun invalidateUI(showProgressBar: Boolean) {
        invalidateLeftPanel()
        invalidateActionBar()
        invalidateSwipeRefresh(isUserSigned())
        showWdComponent()

        // Signed in and online, the list is fetched from the server (with the toolbar progress bar
        // when showProgressBar); otherwise the tab is shown again from the local database.
        lifecycleScope.launch {
            if (isUserSigned() && NetworkUtils.isConnected()) {
                viewModel.refreshDocuments(if (showProgressBar) progressBar else null)
            } else {
                viewModel.refreshDashboard()
            }

            sendBroadcast(Intent(WriterConstants.SYNCING_COMPLETE_BROADCAST))
        }
    }

    /**
     * Redraws the drawer for the sign-in state. Signed out, the header and email line are
     * clickable for sign-in and sign-up, and the sign-out and delete entries are hidden. Signed
     * in, it shows the stored name and email. It always sets the version and the import label.
     */
    fun invalidateLeftPanel() {
        val navigationDrawerHeaderLayout = findViewById<LinearLayout>(R.id.nav_headerLayout)
        val navigationEmailTextView = findViewById<TextView>(R.id.nav_emaiId)
        navigationDrawerHeaderLayout.isClickable = !isUserSigned()
        navigationEmailTextView.isClickable = !isUserSigned()

        try {
            (findViewById<View>(R.id.versionTxtView) as TextView).text = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        if (!isUserSigned()) {
            findViewById<View>(R.id.nav_signout).visibility = View.GONE
            findViewById<View>(R.id.nav_delete_account_layout).visibility = View.GONE
            findViewById<View>(R.id.delete_account_view).visibility = View.GONE
        } else {
            findViewById<View>(R.id.nav_signout).visibility = View.VISIBLE
            findViewById<View>(R.id.nav_delete_account_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.delete_account_view).visibility = View.VISIBLE
        }

        // Uses IAMOAuth2SDK's own signed-in check here, not isUserSigned. SignedInPhotoCallback
        // checks isUserSigned again when the photo arrives and shows the default image if that is
        // now false.
        if (IAMOAuth2SDK.getInstance(this).isUserSignedIn) {
            lifecycleScope.launch(Dispatchers.IO) {
                val currentUser = IAMOAuth2SDK.getInstance(applicationContext).currentUser
                currentUser?.getPhoto(applicationContext, SignedInPhotoCallback())
            }
        } else {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_user_profile, null)
            PhotoFetchCallback().photoFetchComplete(drawable)
        }

        name = this.findViewById(R.id.name)
        if (isUserSigned()) {
            setUserName(AuthTokenUtils.getUsernameFromPref(this))
        } else {
            setUserName(resources.getString(R.string.ui_signin))
        }
        name!!.textSize = 16f

        email = this.findViewById(R.id.nav_emaiId)

        if (!isUserSigned()) {
            setUserEmailId(
                String.format(
                    resources.getString(R.string.ui_signup),
                    "Zoho"
                )
            )
            // Signed out, the sign-up text is underlined. The signed-in branch replaces all paint
            // flags with ANTI_ALIAS_FLAG, which removes the underline.
            email!!.paintFlags = email!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            setUserEmailId(AuthTokenUtils.getEmailIdFromPref(this))
            email!!.paintFlags = Paint.ANTI_ALIAS_FLAG
        }
        email!!.textSize = 14f

        val importTextView: TextView = findViewById(R.id.nav_import)
        if (isUserSigned()) {
            importTextView.setText(R.string.ui_uploaddocuments)
        } else {
            importTextView.setText(R.string.ui_importdocuments)
        }
    }

    fun invalidateSwipeRefresh(enable: Boolean) {
        swipeRefreshLayout.isEnabled = enable
    }

    fun isUserSigned(): Boolean = AppController.getInstance().authenticatorAPI.isUserSignedIn

    /**
     * Adds at most one splash, replacing android.R.id.content so it covers the whole layout.
     * executePendingTransactions makes getSplashFragment find it straight away.
     */
    fun showSplashScreen() {
        if (getSplashFragment() == null) {
            val fragTransaction = supportFragmentManager.beginTransaction()
            fragTransaction.setCustomAnimations(R.anim.splash_fade_in, R.anim.splash_fade_out, R.anim.splash_fade_in, R.anim.splash_fade_out)
            fragTransaction.replace(android.R.id.content, SplashScreen(), SPLASH_TAG)
            fragTransaction.commit()
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * true waits 1 second before removing the splash. false removes it now.
     */
    fun hide(delayed: Boolean) {
        if (delayed) {
            Handler().postDelayed({ hide() }, 1000)
        } else {
            hide()
        }
    }

    /**
     * Exceptions from the removal are only printed, so a failed commit leaves the splash in place
     * without crashing.
     */
    fun hide() {
        try {
            val fragment = getSplashFragment()
            if (null != fragment) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
                supportFragmentManager.executePendingTransactions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getSplashFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(SPLASH_TAG)
    }

    /**
     * The splash is removed before super saves state, because a fragment commit after state is
     * saved throws IllegalStateException.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        hide(false)
        super.onSaveInstanceState(outState)
    }

    private fun registerNotificationReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("zw.app.new_notification")
            addAction("zw.app.notification_view")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            notificationReceiver,
            intentFilter
        )
    }

    /**
     * Replaces the notification item's icon with a fresh bitmap of NotificationTextAwesome. It
     * does nothing before the menu exists or while the item has been removed.
     */
    internal fun updateNotiCount() {
        if (menu != null) {
            val menuItem = menu!!.findItem(R.id.menu_notification)
            if (null != menuItem) {
                menuItem.icon = BitmapDrawable(
                    BitmapUtil.viewToBitmap(
                        getNotificationIcon(R.string.notification)
                    )
                )
            }
        }
    }

    /**
     * Only a successful FILE_CHOOSER result is handled. Its Uri, null when no data came back, goes
     * to ImportDocumentHandler. Cancelled pickers and other request codes are ignored.
     */
    fun processActivityResult(activity: WriterBaseActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            WriterConstants.REQUESTCODES.FILE_CHOOSER.value -> if (resultCode == Activity.RESULT_OK) {
                val uri = data?.data
                ImportDocumentHandler(activity, AppController.getInstance().privateNetworkAPI).openDocument(uri)
            }
            else -> {
            }
        }
    }

    /**
     * Registers a CloseDrawerListener carrying the callback, then closes the drawer only if it is
     * open. Drawer actions run from the callback's onDrawerClosed.
     */
    private fun closeDrawer(drawerCallback: DrawerCallback?) {
        drawerLayout!!.addDrawerListener(
            CloseDrawerListener(
                drawerCallback,
                drawerLayout!!
            )
        )

        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawer(GravityCompat.START)
        }
    }

    // This takes care of clicks in various layouts in the dashboard.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.doc_category_text_teams -> closePanel(object :
                AnimationCallback {
                override fun onFinished() {
                    TeamsListingFragment.openFragment(this@DashboardActivity)
                }
            })

            R.id.doc_category_layout_all_documents -> closePanel(object :
                AnimationCallback {
                override fun onFinished() {
                    viewModel.currentTab.value =
                        AppController.getInstance().allDocuments
                }
            })
            // sortBy is written with the skip flag set, so only the following currentTab change
            // reloads. The shared (2) and offline (1, in moveToOfflineTab) cases do the same.
            R.id.doc_category_layout_owned -> closePanel(object : AnimationCallback {
                override fun onFinished() {
                    setDontNotifyToObserver(true)
                    viewModel.sortBy.value = 1

                    viewModel.currentTab.value =
                        AppController.getInstance().owned
                }
            })
            R.id.doc_category_layout_sharedwithme -> closePanel(object : AnimationCallback {
                override fun onFinished() {
                    setDontNotifyToObserver(true)
                    viewModel.sortBy.value = 2
                    viewModel.currentTab.value =
                        AppController.getInstance().shared
                }
            })
            R.id.doc_category_layout_offline -> {
                closePanel(object : AnimationCallback {
                    override fun onFinished() {
                        moveToOfflineTab()
                    }
                })
            }

            // The choice is stored as the default listing type before listingType changes, which
            // rebuilds the adapter.
            R.id.show_list -> {
                ZWLogger.addEvent("Toggle Listing")
                AppController.getInstance().preferenceAPI.defaultListingType = 1
                changeListType(1)
            }
            R.id.show_grid -> {
                ZWLogger.addEvent("Toggle Listing")
                AppController.getInstance().preferenceAPI.defaultListingType = 0
                changeListType(0)
            }
            // The tag TAG_SORTING lets the sortBy observer find the open sheet and redraw it.
            R.id.sort_by -> {
                ZWLogger.addEvent("Sort Listing")
                val sortingBottomSheet = SortingBottomSheet()
                supportFragmentManager.apply {
                    beginTransaction().apply {
                        add(sortingBottomSheet, "TAG_SORTING")
                        commit()
                    }
                }
            }
            R.id.open_wd_component -> {
                if (NetworkUtils.isConnected()) {
                    openWDComponent()
                } else {
                    Toast.makeText(
                        this, resources.getString(R.string.toast_no_internet_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            R.id.nav_headerLayout -> {
                ZWLogger.addEvent("Sign In")
                if (!isUserSigned()) {
                    // A non-empty secureErrorFileIds list blocks sign-in with the no-internet
                    // toast, even when online. The sign-up branch below follows the same rule.
                    if (AppController.getInstance().preferenceAPI.secureErrorFileIds.isEmpty()) {

                        if (NetworkUtils.isConnected()) {
                            closeDrawer(null)
                            AppController.getInstance().authenticatorAPI.signIn(this, null, -1)
                        } else {
                            ToastUtils.makeToastLong(
                                this,
                                resources.getString(R.string.toast_no_internet_error)
                            )
                        }
                    } else {
                        ToastUtils.makeToastLong(this, R.string.toast_no_internet_error)
                    }
                }
            }

            R.id.nav_emaiId -> {
                ZWLogger.addEvent("Sign up")
                if (!isUserSigned()) {

                    if (AppController.getInstance().preferenceAPI.secureErrorFileIds.isEmpty()) {

                        if (NetworkUtils.isConnected()) {
                            // For sign-up, the drawer is closed only after sign-up completes.
                            // Errors leave it open.
                            AppController.getInstance().authenticatorAPI.signUp(this, object :
                                SignInListener {

                                override fun signInCompleted(extras: Any?) {
                                    closeDrawer(null)
                                }

                                override fun signInError(extras: Any?) {
                                }

                            })
                        } else {
                            ToastUtils.makeToastLong(
                                this,
                                resources.getString(R.string.toast_no_internet_error)
                            )
                        }
                    } else {
                        ToastUtils.makeToastLong(this, R.string.toast_no_internet_error)
                    }
                }
            }

            R.id.nav_import -> {
                ZWLogger.addEvent("Import Documents")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {
                        lifecycleScope.launch {
                            WriterDataAccessor.getInstance().getDocsAPI()
                                .importDocuments(this@DashboardActivity)
                        }
                    }
                })
            }
            R.id.nav_community -> {
                ZWLogger.addEvent("Community")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {
                        BrowserUtils.openCustomTab(
                            this@DashboardActivity,
                            TypeOfUrl.COMMUNITY
                        )
                    }
                })
            }

            R.id.nav_feedback -> {
                ZWLogger.addEvent("Feedback")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {
                        lifecycleScope.launch {
                            WriterDataAccessor.getInstance().getDocsAPI()
                                .sendFeedback(this@DashboardActivity)
                        }
                    }
                })
            }

            // Opens the store app's page for this package, and falls back to the web page when no
            // app handles market URIs.
            R.id.nav_rateApp -> {
                ZWLogger.addEvent("Rate Our App")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {
                        val appPackageName = packageName
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$appPackageName")
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                )
                            )
                        }
                    }
                })
            }

            R.id.nav_license -> {
                ZWLogger.addEvent("Open Source Licenses")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {
                        val intent = Intent(
                            this@DashboardActivity,
                            OpenSourceLicensesActivity::class.java
                        )
                        this@DashboardActivity.startActivity(intent)
                        AndroidUtils.overrideEnterAnimation(this@DashboardActivity)
                    }
                })
            }
            R.id.nav_terms -> {
                ZWLogger.addEvent("Terms Of Service")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {
                        BrowserUtils.openCustomTab(
                            this@DashboardActivity, TypeOfUrl.TERMS_OF_SERVICE
                        )
                    }
                })
            }
            R.id.nav_privacy -> {
                ZWLogger.addEvent("Privacy Policy")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {

                        BrowserUtils.openCustomTab(
                            this@DashboardActivity,
                            TypeOfUrl.PRIVACY_POLICY
                        )
                    }
                })
            }

            R.id.nav_signout -> {
                ZWLogger.addEvent("Sign out")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {

                        // Logs out at once with no warning dialog. Offline or signed-out taps only
                        // show the no-internet toast.
                        if (NetworkUtils.isConnected() && isUserSigned()) {
                            lifecycleScope.launch { performLogout(this@DashboardActivity) }

                        } else {
                            ToastUtils.makeToastLong(
                                this@DashboardActivity,
                                resources.getString(R.string.toast_no_internet_error)
                            )
                        }
                    }
                })
            }

            R.id.nav_delete_account_layout -> {
                ZWLogger.addEvent("Delete Account")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {
                        deleteAccountDialog()
                    }
                })
            }

            R.id.nav_analytics -> {
                ZWLogger.addEvent("Analytics")
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {
                        AppticsHelper.openSettings(this@DashboardActivity)
                    }
                })
            }

            // The button is disabled for 1 second so that rapid taps create one document.
            R.id.fab -> {
                ZWLogger.addEvent("Create New document")
                // Block repeated taps for a second
                view!!.isEnabled = false
                view.postDelayed({
                    try {
                        view.isEnabled = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 1000)

                // currentDirectory must hold a value here, otherwise the !! throws. At the top
                // level it is "folder".
                createNewDocument(this, viewModel.currentDirectory.value!!)
            }

            R.id.empty_layout -> {
                ZWLogger.addEvent("Create New document")
                val empty_view_text =
                    view!!.findViewById<View>(R.id.empty_view_text) as TextView
                // Creates a document only while the empty view shows the tap-to-create
                // description. Other empty states ignore the tap.
                if ((empty_view_text.text as String) == resources.getString(R.string.ui_tap_to_create_new_directory)) {
                    view.isEnabled = false
                    view.postDelayed({
                        try {
                            view.isEnabled = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 1000)

                    createNewDocument(this, viewModel.currentDirectory.value!!)
                }
            }

            // Retries a server reload with the toolbar progress bar.
            R.id.retry_now -> {
                lifecycleScope.launch {

                    viewModel.refreshDocuments(progressBar)
                }
            }
            R.id.nav_preferences -> {
                ZWLogger.addEvent("Preferences")
                // The first visit clears the preferences indicator dot for good.
                if (!preferenceAPI.navPreferencesIndicatorVisibleStatus) {
                    preferenceAPI.setNavPreferencesIndicatorVisibleDone()
                    invalidateNavPreferenceIndicator()
                }
                closeDrawer(object : DrawerCallback() {
                    override fun onDrawerClosed(drawerView: View) {
                        openPreferenceFragment()
                    }
                })
            }
        }
    }

    private fun invalidateNavPreferenceIndicator() {
        navPreferencesIndicator.visibility =
            if (!preferenceAPI.navPreferencesIndicatorVisibleStatus) View.VISIBLE else View.GONE
    }

    /**
     * To show delete account dialog
     */
    private fun deleteAccountDialog() {
        val view = layoutInflater.inflate(R.layout.account_deletion_confirmation_layout, null)
        val deleteAccountTxt = view.findViewById<TextView>(R.id.delete_account_txt)
        val cancelDeleteTxt = view.findViewById<TextView>(R.id.cancel_delete_txt)

        deleteAccountTxt.setOnClickListener {
            mAlertDialogAPI.dismissDialog()
            closeAccount()
        }

        cancelDeleteTxt.setOnClickListener {
            mAlertDialogAPI.dismissDialog()
        }

        mAlertDialogAPI.showAlertDialog(view)
    }

    /**
     * To show delete account error dialog
     */
    private fun deleteAccountErrorDialog() {
        val view = layoutInflater.inflate(R.layout.account_deletion_error_layout, null)
        val deleteAccountRetry = view.findViewById<TextView>(R.id.delecte_account_retry)
        val deleteAccountCancelRetry = view.findViewById<TextView>(R.id.delete_account_cancel_retry)

        deleteAccountRetry.setOnClickListener {
            closeAccount()
            mAlertDialogAPI.dismissDialog()
        }

        deleteAccountCancelRetry.setOnClickListener {
            mAlertDialogAPI.dismissDialog()
        }

        mAlertDialogAPI.showAlertDialog(view)
    }

    /**
     * To close account
     */
    private fun closeAccount() {
        AppController.instance.authenticatorAPI.closeAccount(
            this,
            object : CloseAccountListener {
                override fun closeAccountSuccess() {
                    showAccountDeletionSuccessSnackBar()
                }

                override fun closeAccountFailure() {
                    deleteAccountErrorDialog()
                }

            },
            null
        )
    }

    /**
     * To show account deletion success snackbar
     */
    private fun showAccountDeletionSuccessSnackBar() {
        val infoText: String = resources.getString(R.string.delete_account_success_message)
        val buttonText: String = resources.getString(R.string.delete_account_success_dismiss)
        snackBarManager.makeSnackBar(infoText, true, buttonText, null, false, false, null, null)
    }

    /**
     * To move to offlime tab
     */
    private fun moveToOfflineTab() {
        if (snackBarManager.isSnackbarShown) {
            snackBarManager.dismiss()
        }
        setDontNotifyToObserver(true)
        viewModel.sortBy.value = 1
        viewModel.currentTab.value = AppController.instance.offline
    }

    /**
     * Presenting alert dialog while logout
     */
    suspend fun presentLogoutWarning(): Boolean =
        suspendCancellableCoroutine { continuation ->
            val positiveText = resources.getString(R.string.ui_signout)

            val message = resources.getString(R.string.title_are_you_sure_you_want_to_signout)

            val alertTitle = resources.getString(R.string.ui_signout).uppercase(Locale.getDefault())

            val cancel = resources.getString(R.string.title_cancel)

            DialogUtils.getInstance().twoButtonDialog(
                this,
        positiveText,
        message,
        alertTitle,
        cancel,
        false,
        object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                continuation.resume(which == DialogAction.POSITIVE)
            }
        },
        null
            )
        }

    /**
     * To add data bus of key name
     *
     * @param resID
     * @param dataBus
     */
    override fun addDataBus(resID: String, dataBus: FragmentDataBus) {
        if (fragmentDataBuses.containsValue(resID, dataBus).not()) {
            fragmentDataBuses[resID] = dataBus
        }
    }

    /**
     * To remove FragmentDatabus
     *
     * @param resID
     * @param dataBus
     */
    override fun removeDataBus(resID: String, dataBus: FragmentDataBus) {
        if (fragmentDataBuses.containsValue(resID, dataBus)) {
            fragmentDataBuses.removeMapping(resID, dataBus)
        }
    }

    /**
     * Returns the data bus of the given type for the key, registering a document data provider when the key has none
     */
    override fun <T : FragmentDataBus> getDataBus(key: String, type: Class<T>): FragmentDataBus? {
        var dataBusList = fragmentDataBuses.getCollection(key)
        if (dataBusList == null) {
            addDataBus(key,DocumentDataProvider(this,key))
            dataBusList = fragmentDataBuses.getCollection(key)
        }
        dataBusList.forEach {
            if (type.isAssignableFrom(it.javaClass)) {
                return it
            }
        }
        return null
    }

    /**
     * To get the snackbar manager
     */
    fun getSnackbarManager(): SnackBarManager {
        return snackBarManager
    }

    /**
     * To notify team switch
     */
    private fun notifyTeamSwitch(teamName: String) {
        // The team name fills the format placeholder of the success string in a non-dismissable
        // snackbar.
        val infoText: String = resources.getString(R.string.ui_team_switch_success)
        snackBarManager.makeSnackBar(
            String.format(infoText, teamName), false, null, null, false, false, null, null
        )
    }

    /**
     * To notify no internet snackbar
     */
    private fun notifyNoInternetSnackBar() {
        if (!NetworkUtils.isConnected() && !snackBarManager.isSnackbarShown && viewModel.currentTab.value != AppController.instance.offline) {
            val infoText: String = resources.getString(R.string.ui_no_internet_available_snackbar)
            snackBarManager.makeSnackBar(
                infoText,
                true,
                resources.getString(R.string.ui_snack_bar_dismiss),
                resources.getString(R.string.ui_snack_bar_switch_offline),
                false,
                false,
                object : SnackbarActionCallback {
                    override fun onActionClick(view: View) {
                        moveToOfflineTab()
                    }
                },
                null
            )
        }
    }

    /**
     * To open the WorkDrive file picker for Writer files
     */
    private fun openWDComponent() {
        val intent = FeaturesModule.openFilePicker(
            FilePickerType.WRITER,
            arrayListOf(),
            false,
            false,
            false,
            0,
            object : FilePickerMediator {
                override fun onFileShareList(
                    shareObjects: List<WDFilePickerShareObject>,
                    recipientEmailIds: List<String>,
                ) {}

                override fun onSelectedFile(fileModel: FileModel): Boolean {
                    lifecycleScope.launch { handleSelectedFile(this@DashboardActivity, fileModel) }
                    return true
                }
            },
        )
        startActivity(intent)
    }

    private fun isDontNotifiyToObserver(): Boolean {
        return dontNotifiyToObserver
    }

    private fun setDontNotifyToObserver(status: Boolean) {
        dontNotifiyToObserver = status
    }

    /**
     * Checking Signed or not
     */
    private fun showWdComponent() {
        if (isUserSigned()) {
            openWdComponent.visibility = View.VISIBLE
        } else {
            openWdComponent.visibility = View.GONE
        }
    }

    /**
     * On key down with Ctrl, N creates a document in the current directory and O starts an import.
     * Both consume the event. Every other key goes to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.isCtrlPressed) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_N -> {
                    val currentDir = viewModel.currentDirectory.value

                    createNewDocument(this@DashboardActivity, currentDir!!)
                    return true
                }
                KeyEvent.KEYCODE_O -> {
                    lifecycleScope.launch {
                        performImport()
                    }
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The signed-in user's photo: if the user has signed out by the time it arrives, the default
     * image is shown instead.
     */
    inner class SignedInPhotoCallback : PhotoFetchCallback() {
        override fun photoFetchComplete(bitmap: Bitmap?) {
            if (isUserSigned()) {
                super.photoFetchComplete(bitmap)
            } else {
                photoFetchComplete(ResourcesCompat.getDrawable(resources, R.drawable.ic_user_profile, null))
            }
        }
    }

    /**
     * A fetched bitmap is wrapped in a BitmapDrawable and shown, and a null bitmap changes
     * nothing. Both fetch start and fetch failure show the default profile image.
     * invalidateLeftPanel calls the Drawable overload directly for signed-out users.
     */
    open inner class PhotoFetchCallback : ImageLoadingLibrary.PhotoFetchCallback {
        override fun photoFetchComplete(bitmap: Bitmap?) {
            if (bitmap != null) {
                photoFetchComplete(BitmapDrawable(resources, bitmap))
            }
        }

        fun photoFetchComplete(bm: Drawable?) {
            if (bm != null) {
                setUserImage(bm)
            }
        }

        override fun photoFetchFailed(error: ImageErrorCodes) {
            val drawable =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_user_profile,
                    null
                )
            setUserImage(drawable)
        }

        override fun photoFetchInitiated(placeHolder: Drawable?) {
            val drawable =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_user_profile,
                    null
                )
            setUserImage(drawable)
        }
    }
}
