/*
 * Runs a file-picker screen: onCreate reads the launch extras, applies the stored night mode and
 * opens a FileListMainFragment on a private space, a workspace or the folder lists chosen by the
 * stored organization type. Nearly every network step first asks the kit's OAuth helper for a
 * token and hands it to a callback object that holds this activity; those callbacks call back into
 * the public methods here. Toolbar bottom sheets report picks through one shared listener, which
 * leads to methods such as onBottomSheetWorkspaceObjectSelected. Shared fields such as
 * mTeamFolderBottomSheetCurrentObject, currentFileListType, mSubFolderFile and the breadcrumb id
 * list decide what a pull-to-refresh, the toolbar title and the back key act on. Chosen files go
 * to AttachFilesFragment, downloads run in DownloadService and report back through local
 * broadcasts, and results go to the initializer's mFilesListener before the activity finishes.
 */
package com.zoho.work.drive.kit.module.file

import android.animation.Animator
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.bottomsheets.OrganizationSwitchBottomSheet
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import com.zoho.work.drive.kit.Model.WDFilePickerDownloadObject
import com.zoho.work.drive.kit.Model.WDFilePickerShareObject
import com.zoho.work.drive.kit.Retrofit.ApiClient
import com.zoho.work.drive.kit.Retrofit.UserRoleModel
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.WDThemeMode
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.adapters.FilesListAdapter
import com.zoho.work.drive.kit.adapters.FilesListAdapterListener
import com.zoho.work.drive.kit.adapters.FolderNavigationAdapter
import com.zoho.work.drive.kit.apis.ZDocsAPIs
import com.zoho.work.drive.kit.apis.ZDocsURL
import com.zoho.work.drive.kit.base.BaseActivity
import com.zoho.work.drive.kit.base.singleArgViewModelFactory
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet
import com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout
import com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshes
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.dto.DocsUserRoleDto
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.db.dto.WorkspaceDto
import com.zoho.work.drive.kit.features.constants.FilePickerType
import com.zoho.work.drive.kit.fragments.AttachFilesFragment
import com.zoho.work.drive.kit.interfaces.IAttachmentShareSelectionListener
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener
import com.zoho.work.drive.kit.interfaces.IOrganizationSwitchListener
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.files.filemain.FileListMainFragment
import com.zoho.work.drive.kit.module.files.filemain.FileListMainFragmentListener
import com.zoho.work.drive.kit.services.DownloadService
import com.zoho.work.drive.kit.utils.DocsUtil
import com.zoho.work.drive.kit.utils.FilePathUtils
import com.zoho.work.drive.kit.utils.ImageUtils
import com.zoho.work.drive.kit.utils.NetworkUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil
import com.zoho.work.drive.kit.views.CustomTextView
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdActivityFilesBinding
import com.zoho.workdrive.webservice.handler.dbhandler.FileDbHandler
import io.reactivex.functions.Consumer
import java.io.File
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also serves as the breadcrumb listener: the FolderNavigationAdapter built in loadHeaderFiles
 * gets this activity, and a tapped crumb reaches onSubFolderClicked.
 */
class FilesActivity : BaseActivity<FilesViewModel>() ,
    IFolderNavigationListener {
    /**
     * One listener instance, created with the activity, is handed to every FileListMainFragment
     * that initFileListFragment builds, so each replacement fragment reports back to the same
     * object.
     */
    private val fileListMainFragmentListener: FileListMainFragmentListener =
        FilesActivityFileListListener(this)


    private var mFilesListAdapter: FilesListAdapter? = null
    lateinit var binding: WdActivityFilesBinding

    /**
     * Stays -1 until getOrganizationType copies the stored value. The log text in onCreate ties 1,
     * 2 and 3 to personal, team and enterprise editions; any other value reaches the else
     * branches, which only log or hide the organization icon.
     */
    var mOrganizationType = -1
    var mIsToShowSwitchedOrg = false
    /**
     * Starts at 0 and is overwritten only when the launch intent carries the files-type extra.
     * setAdapter passes it to FilesListAdapter, and the workspace bundle built in onCreate
     * forwards it to the fragment.
     */
    var mWDKitActionType = 0
    /**
     * Set to 45 when the private space is the current root, to 2 for a workspace, or to the item
     * type of a PrivateSpaceObjectModel on refresh. onSelectedFilesListClicked sends it to
     * AttachFilesFragment as the selected file list type.
     */
    var currentFileListType = 0
    /**
     * The Team passed to the team and enterprise sheets as their current object.
     * showTeamsBottomSheet and showEnterpriseBottomSheet fill it from the stored team id the first
     * time it is null and then keep it.
     */
    var mTeamBottomSheetCurrentObject: Any? = null
    /**
     * Holds a Workspace, a PrivateSpaceObjectModel or a PrivateSpace. Its runtime type picks the
     * pull-to-refresh branch, the toolbar title and whether a workspace goes into the
     * AttachFilesFragment bundle, so any new type stored here needs handling in those checks.
     */
    var mTeamFolderBottomSheetCurrentObject: Any? = null
    /**
     * Stays -1 when the launch intent has no maximum-attachment extra. The value is passed
     * unchanged to each FileListMainFragment.
     */
    private var mMaxFileAttachmentCount = -1
    lateinit var mDownloadFilesList: List<Files>
    lateinit var mShareFilesList: List<Files>
    /**
     * Filled from the recipient list extra with addAll, so it appends to whatever is already here.
     * It is handed back unchanged with every download or link list given to mFilesListener.
     */
    var mRecipientsEmailIDList = ArrayList<String>()
    /**
     * onSelectedFilesListClicked reads this list. When it is empty, that method shows a toast and
     * opens nothing.
     */
    var mSelectedFiles = ArrayList<FileDto>()
    var mSelectedFileList: MutableList<Files> = ArrayList()
    var mSelectedFilesToDownloadList = ArrayList<Files>()

    /**
     * The total that downloadReceiver compares mDownloadedCount against before it closes the
     * progress dialog. Both counters go back to 0 when the full download list arrives.
     */
    var mSelectedFilesToDownloadCount = 0
    /**
     * Raised once for each completed download broadcast. For example, with a total of 3 the dialog
     * closes after the third completion, when 3 equals 3.
     */
    private var mDownloadedCount = 0
    /**
     * Paths and File objects from each completed download broadcast are collected here. Entries
     * are added only when the broadcast carries them.
     */
    private var mDownloadFilePathList = ArrayList<String>()
    private var mDownloadFileObjectList = ArrayList<File>()
    /**
     * The default for the org-folder flag in the AttachFilesFragment bundle. When the current root
     * is a Workspace, that workspace's own org-team-folder flag replaces it.
     */
    var isFromOrgFolderFiles = false
    var mCurrentParentObject: Any? = null
    /**
     * Becomes true only after initFileListFragment commits a fragment. While it is true,
     * onBackPressed hands the back key to that fragment and skips the breadcrumb handling.
     */
    private var isFileMainFragmentinit = false
    /**
     * Read from the enable-attachment extra and copied into the fragment and AttachFilesFragment
     * bundles.
     */
    private var mWDIsForCRM = false
    var mIsCallListener = true

    /**
     * Both pull-to-refresh layouts share this consumer. It reloads the current view in priority
     * order: an open subfolder first, then a Workspace root, then a PrivateSpaceObjectModel root.
     * When none of these apply, nothing is reloaded.
     */
    private val swipeListener = Consumer<LottiePullToRefreshes> {
        if (it != null) {
            // call file list api
            if (mSubFolderFile != null) {

                PrintLogUtils.getInstance().printLog(
                    1,
                    it.javaClass.name,
                    "-----Check FilesActivity LottiePullToRefreshes Sub Folder Name:" + mSubFolderFile!!.name
                )
                // onSubFolderClicked stores the same folder again and requests a fresh token
                // before the view model reloads under that folder, so a refresh keeps the
                // breadcrumb as it is.
                mSubFolderFile?.let { onSubFolderClicked(it.resourceId, mSubFolderFile) }
            } else if (mTeamFolderBottomSheetCurrentObject is Workspace) {
                // onBottomSheetWorkspaceObjectSelected clears the breadcrumb and reloads from the
                // workspace root, so a refresh here works like choosing the same workspace again.
                currentFileListType = 2
                onBottomSheetWorkspaceObjectSelected(mTeamFolderBottomSheetCurrentObject as Workspace)
                PrintLogUtils.getInstance().printLog(
                    1,
                    it.javaClass.name,
                    "-----Check FilesActivity LottiePullToRefreshes Workspace:" + (mTeamFolderBottomSheetCurrentObject as Workspace).name
                )
            } else if (mTeamFolderBottomSheetCurrentObject is PrivateSpaceObjectModel) {
                PrintLogUtils.getInstance().printLog(
                    3,
                    it.javaClass.name,
                    "-----Check FilesActivity LottiePullToRefreshes BOTTOM_SHEET_TEAM_FOLDER_LIST PrivateSpaceObjectModel:" + (mTeamFolderBottomSheetCurrentObject as PrivateSpaceObjectModel).getPrivateSpaceName() + ":" + (mTeamFolderBottomSheetCurrentObject as PrivateSpaceObjectModel).getIntItemType()
                )
                // Sets the toolbar title before the reload starts. The first argument, 6, only
                // appears in the log output of setTeamFolderText.
                setTeamFolderText(
                    6,
                    true,
                    true,
                    (mTeamFolderBottomSheetCurrentObject as PrivateSpaceObjectModel).getPrivateSpaceName(),
                    null,
                    -1
                )
                // The model's item type is both the list type recorded here and the argument to
                // loadPrivateSpace, so the two always match after a refresh.
                currentFileListType =
                    (mTeamFolderBottomSheetCurrentObject as PrivateSpaceObjectModel).getIntItemType()

                viewModel.loadPrivateSpace((mTeamFolderBottomSheetCurrentObject as PrivateSpaceObjectModel).getIntItemType())
            }
        }
    }

    /**
     * Gives other classes the same listener, which replays the animation while the initial-load
     * layout is visible.
     */
    fun getLoopListener(): Animator.AnimatorListener {
        return loopListener
    }

    /**
     * The order of steps matters. viewModel is set from the lazy model delegate before
     * super.onCreate, binding exists before any view is touched, extras are read before setAdapter
     * and the bundles use them, and getOrganizationType runs before the edition branch below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = model

        super.onCreate(savedInstanceState)

        val sharedPref = SharedPref.getInstance()
        // The mode comes from SharedPref. When the instance is null or the mode is unknown, the
        // current default night mode stays. AppCompatDelegate.setDefaultNightMode applies to the
        // whole app, not just this screen.
        when (sharedPref?.getThemeMode()) {
            WDThemeMode.WD_LIGHT_MODE -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            WDThemeMode.WD_DARK_MODE -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            WDThemeMode.WD_FOLLOW_SYSTEM -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            else -> {
            }
        }

        // binding is lateinit, so every view access in this class depends on this assignment
        // happening first. The cast assumes the layout generates WdActivityFilesBinding.
        binding =
            DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.wd_activity_files) as WdActivityFilesBinding


        ZDocsAPIs.getInstance()

        // Each extras read uses a non-null assertion, so this activity must be started with an
        // extras bundle; newIntent always supplies one. A missing key leaves the field at its
        // default.
        intent.extras!!.let {

            if (it.containsKey("zoho_files_type"))
                mWDKitActionType = it.getInt("zoho_files_type")
        }
        intent.extras!!.let {

            if (it.containsKey("enable_attachment")) {
                mWDIsForCRM =
                    it.getBoolean("enable_attachment")
            }

        }
        intent.extras!!.let {

            if (it.containsKey("recipient_email_id_list")) {
                val mRECIPIENTS_EMAIL_ID_LIST =
                    it.getStringArrayList("recipient_email_id_list")
                if (mRECIPIENTS_EMAIL_ID_LIST != null) {

                    mRecipientsEmailIDList.addAll(mRECIPIENTS_EMAIL_ID_LIST)
                }
            }
        }

        intent.extras!!.let {
            if (it.containsKey("is_to_show_recipient_link_ui")) {
                // The false default here is never used, because the branch runs only when the key
                // is present.
                mIsShowRecipientUI =
                    it.getBoolean("is_to_show_recipient_link_ui", false)
            }
        }

        intent.extras!!.let {
            if (it.containsKey("wd_max_file_attachment_count")) {
                mMaxFileAttachmentCount = it.getInt("wd_max_file_attachment_count")

            }
        }


        intent.extras!!.let {
            if (it.containsKey("docs_offline_bundle")) {
                if (it.containsKey("files_object")) {
                    val offlineFileObject: Files = it.getSerializable("files_object") as Files
                    val mFilePath = it.getString("file_path")
                }
            }
        }

        binding.lifecycleOwner = this

        // The view model gets the same extras bundle the fields above were read from.
        viewModel.init(intent.extras)
        val sharedpref = SharedPref.getInstance()
        // After an earlier successful initial load, the screen opens at once from stored ids. A
        // stored private space wins; otherwise the stored team id is used to look up a workspace
        // row in Room. The non-null assertion throws if SharedPref has no instance.
        if (sharedpref?.isInitialLoadSuccess()!!) {
            if (sharedpref.getPrivateSpaceId() != null) {

                loadPrivateSpaceByDefault()
            } else if (sharedpref.getTeamId() != null) {

                // The stored team id is used as a workspace id for this lookup, as in initToolBar
                // and onInitialLoadSuccess.
                val workspaceDto = FilesAppDataBase.getDatabase(application).workSpaceDao()
                    .getWorkSpaceFromID(SharedPref.getInstance()?.getTeamId())

                val bundle = Bundle()
                // The fragment bundle repeats the files type, attachment and recipient-UI flags,
                // so the fragment sees the same options as the activity.
                bundle.putSerializable("parentWorkspaceFile", DbHandler.INSTANCE.getWorkspaceFromDto(workspaceDto) as Serializable?)
                bundle.putInt(
                    "zoho_files_type",
                    mWDKitActionType
                )
                bundle.putBoolean("enable_attachment", mWDIsForCRM)
                bundle.putBoolean("is_to_show_recipient_link_ui", mIsShowRecipientUI)

                initFileListFragment(bundle)
            }
        }
        // The paging rows are cleared before getLicenseObject and getTeamFolderList check them,
        // later in this method, through isPagingIDExists on the same table.
        FilesAppDataBase.getDatabase(this).apiFetchLoaderDao().deleteApiFetchTable()
        getOrganizationType()
        setAdapter()
        setObservers()
        initToolBar()

        hideBottomSelectionLayout()

        // The user roles are fetched only until getRolesAPI gets a successful response and sets
        // this flag. While the flag is false, this onCreate skips the license and organization
        // chain below.
        val rolesApiFetch = SharedPref.getInstance()?.getRolesApiFetch()!!
        if (!rolesApiFetch) {
            getRolesAPI()
        } else {
            val org_id = SharedPref.getInstance()?.getOrganizationID()
            if (org_id != null) {

                // The switched-organization extra is read only when roles are already fetched and
                // an organization id is stored.
                if (intent.extras!!.containsKey("is_to_load_switched_org")) {
                    mIsToShowSwitchedOrg = intent.extras!!.getBoolean(
                        "is_to_load_switched_org"
                    )
                }
                getLicenseObject(org_id)
            }

        }
        // This choice by edition runs on every create, even after a stored-id path above. Each
        // initFileListFragment call replaces the fragment in the container, so the last one
        // committed is the one shown.
        when (mOrganizationType) {

            1 -> {

                loadPrivateSpaceByDefault()

                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check FilesActivity onCreate PERSONAL_EDITION------"
                )
            }

            2 -> {
                var team: Team? = DbHandler.INSTANCE.getTeamFromId(this, SharedPref.getInstance()?.getTeamId())
                if (team != null) {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check FilesActivity onCreate TEAM_EDITION:" + team.name
                    )
                    // false marks this as a non-initial load, so getTeamFolderList asks for 1000
                    // items rather than 5000.
                    getTeamFolderList(team.id, false, true)
                } else {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check FilesActivity onCreate TEAM_EDITION NULL--------"
                    )
                }
            }

            3 -> {
                var team: Team? = DbHandler.INSTANCE.getTeamFromId(this, SharedPref.getInstance()?.getTeamId())
                if (team != null) {

                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check FilesActivity onCreate ENTERPRISE_EDITION :" + team.name
                    )

                    getOrgFoldersList(team)
                } else {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check FilesActivity onCreate ENTERPRISE_EDITION  NULL--------"
                    )
                    // The org folder request still goes out without a team, with a null Team.
                    getOrgFoldersList(null)
                }

            }
            else -> {
                PrintLogUtils.getInstance().printLog(
                    1,
                    "",
                    "-----Check FilesActivity activity_file_list_toolbar_layout click else------"
                )
            }
        }

        //refresh layout
        binding.activityFileListSwipeLayout.refreshes().subscribe(swipeListener)

        // Both refresh layouts use one consumer, so a pull on the empty-state layout reloads the
        // same target as a pull on the list.
        binding.noFileSwipelayout.refreshes().subscribe(swipeListener)

        // A tap on the root header clears the breadcrumb ids and mSubFolderFile, hides the
        // breadcrumb bar and reloads the root. onBackPressed triggers this same path with
        // callOnClick when the last crumb is removed.
        binding.folderNameText.setOnClickListener {
            clearNavigationList()
            binding.activityFileListFolderNavigationLayout.visibility = View.GONE
            onRootFolderClick()
        }
    }

    /**
     * A paging row keyed by the organization id, "license" and 1 counts as proof that the license
     * was already fetched. In that case the license request is skipped and the chain goes straight
     * to getOrganizationList. The non-null assertion throws if the DAO lookup returns null.
     */
    private fun getLicenseObject(organizationID: String) {
        val isExists = DbHandler.INSTANCE.getFilesAppDataBaseInstance(this)
            .apiFetchLoaderDao()
            ?.isPagingIDExists(organizationID, "license", 1)
        PrintLogUtils.getInstance().printLog(
            3,
            javaClass.name,
            "-----Check FilesActivity onSuccess getLicenseObject isExists:" + isExists
        )

        if (!isExists!!) {
            val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()
            // As with every getOAuthToken call here, the call is skipped silently when the kit has
            // no OAuth helper. The callback receives the token and continues the chain.
            oAuthToken?.getOAuthToken(LicenseObjectCallback(this@FilesActivity, organizationID))
        } else {
            getOrganizationList(organizationID)
        }
    }

    /**
     * Only writes a log line; it makes no checks and changes no state.
     */
    private fun checkClientUserExpiryDate() {
        PrintLogUtils.getInstance().printLog(
            3,
            javaClass.name,
            "-----Check FilesActivity checkClientUserExpiryDate------"
        )
    }

    /**
     * Public so that token callbacks can continue the chain. getLicenseObject calls it directly
     * when the license row already exists.
     */
    fun getOrganizationList(organizationID: String) {

        val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()
        oAuthToken?.getOAuthToken(OrganizationListCallback(this@FilesActivity, organizationID))

    }

    private fun getOrganizationObject(organizationID: String) {
        val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()
        oAuthToken?.getOAuthToken(OrganizationObjectCallback(this@FilesActivity, organizationID))
    }

    /**
     * Finishes and restarts the activity with its own intent and no transition animation, so
     * onCreate reads the extras again. The breadcrumb, selections and download counters held in
     * fields start over. Android calls this only for changes the manifest declares as handled.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val uiMode =
            getResources().getConfiguration().uiMode
        val i = intent
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        startActivity(i)


    }

    /**
     * Reloads the root folder. The callback does the work once the token arrives, after the header
     * tap or onBackPressed has already cleared the breadcrumb.
     */
    fun onRootFolderClick() {
        val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()
        oAuthToken?.getOAuthToken(FilesActivityRootFolderClick(this@FilesActivity))
    }


    /**
     * These two root-folder navigation callbacks are accepted but take no action here; only
     * subfolder clicks trigger a reload.
     */
    override fun onPrivateSpaceRootFolderClicked(
        privateSpaceID: String?,
        privateSpaceObject: PrivateSpace?,
        clickedFilesObject: Files?
    ) {

    }

    override fun onRootFolderClicked(
        rootFolderID: String?,
        workspaceObject: Workspace?,
        clickedFilesObject: Files?
    ) {

    }

    /**
     * Records the clicked folder as the target for pull-to-refresh, then gets a token and passes
     * the folder and token to viewModel.updateParentId. The folder object is asserted non-null,
     * and the reload is keyed by that object.
     */
    override fun onSubFolderClicked(subFolderID: String?, clickedFilesObject: Files?) {
        mSubFolderFile = clickedFilesObject
        updateParentId(clickedFilesObject!!) { file, oAuth ->
            viewModel.updateParentId(
                file,
                oAuth
            )
        }
    }

    /**
     * The observer object holds this activity and follows the activity lifecycle, so results
     * arrive only while the screen is at least started.
     */
    private fun setObservers() {

        viewModel.initialLoadResult.observe(this, FilesActivitySetObserversCallBackObserver(this))

    }


    /**
     * Chooses the first view after the initial load, in the same priority as onCreate: a stored
     * private space, then the workspace row found by the stored team id. If that row is missing,
     * it calls loadPrivateSpaceByDefault.
     */
    fun onInitialLoadSuccess() {
        //show the workspace recent files as default

        if (SharedPref.getInstance()?.getPrivateSpaceId() != null) {


                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesActivity onInitialLoadSuccess 3------"
                )
                loadPrivateSpaceByDefault()
        } else if (SharedPref.getInstance()?.getTeamId() != null) {

            val workspaceDto = FilesAppDataBase.getDatabase(this).workSpaceDao()
                .getWorkSpaceFromID(SharedPref.getInstance()?.getTeamId())
            if (workspaceDto != null) {

                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesActivity onInitialLoadSuccess 1------"
                )

                val files = DbHandler.INSTANCE.getWorkspaceFromDto(workspaceDto)
                // Sets the workspace name in the toolbar before the fragment is created. 5 only
                // tags the log line.
                setTeamFolderText(
                    5,
                    true,
                    true,
                    files.name,
                    null,
                    -1
                )
                val bundle = Bundle()
                bundle.putSerializable("parentWorkspaceFile", files as Serializable?)
                initFileListFragment(bundle)
            } else {

                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesActivity onInitialLoadSuccess 2------"
                )
                loadPrivateSpaceByDefault()
            }
        } else {

            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesActivity onInitialLoadSuccess Else------"
            )
        }
    }


    /**
     * Opens the private space as the root and records it as the current object with list type 45.
     * This needs a stored private-space id: without one the model stays null, and casting it to
     * Parcelable throws.
     */
    private fun loadPrivateSpaceByDefault() {
        var privateSpaceObjectModel: PrivateSpaceObjectModel? = null
        val sharedpref = SharedPref.getInstance()
        sharedpref?.getPrivateSpaceId()?.let {
            privateSpaceObjectModel = PrivateSpaceObjectModel(
                resources.getString(R.string.wd_my_folders),
                it,
                R.drawable.wd_ic_my_folder_icon,
                45,
                -1,
                R.color.wd_color_mariner
            )
        }

        mTeamFolderBottomSheetCurrentObject = privateSpaceObjectModel
        currentFileListType = 45
        val bundle = Bundle()
        // The fragment reads the root from the parentPrivateFile key as a Parcelable, while
        // workspaces use a Serializable under parentWorkspaceFile.
        bundle.putParcelable("parentPrivateFile", mTeamFolderBottomSheetCurrentObject as Parcelable)

        initFileListFragment(bundle)
        val privateSpaceName: String =
            resources.getString(R.string.wd_my_folders)
        setTeamFolderText(
            1,
            true,
            true,
            privateSpaceName,
            null,
            -1
        )
    }
    /**
     * Retrofit calls back on the main thread. Each data entry's roles become their own
     * DocsUserRoleDto rows, numbered one after another across all entries: entries with 2 and 3
     * roles give rows numbered 1 to 5. The rows are stored, and the flag makes later creates skip
     * this call.
     */
    private fun getRolesAPI() {
        ApiClient.getApiClientInstance()
            .getApiInterfaceInstance().getUserRole().enqueue(object : Callback<UserRoleModel> {
                override fun onResponse(
                    call: Call<UserRoleModel>,
                    response: Response<UserRoleModel>
                ) {
                    if (response.isSuccessful) {
                        val mRolesList = ArrayList<DocsUserRoleDto>()
                        var pos = 0
                        // Asserts that the response body and its data list are non-null; a
                        // successful response without them throws inside the callback.
                        response.body()!!.getDataList()!!.let {
                            for (index in it.indices) {
                                var name = ""
                                var id = ""
                                var i18labelName = ""
                                var isDefault = ""
                                var description = ""
                                val userRoleDto = DocsUserRoleDto(
                                    pos,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                                )
                                val edition_id = it.get(index).getEdition_id()
                                val type = it.get(index).getType()
                                if (edition_id != null) {
                                    userRoleDto.edition_id = edition_id

                                }
                                userRoleDto.type = type
                                // The entry's self link is asserted non-null and copied to every
                                // role row built from that entry.
                                val link = it.get(index).getLink()?.getSelf()!!
                                userRoleDto.link = link


                                // The attributes and role list must be present. An entry with an
                                // empty role list adds no rows.
                                val rolesList = it.get(index).getAttributes()!!.getRoles()!!
                                for (index1 in rolesList.indices) {
                                    // pos is raised before each role is built, so the first stored
                                    // role gets 1.
                                    pos++
                                    // built with the previous role's values; the setters below overwrite them
                                    val role = DocsUserRoleDto(
                                        pos,
                                        edition_id,
                                        type,
                                        id,
                                        name,
                                        i18labelName,
                                        isDefault,
                                        link,
                                        description
                                    )
                                    // These values come from the current role; the four non-null
                                    // assertions throw if the response leaves a field out.
                                    // description is always an empty string.
                                    name = rolesList[index1].getName()!!
                                    id = rolesList[index1].getId()!!
                                    i18labelName = rolesList[index1].getI18_label_name()!!
                                    isDefault = rolesList[index1].is_default()!!
                                    description = ""
                                    PrintLogUtils.getInstance().printLog(
                                        1,
                                        javaClass.name,
                                        "-----Check FilesActivity getRolesAPI res:" + edition_id + ":" + type + ":" + name + ":" + id + ":" + i18labelName + ":" + isDefault + ":" + description
                                    )
                                    role.name = name
                                    role.id = id
                                    role.i18_label_name = i18labelName
                                    role.is_default = isDefault
                                    role.description = description
                                    PrintLogUtils.getInstance().printLog(
                                        1,
                                        javaClass.name,
                                        "-----Check FilesActivity getRolesAPI userRoleDto:" + role
                                    )
                                    mRolesList.add(role)

                                }


                            }
                        }
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity list:$mRolesList"
                        )
                        // The flag is set only after the rows are handed to insertUserRoles, so a
                        // response that throws earlier leaves it false and the next create asks
                        // again.
                        DbHandler.INSTANCE.insertUserRoles(applicationContext, mRolesList)
                        SharedPref.getInstance()?.setRolesApiFetch(true)
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity getRolesAPI success:" + response.message()
                        )
                    } else {
                        // An unsuccessful HTTP status shows a generic toast and leaves the flag
                        // false, so the next onCreate repeats the request.
                        Toast.makeText(applicationContext, "error", Toast.LENGTH_SHORT).show()
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity getRolesAPI fail:" + response.code()
                        )
                    }
                }

                // A transport failure is only logged. The flag stays false, so the next onCreate
                // tries again.
                override fun onFailure(call: Call<UserRoleModel>, t: Throwable) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check FilesActivity getRolesAPI onFailure:" + t.message
                    )
                }
            })
    }

    /**
     * Sets up the toolbar look, the starting current object and the two click handlers, then
     * refreshes the organization icon. It must run after setAdapter and getOrganizationType in
     * onCreate, because the icon click reads mOrganizationType.
     */
    private fun initToolBar() {
        val zohoWorkDriveKit = ZWorkDriveKit.getZWKOAuthHelper()
        zohoWorkDriveKit?.getThemeColor()?.let {
            // Color.parseColor throws IllegalArgumentException when the theme color string is not
            // a valid color.
            binding.activityFileListToolbar.setBackgroundColor(Color.parseColor(it))
        }

        findViewById<Toolbar>(R.id.activity_file_list_toolbar)!!.setNavigationIcon(
            ImageUtils.getToolbarBackButton()
        )
        findViewById<Toolbar>(R.id.activity_file_list_toolbar)!!.navigationIcon!!.setColorFilter(
            resources.getColor(R.color.wd_color_white),
            PorterDuff.Mode.SRC_ATOP
        )
        findViewById<Toolbar>(R.id.activity_file_list_toolbar)!!.setNavigationOnClickListener() {
            try {
                // Setting the flag before onBackPressed makes the toolbar arrow skip breadcrumb
                // steps. Anything thrown while going back is caught and only logged.
                mAllowBackPress = true
                onBackPressed()
            } catch (e: Exception) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    "",
                    "-----Check FilesActivity onOptionsItemSelected Exception:$e"
                )
            }

        }

        //default selection

        if (SharedPref.getInstance()?.getPrivateSpaceId() != null) {
            // Picks the starting current object in the same order as onInitialLoadSuccess: a
            // stored private-space id, else the workspace found by the stored team id.
            mTeamFolderBottomSheetCurrentObject =
                SharedPref.getInstance()?.getPrivateSpaceId()?.let {
                    PrivateSpaceObjectModel(
                        resources.getString(R.string.wd_my_folders),
                        it,
                        R.drawable.wd_ic_my_folder_icon,
                        45,
                        -1,
                        R.color.wd_color_mariner
                    )
                }
            currentFileListType = 45

        } else if (SharedPref.getInstance()?.getTeamId() != null) {
            // If no workspace row matches, the earlier object stays, but the list type is still
            // set to 2.
            val workSpaceObject = getWorkSpaceObject(SharedPref.getInstance()?.getTeamId()!!)
            if (workSpaceObject != null) {
                mTeamFolderBottomSheetCurrentObject = workSpaceObject
            }
            currentFileListType = 2

        }

        // The title depends on the object type. Both private-space types show the My Folders
        // string, and a Workspace shows its own name.
        if (mTeamFolderBottomSheetCurrentObject != null && mTeamFolderBottomSheetCurrentObject is PrivateSpaceObjectModel) {
            setTeamFolderText(
                4,
                true,
                true,
                resources.getString(R.string.wd_my_folders),
                null,
                -1
            )

        } else if (mTeamFolderBottomSheetCurrentObject != null && mTeamFolderBottomSheetCurrentObject is Workspace) {
            setTeamFolderText(
                2,
                true,
                true,
                (mTeamFolderBottomSheetCurrentObject as Workspace).name,
                null,
                -1
            )
        } else if (mTeamFolderBottomSheetCurrentObject != null && mTeamFolderBottomSheetCurrentObject is PrivateSpace) {
            setTeamFolderText(
                3,
                true,
                true,
                resources.getString(R.string.wd_my_folders),
                null,
                -1
            )

        }

        // A tap on the team-folder title opens the folder sheet for the current edition.
        binding.activityFileListToolbarLayout.root.findViewById<LinearLayout>(R.id.toolbar_team_folder_layout)!!
            .setOnClickListener() {
                PrintLogUtils.getInstance().printLog(
                    1,
                    "",
                    "-----Check FilesActivity activity_file_list_toolbar_layout click------"
                )
                //show the Team Folders Bottomsheet
                showTeamFoldersBottomSheet()

            }

        // A tap on the organization icon opens the team sheet for editions 1 and 2 and the
        // enterprise sheet for 3; other values only log.
        binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(R.id.org_team_image_view)!!
            .setOnClickListener()
            {
                when (mOrganizationType) {
                    1 -> {
                        showTeamsBottomSheet()
                        PrintLogUtils.getInstance().printLog(
                            1,
                            "",
                            "-----Check FilesActivity activity_file_list_toolbar_layout click ORGANIZATION_PERSONAL------"
                        )
                    }

                    2 -> {
                        PrintLogUtils.getInstance().printLog(
                            1,
                            "",
                            "-----Check FilesActivity activity_file_list_toolbar_layout click ORGANIZATION_TEAM------"
                        )
                        showTeamsBottomSheet()
                    }

                    3 -> {
                        PrintLogUtils.getInstance().printLog(
                            1,
                            "",
                            "-----Check FilesActivity activity_file_list_toolbar_layout click ORGANIZATION_ENTERPRISE------"
                        )
                        showEnterpriseBottomSheet()

                    }

                    else -> {
                        PrintLogUtils.getInstance().printLog(
                            1,
                            "",
                            "-----Check FilesActivity activity_file_list_toolbar_layout click else------"
                        )
                    }
                }
            }
        setEnterpriseIcon()

    }


    /**
     * Reads the organization type again before deciding, so calling it after the initial API
     * finishes, as initialApiReceiver does, shows the icon once a type has been stored. The icon
     * is visible for 1, 2 and 3 and hidden for any other value, including the starting -1.
     */
    fun setEnterpriseIcon() {
        getOrganizationType()
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check FilesActivity setEnterpriseIcon:$mOrganizationType"
        )
        when (mOrganizationType) {
            1 -> {
                binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(R.id.org_team_image_view)!!.visibility =
                    View.VISIBLE
            }

            2 -> {
                binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(R.id.org_team_image_view)!!.visibility =
                    View.VISIBLE
            }

            3 -> {
                binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(R.id.org_team_image_view)!!.visibility =
                    View.VISIBLE
            }

            else -> {
                binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(R.id.org_team_image_view)!!.visibility =
                    View.GONE
            }
        }
    }

    /**
     * A null text only logs and changes nothing. An empty text still updates the visibility, the
     * drop-down arrow and the icon but keeps the old title. fromPos only appears in logs, and
     * tintColor is a color resource id, where -1 means white.
     */
    fun setTeamFolderText(
        fromPos: Int,
        isVisible: Boolean,
        isClickable: Boolean,
        textToSet: String?,
        imageDrawable: Drawable?,
        tintColor: Int
    ) {

        if (textToSet != null) {
            PrintLogUtils.getInstance().printLog(
                1,
                this::class.java.name,
                "-----Check FilesActivity setTeamFolderText:$fromPos:$isVisible:$isClickable:$textToSet"
            )
            // Shows either the team-folder title block or the plain app title, never both.
            if (isVisible) {
                binding.activityFileListToolbarLayout.root.findViewById<LinearLayout>(R.id.toolbar_team_folder_layout)!!.visibility =
                    View.VISIBLE
                binding.activityFileListToolbarLayout.root.findViewById<TextView>(R.id.toolbar_workdrive)!!.visibility =
                    View.GONE
            } else {

                binding.activityFileListToolbarLayout.root.findViewById<LinearLayout>(R.id.toolbar_team_folder_layout)!!.visibility =
                    View.GONE
                binding.activityFileListToolbarLayout.root.findViewById<TextView>(R.id.toolbar_workdrive)!!.visibility =
                    View.VISIBLE
            }

            if (isClickable) {
                binding.activityFileListToolbarLayout.root.findViewById<CustomTextView>(R.id.toolbar_workspace_title)!!
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.wd_ic_arrow_drop_down_workspace,
                        0
                    )
            } else {
                binding.activityFileListToolbarLayout.root.findViewById<CustomTextView>(R.id.toolbar_workspace_title)!!
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            if (!TextUtils.isEmpty(textToSet)) {
                binding.activityFileListToolbarLayout.root.findViewById<CustomTextView>(R.id.toolbar_workspace_title)!!.text =
                    textToSet
            }

            // Without a drawable, the default team-folder icon is shown, tinted white, and any
            // tintColor is ignored.
            if (imageDrawable == null) {
                binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(R.id.toolbar_workspace_image_view)!!.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.wd_icn_teamfolder
                    )
                )


                setImageViewLint(
                    binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(
                        R.id.toolbar_workspace_image_view
                    )!!, R.color.white
                )

            } else {
                if (binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(
                        R.id.toolbar_workspace_image_view
                    ) != null
                ) {
                    binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(R.id.toolbar_workspace_image_view)!!
                        .setImageDrawable(
                            imageDrawable
                        )


                    if (tintColor == -1) {
                        setImageViewLint(
                            binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(
                                R.id.toolbar_workspace_image_view
                            )!!, R.color.white
                        )

                    } else {
                        setImageViewLint(
                            binding.activityFileListToolbarLayout.root.findViewById<AppCompatImageView>(
                                R.id.toolbar_workspace_image_view
                            )!!, tintColor
                        )
                    }
                }
            }
        } else {
            PrintLogUtils.getInstance().printLog(
                1,
                this::class.java.name,
                "-----Check FilesActivity setTeamFolderText NULL:$fromPos:$isVisible:$isClickable"
            )
        }

    }

    /**
     * Takes a color resource id, not a color value. ContextCompat.getColor resolves it and throws
     * Resources.NotFoundException for an unknown id.
     */
    private fun setImageViewLint(imageIcon: ImageView, lintColor: Int) {
        imageIcon.setColorFilter(ContextCompat.getColor(this, lintColor))
    }


    /**
     * Looks up a workspace by id through Room and converts it with DbHandler. A null result is
     * logged and returned to the caller.
     */
    private fun getWorkSpaceObject(wsId: String): Workspace? {
        val workspaceDto: WorkspaceDto? = FilesAppDataBase.getDatabase(this).workSpaceDao()
            .getWorkSpaceFromID(wsId)
        val workspaceObject = DbHandler.INSTANCE.getWorkspaceFromDto(workspaceDto)

        if (workspaceObject != null) PrintLogUtils.getInstance().printLog(
            1,
            this::class.java.name,
            "-----Check FilesActivity getWorkSpaceObject Name:" + workspaceObject.name + ":" + workspaceObject.getWorkspaceId() + ":" + wsId.equals(
                workspaceObject.getWorkspaceId(),
                true
            )
        ) else {
            PrintLogUtils.getInstance().printLog(
                1,
                this::class.java.name,
                "-----Check FilesActivity getWorkSpaceObject NULL------"
            )
        }
        return workspaceObject
    }

    /**
     * Depends on mWDKitActionType, which onCreate has already read from the extras; the adapter
     * gets the value once at construction. The list is vertical and not reversed.
     */
    private fun setAdapter() {

        PrintLogUtils.getInstance().printLog(
            1,
            "",
            "-----Check FilesActivity setAdapter:$mWDKitActionType"
        )
        mFilesListAdapter = FilesListAdapter(mFileListAdapterListener, mWDKitActionType)

        binding.activityFileListRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.activityFileListRv.adapter = mFilesListAdapter!!
    }

    /**
     * The non-null assertion throws when SharedPref has no instance. The value is read again on
     * each call, so a change to the stored type appears the next time a sheet or icon update runs.
     */
    private fun getOrganizationType() {
        mOrganizationType = SharedPref.getInstance()?.getOrganizationType()!!
        PrintLogUtils.getInstance().printLog(
            3,
            this::class.java.name,
            "-----Check FilesActivity getOrganizationType:$mOrganizationType"
        )
    }

    /**
     * Reads the organization type again, then opens the same sheet with the current root object
     * preselected. The three branches differ only in the third argument, which is the edition
     * number; an unknown edition opens no sheet.
     */
    private fun showTeamFoldersBottomSheet() {
        getOrganizationType()
        when (mOrganizationType) {
            1 -> {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showTeamFoldersBottomSheet PERSONAL_EDITION---------"
                )
                var sheet = WorkDriveBottomSheet(
                    true, false,
                    1,
                    1203,
                    1223,
                    null,
                    mTeamFolderBottomSheetCurrentObject,
                    null,
                    true
                )
                sheet.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
                sheet.show(supportFragmentManager, resources.getString(R.string.wd_app_name))

            }

            2 -> {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showTeamFoldersBottomSheet TEAM_EDITION:$mOrganizationType:true"
                )
                var sheet = WorkDriveBottomSheet(
                    true, false,
                    2,
                    1203,
                    1223,
                    null,
                    mTeamFolderBottomSheetCurrentObject,
                    null,
                    true
                )
                sheet.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
                sheet.show(supportFragmentManager, resources.getString(R.string.wd_app_name))
            }

            3 -> {

                // The two log lines differ only in whether the workspace name is added; the sheet
                // is built the same way either way.
                if (mTeamFolderBottomSheetCurrentObject != null && mTeamFolderBottomSheetCurrentObject is Workspace) {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        this::class.java.name,
                        "-----Check FilesActivity BottomSheet showTeamFoldersBottomSheet ENTERPRISE_EDITION:$mOrganizationType:true" + ":" + (mTeamFolderBottomSheetCurrentObject as Workspace).name
                    )
                } else {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        this::class.java.name,
                        "-----Check FilesActivity BottomSheet showTeamFoldersBottomSheet ENTERPRISE_EDITION:$mOrganizationType:true"
                    )
                }
                var sheet = WorkDriveBottomSheet(
                    true, false,
                    3,
                    1203,
                    1223,
                    null,
                    mTeamFolderBottomSheetCurrentObject,
                    null,
                    true
                )
                sheet.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
                sheet.show(supportFragmentManager, resources.getString(R.string.wd_app_name))
            }

            else -> {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showTeamFoldersBottomSheet default:$mOrganizationType"
                )
            }
        }
    }

    /**
     * On the first open with a stored team id, looks up the Team and keeps it, so later opens skip
     * the database. The sheet always gets 2 as the edition argument, even when opened for edition
     * 1.
     */
    private fun showTeamsBottomSheet() {
        if (mTeamBottomSheetCurrentObject == null && SharedPref.getInstance()?.getTeamId() != null) {

            var team =
                DbHandler.INSTANCE.getTeamFromId(this, SharedPref.getInstance()?.getTeamId())
            if (team != null) {
                mTeamBottomSheetCurrentObject = team
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showTeamsBottomSheet Team:" + team.name
                )
            } else {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showTeamsBottomSheet Team NULL--------"
                )
            }
        } else {
            if (mTeamBottomSheetCurrentObject != null) {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showTeamsBottomSheet mTeamBottomSheetCurrentObject:" + mTeamBottomSheetCurrentObject
                )
            } else if (SharedPref.getInstance()?.getTeamId() != null) {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showTeamsBottomSheet mTeamID:" + SharedPref.getInstance()
                        ?.getTeamId()
                )

            } else {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showTeamsBottomSheet TeamID NULL-------"
                )
            }
        }

        var sheet = WorkDriveBottomSheet(
            false, false,
            2,
            1201,
            1223,
            null,
            mTeamBottomSheetCurrentObject,
            null,
            false
        )
        sheet.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
        sheet.show(supportFragmentManager, resources.getString(R.string.wd_app_name))
    }

    /**
     * Every bottom sheet opened here reports picks through this one listener, which holds the
     * activity.
     */
    val mIWDBottomSheetListener: IWDBottomSheetListener<Any> =
        BottomSheetListener(this)


    /**
     * Resolves the current Team the same way as showTeamsBottomSheet. The sheet then gets the
     * current workspace when it is an org team folder, and the team otherwise.
     */
    private fun showEnterpriseBottomSheet() {
        if (mTeamBottomSheetCurrentObject == null && SharedPref.getInstance()?.getTeamId() != null) {
            var team =
                DbHandler.INSTANCE.getTeamFromId(this, SharedPref.getInstance()?.getTeamId())
            if (team != null) {
                mTeamBottomSheetCurrentObject = team
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showEnterpriseBottomSheet Team:" + team.name
                )
            } else {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showEnterpriseBottomSheet Team NULL--------"
                )
            }
        } else {
            if (mTeamBottomSheetCurrentObject != null) {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showEnterpriseBottomSheet mTeamBottomSheetCurrentObject:" + (mTeamBottomSheetCurrentObject as Team).name
                )
            } else if (SharedPref.getInstance()?.getTeamId() != null) {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showEnterpriseBottomSheet mTeamID:" + SharedPref.getInstance()
                        ?.getTeamId()
                )

            } else {
                PrintLogUtils.getInstance().printLog(
                    3,
                    this::class.java.name,
                    "-----Check FilesActivity BottomSheet showEnterpriseBottomSheet TeamID NULL-------"
                )
            }
        }


        var sheet =
            if (mTeamFolderBottomSheetCurrentObject is Workspace && (mTeamFolderBottomSheetCurrentObject as Workspace).getIsOrgTeamFolder()) {

                WorkDriveBottomSheet(
                    false, false,
                    3,
                    1201,
                    1223,
                    null,
                    mTeamFolderBottomSheetCurrentObject as Any,
                    null,
                    false
                )
            } else {
                WorkDriveBottomSheet(
                    false, false,
                    3,
                    1201,
                    1223,
                    null,
                    mTeamBottomSheetCurrentObject,
                    null,
                    false
                )
            }
        sheet.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
        sheet.show(supportFragmentManager, resources.getString(R.string.wd_app_name))

    }


    fun hideBottomSelectionLayout() {
        binding.wdActivityFilesSelectedCountLayout.visibility = View.GONE
    }

    /**
     * The selection bar appears only when the kit's static files type is 11104; for any other
     * type, the bar is hidden.
     */
    fun showBottomSelectionLayout() {

        if (ZWorkDriveKitInitializer.fileType == 11104) {
            binding.wdActivityFilesSelectedCountLayout.visibility = View.VISIBLE

        } else {
            hideBottomSelectionLayout()
        }
    }

    /**
     * When a file list fragment exists, it handles back first: false means it handled the key, and
     * true lets the activity close. The breadcrumb handling below runs only when no fragment has
     * been committed.
     */
    override fun onBackPressed() {
        if (isFileMainFragmentinit)
            (supportFragmentManager.findFragmentByTag(resources.getString(R.string.tag_file_list_main_fragment)) as FileListMainFragment)?.let {
                if (!it.onBackPressed()) {
                    return
                }
                super.onBackPressed()
                return
            }
        // Without the file list fragment, back walks the breadcrumb. The last folder id is dropped
        // and the new last one is reloaded as the parent; when none remain, the header click resets
        // to the root. The toolbar arrow sets mAllowBackPress, so its press skips this and leaves
        // the screen.
        if (folderNameHeaderList.size > 0 && !mAllowBackPress) {
            folderNameHeaderList.removeAt(folderNameHeaderList.size - 1)
            if (folderNameHeaderList.size > 0) {
                // After the last id is removed, the list size equals the removed index: from [a,
                // b, c], removing c leaves size 2, which is c's old position. The folder for b,
                // now last, is loaded from the database and reloaded.
                folderNavigationAdapter!!.notifyItemRemoved(folderNameHeaderList.size)
                updateParentId(DbHandler.INSTANCE.getFileFromFileID(folderNameHeaderList[folderNameHeaderList.size - 1])!!) { file, oAuth ->
                    viewModel.updateParentId(
                        file,
                        oAuth
                    )
                }
            } else
                binding.folderNameText.callOnClick()
        } else {
            mAllowBackPress = false
            super.onBackPressed()
        }
    }

    /**
     * When the device is offline, no request is made and no message is shown. Online, the callback
     * gets the token, the file and whether to add it to the selection.
     */
    fun getFileObjectFromAPI(filesDtoObj: FileDto, isToAddSelectedFilesList: Boolean) {
        if (NetworkUtil.isOnline(this)) {
           val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()
            oAuthToken?.getOAuthToken(FileObjectFromApiCallback(this@FilesActivity, filesDtoObj, isToAddSelectedFilesList))

        }

    }

    /**
     * Sums the selection into flags for AttachFilesFragment and then replaces the open-file
     * container with it. Selecting a document DocsUtil accepts, a non-accepted file and a
     * non-accepted folder sets all three format flags.
     */
    fun onSelectedFilesListClicked() {
        if (mSelectedFileList.isEmpty()) {
            Toast.makeText(
                this,
                resources.getString(R.string.wd_files_not_selected),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val selectedFilesList = ArrayList<Files>()
        var totalFileSize = 0L
        var folderCount = 0
        var isZohoFileFormatSelected = false
        var canShareAllFiles = false
        var canDownloadAllFiles = false
        var isNonZohoFileSelected = false
        var isNonZohoFileAndFolderSelected = false
        for (filesObject in mSelectedFileList) {
            selectedFilesList.add(filesObject)
            if (filesObject.isFolder) {
                folderCount++
            }
            // Only the first file the DocsUtil format check accepts sets the flag; later accepted
            // files fall through all three checks. A non-accepted file that is not a folder sets
            // isNonZohoFileAndFolderSelected, and a non-accepted folder sets
            // isNonZohoFileSelected.
            if (!isZohoFileFormatSelected && DocsUtil.isZohoFileFormat(filesObject)) {
                isZohoFileFormatSelected = true
            } else if (!DocsUtil.isZohoFileFormat(filesObject) && !filesObject.isFolder) {
                isNonZohoFileAndFolderSelected = true
            } else if (!DocsUtil.isZohoFileFormat(filesObject)) {
                isNonZohoFileSelected = true
            }
            // Once either capability flag is true, it stays true. So the result is true when any
            // file with capabilities reports true, and later files with false do not reset it.
            if (!canShareAllFiles && filesObject.capabilities != null) {
                if (filesObject.capabilities.canShare != null) {
                    canShareAllFiles = filesObject.capabilities.canShare
                }
            }
            if (!canDownloadAllFiles && filesObject.capabilities != null) {
                if (filesObject.capabilities.canDownload != null) {
                    canDownloadAllFiles = filesObject.capabilities.canDownload
                }
            }
            // Files without storage info add nothing to the total. For example, 30 MB plus 12 MB
            // is 44040192 bytes, which reaches the limit below and marks the download as too
            // large.
            if (filesObject.storageInfo != null) {
                totalFileSize += filesObject.storageInfo.sizeInBytes
            }
        }
        // 40 MB download limit
        val isDownloadSizeExceeded = totalFileSize >= 41943040L
        val isOnlyFolderSelected: Boolean
        val isFolderSelected: Boolean
        // Example: three selected items that are all folders give isOnlyFolderSelected true; two
        // folders and one file give false, with isFolderSelected true in both cases.
        if (folderCount > 0) {
            isOnlyFolderSelected = mSelectedFileList.size == folderCount
            isFolderSelected = true
        } else {
            isFolderSelected = false
            isOnlyFolderSelected = false
        }
        PrintLogUtils.getInstance().printLog(
            3,
            javaClass.name,
            "-----Check FilesActivity onSelectedFilesListClicked:" + mSelectedFileList.size + ":" + selectedFilesList.size + ":" + isFolderSelected + ":" + isZohoFileFormatSelected + ":" + totalFileSize + ":" + isNonZohoFileSelected + ":" + canDownloadAllFiles
        )
        val bundle = Bundle()
        bundle.putInt("selected_position", selectedFilesList.size)
        bundle.putSerializable("docs_file_list", selectedFilesList)
        bundle.putBoolean("isFolderSelected", isFolderSelected)
        bundle.putBoolean("isOnlyFolderSelected", isOnlyFolderSelected)
        bundle.putBoolean("isZohoFileFormatSelected", isZohoFileFormatSelected)
        bundle.putBoolean("isNonZohoFileSelected", isNonZohoFileSelected)
        bundle.putBoolean("isNonZohoFileAndFolderSelected", isNonZohoFileAndFolderSelected)
        bundle.putBoolean("can_share_all_files", canShareAllFiles)
        bundle.putBoolean("can_download_all_files", canDownloadAllFiles)
        bundle.putBoolean("is_download_size_exceeded", isDownloadSizeExceeded)
        bundle.putBoolean(
            "is_storage_permission_provided",
            isPermissionGrantedOrNot("android.permission.WRITE_EXTERNAL_STORAGE")
        )
        bundle.putLong("total_selected_file_size", totalFileSize)
        bundle.putInt("selected_file_list_type", currentFileListType)
        bundle.putInt("current_user_edition", mOrganizationType)
        bundle.putBoolean("enable_attachment", mWDIsForCRM)
        bundle.putBoolean("is_to_show_recipient_link_ui", mIsShowRecipientUI)
        bundle.putBoolean("is_from_org_folders", isFromOrgFolderFiles)
        // When the current root is a Workspace, its own org-team-folder flag replaces the default
        // above, and the workspace itself is passed on.
        if (mTeamFolderBottomSheetCurrentObject != null && mTeamFolderBottomSheetCurrentObject is Workspace) {
            bundle.putBoolean(
                "is_from_org_folders",
                (mTeamFolderBottomSheetCurrentObject as Workspace).isOrgTeamFolder
            )
            bundle.putSerializable("workspace_object", mTeamFolderBottomSheetCurrentObject as Serializable)
        }
        hideBottomSelectionLayout()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val attachFilesFragment = AttachFilesFragment()
        attachFilesFragment.arguments = bundle
        // The share-selection listener is attached before the transaction commits, so the fragment
        // has it from its first callback.
        attachFilesFragment.setShareSelectionListener(mSetShareSelectionListener)
        fragmentTransaction.replace(R.id.activity_open_file_container, attachFilesFragment).commit()
    }

    /**
     * When offline, nothing is sent. Online, the permission list and file are asserted non-null
     * before the token request, so a null for either throws.
     */
    fun doPerformEmailOnlyRecipientsAPI(
        filesObject: Files?,
        selectedList: List<Files>?,
        filesPermissionList: ArrayList<Permission>?,
        remainingItem: Int,
        shareLinkTypeString: String?,
        isCallListener: Boolean
    ) {
        if (NetworkUtil.isOnline(this)) {
            val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()
            oAuthToken?.getOAuthToken(
                EmailOnlyRecipientsAction(
                    this@FilesActivity,
                    filesPermissionList!!,
                    filesObject!!,
                    shareLinkTypeString,
                    remainingItem,
                    isCallListener
                )
            )
        }
    }

    /**
     * onLinkAPISuccess compares the number of link results with this count to know when every file
     * has an answer.
     */
    var mSelectedFileCount: Int = 0
    /**
     * Holds folder ids, not names: loadHeaderFiles appends ids and back navigation resolves them
     * through DbHandler.INSTANCE.getFileFromFileID. The root-most folder is first and the current folder is
     * last.
     */
    private val folderNameHeaderList = ArrayList<String>()
    /**
     * The folder the breadcrumb currently shows. It is null at a root, which makes pull-to-refresh
     * fall through to the workspace or private-space branch.
     */
    var mSubFolderFile: Files? = null
    private var mAllowBackPress: Boolean = false
    private var folderNavigationAdapter: FolderNavigationAdapter? = null

    /**
     * true by default. The recipient-UI extra can override it, and it is forwarded in the fragment
     * bundles.
     */
    private var mIsShowRecipientUI = true
    /**
     * Created lazily by showDownloadProgress and kept after it is dismissed, so a later batch
     * reuses it with the max set when it was first created.
     */
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Each failed-download broadcast adds one error JSON string built by
     * ZWDSDKObjectConversionUtil.
     */
    private var mShareErrorMessageList = ArrayList<String>()
    /**
     * Grows by the full list from each all-downloaded broadcast and is passed whole to
     * mFilesListener.
     */
    var mWDFilePickerDownloadObjectList = ArrayList<WDFilePickerDownloadObject>()

    /**
     * Hides the loader and shows or hides the organization icon when the initial API action is
     * broadcast, then shows the license dialog if the broadcast reports an expired license. The
     * broadcast must carry extras: a null bundle makes the non-null assertion throw.
     */
    private val initialApiReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, intent: Intent?) {
            hideSimpleLoader()


            setEnterpriseIcon()
            if (intent?.extras?.containsKey("is_license_expired")!!) {
                if (intent.extras!!.getBoolean("is_license_expired")) {
                    showLicenseExpiredDialog()
                }
            }
        }
    }

    /**
     * Handles DownloadService status broadcasts. Per the code's comments, 4 is one download done,
     * 5 the complete list and 6 a failure; 7 and 11 only refresh the progress dialog, and any
     * other status is ignored.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.let {
                if (it.containsKey("download_status")) {
                    when (it.getInt("download_status")) {

                        //download completed
                        4 -> {

                            var lFile: File? = null
                            if (intent.extras!!.containsKey("downloaded_file_object")) {
                                lFile = intent.extras!!.getSerializable("downloaded_file_object") as File?
                            }
                            var lFilePath: String? = null
                            if (intent.extras!!.containsKey("downloaded_file_paths")) {
                                lFilePath = intent.extras!!.getString("downloaded_file_paths")
                            }
                            if (lFile != null) {
                                mDownloadFileObjectList.add(lFile)
                            }

                            if (lFilePath != null) {
                                mDownloadFilePathList.add(lFilePath)
                            }
                            mDownloadedCount++
                            showDownloadProgress(
                                mDownloadedCount,
                                mSelectedFilesToDownloadCount

                            )

                            // The dialog closes when the completed count reaches the total. The
                            // dialog object itself is kept.
                            if (mDownloadedCount == mSelectedFilesToDownloadCount) {
                                if (mProgressDialog != null) {
                                    mProgressDialog!!.dismiss()
                                    mProgressDialog!!.cancel()
                                }

                            }
                        }

                        //all downloaded List
                        5 -> {

                            // The cast is unchecked; the list is trusted to hold
                            // WDFilePickerDownloadObject entries.
                            val lFilePickerDownloadList = intent.extras!!.getSerializable("downloaded_files_list") as List<WDFilePickerDownloadObject>
                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FilesActivity BroadcastReceiver onReceive:" + mWDFilePickerDownloadObjectList.size + ", " + lFilePickerDownloadList.size
                            )


                            if (mProgressDialog != null) {
                                mProgressDialog!!.dismiss()
                                mProgressDialog!!.cancel()
                            }
                            // Resets both counters so the next batch starts at zero, then delivers
                            // the list and finishes through onFileDownloadCompleted.
                            mSelectedFilesToDownloadCount = 0
                            mDownloadedCount = 0
                            mWDFilePickerDownloadObjectList.addAll(lFilePickerDownloadList)
                            onFileDownloadCompleted(1, false)
                        }


                        //Download Failed(Error list)
                        6 -> {

                            // A failed file is recorded as an error string and the dialog is
                            // closed; the completed count is not raised.
                            var lFile = intent.extras!!.getSerializable("Downloading") as Files
                            val downloadErrorMessage = intent.extras!!.getString("download_failed_message")
                            mShareErrorMessageList.add(ZWDSDKObjectConversionUtil
                                .getErrorObjectAsJSON(lFile, null, downloadErrorMessage))

                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FilesActivity BroadcastReceiver onReceive FILES_DOWNLOAD_FAILED:" + downloadErrorMessage
                            )
                            if (mProgressDialog != null) {
                                mProgressDialog!!.dismiss()
                                mProgressDialog!!.cancel()
                            }

                        }

                        7 -> {

                            showDownloadProgress(
                                mDownloadedCount,
                                mSelectedFilesToDownloadCount
                            )
                        }

                        11 -> {

                            showDownloadProgress(
                                mDownloadedCount,
                                mSelectedFilesToDownloadCount
                            )
                        }

                    }

                }
            }
        }
    }

    /**
     * Builds the dialog once, with the total as its max, as a non-cancelable spinner. Each call
     * only updates the progress and shows the dialog again if it is hidden.
     */
    private fun showDownloadProgress(currentProgress: Int, totalDownloads: Int) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this, R.style.AppCompatAlertDialogStyle)
            mProgressDialog!!.isIndeterminate = false
            mProgressDialog!!.max = totalDownloads
            mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.setMessage(resources.getString(R.string.wd_notification_downloading).trim() + "...")

        }
        mProgressDialog!!.progress = currentProgress
        mProgressDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }


    /**
     * Gives the download list, and the link list when asked, to mFilesListener, then always
     * finishes, even when no listener is set. fromPosition is only used in the log.
     */
    fun onFileDownloadCompleted(fromPosition: Int, isToCallLinkListener: Boolean) {
        if (ZWorkDriveKitInitializer.mFilesListener != null) {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesActivity onFileDownloadCompleted:$fromPosition:$isToCallLinkListener:" + mWDFilePickerDownloadObjectList.size
            )
            ZWorkDriveKitInitializer.mFilesListener?.onWDFilePickerDownloadList(
                mWDFilePickerDownloadObjectList,
                mRecipientsEmailIDList
            )
            if (isToCallLinkListener) {
                ZWorkDriveKitInitializer.mFilesListener?.onWDFilePickerFileShareList(
                    mWDFileLinkPickerList,
                    mRecipientsEmailIDList)
            }
        } else {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesActivity onFileDownloadCompleted Else:$fromPosition:$isToCallLinkListener:" + mWDFilePickerDownloadObjectList.size
            )
        }

        finish()
    }


    /* *
     *  Universal single method to unregister all the broadcast receivers
     */
    private fun unregisterWSChangeReceiver() {
        try {
            unregisterReceiver(downloadReceiver)
            unregisterReceiver(initialApiReceiver)
        } catch (e: Exception) {
            PrintLogUtils.getInstance().printLog(
                1,
                this::class.java.name,
                "-----Check FilesActivity unregisterWSChangeReceiver Exception:$e"
            )
        }
    }

    /**
     * Both receivers are registered with LocalBroadcastManager here and removed in onStop, so
     * status broadcasts sent while the activity is stopped are not received.
     */
    override fun onStart() {
        super.onStart()
        //for downloads

        LocalBroadcastManager.getInstance(this).registerReceiver(
            downloadReceiver,
            IntentFilter("com.zoho.work.drive.kit.services.DownloadServices")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            initialApiReceiver,
            IntentFilter("com.zoho.work.drive.InitialApiAction")
        )
    }

    override fun onPause() {
        super.onPause()
        unregisterWSChangeReceiver()
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(initialApiReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The permission name is asserted non-null. The method returns true only for
     * PERMISSION_GRANTED.
     */
    fun isPermissionGrantedOrNot(permission: String?): Boolean {
        return ContextCompat.checkSelfPermission(
            this@FilesActivity,
            permission!!
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The user's answer arrives through the activity's permission-result callback with the same
     * request code.
     */
    fun askPermissionFromUser(permission: String, permissionRequestCode: Int) {
        ActivityCompat.requestPermissions(this, arrayOf(permission), permissionRequestCode)
    }
    /**
     * After each run ends, the animation plays again while the initial-load layout is visible.
     * dismissInitialLoadAnimation hides that layout before its final run, so that run is not
     * repeated.
     */
    private val loopListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (binding.activityFilesInitialLoadAnimationLayout.visibility == View.VISIBLE) {
                    binding.activityFileAnimationView.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }

    /**
     * Gets one entry for each link result, successful or not; onLinkAPISuccess compares its size
     * with mSelectedFileCount.
     */
    var mWDFileLinkPickerList = ArrayList<WDFilePickerShareObject>()
    /**
     * Gets a token and hands the permission, file, link type and remaining count to the callback,
     * which reports back through onLinkAPISuccess.
     */
    fun performAttachAsLinkAPI(
        selectedList: List<Files>,
        fileObject: Files,
        permissionObject: Permission,
        shareLinkType: Int,
        shareLinkTypeString: String,
        remainingItem: Int
    ) {
        val zWorkDriveKit = ZWorkDriveKit.getZWKOAuthHelper()
        zWorkDriveKit?.getOAuthToken(PerformAttachAsLinkCallback(this@FilesActivity, permissionObject, fileObject, shareLinkType, shareLinkTypeString, remainingItem))


    }

    /**
     * Called once for each file's link result. With three files selected and isCallListener true,
     * the third result makes the list size 3, equal to the count, so the links are delivered and
     * the activity finishes. With isCallListener false, the call where remainingItem is 0 delivers
     * the downloads and links together.
     */
    fun onLinkAPISuccess(name: String?, shareLinkType: Int, shareLinkTypeString: String?, resourceId: String?,
                         filesObjectAsJSON: String?, permissionObjectAsJSON: String?, filePermaLink: String?,
                         isAPISuccess: Boolean, errorString: String?, remainingItem: Int, isCallListener: Boolean) {
        showSimpleLoader()

        mWDFileLinkPickerList.add(
            WDFilePickerShareObject(
            name, shareLinkType, shareLinkTypeString, resourceId, filesObjectAsJSON, permissionObjectAsJSON,
            filePermaLink, isAPISuccess, errorString
        ))


        if (isCallListener && mSelectedFileCount == mWDFileLinkPickerList.size) {

            if (ZWorkDriveKitInitializer.mFilesListener != null) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesActivity onLinkAPISuccess:" + mWDFileLinkPickerList.size.toString() + " "
                )
                ZWorkDriveKitInitializer.mFilesListener?.onWDFilePickerFileShareList(
                    mWDFileLinkPickerList,
                    mRecipientsEmailIDList
                )
            } else {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesActivity onLinkAPISuccess else:" + mWDFileLinkPickerList.size.toString() + ", " + "mFilesListener null"
                )
            }

           finish()
        } else if (remainingItem == 0 && !isCallListener) {

            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesActivity onLinkAPISuccess isCallListener false"
            )
            onFileDownloadCompleted(5, true)
        } else if (remainingItem != 0) {

            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesActivity onLinkAPISuccess isCallListener:$remainingItem"
            )
        }

    }

    /**
     * Builds a new fragment on each call and replaces the container under the tag onBackPressed
     * looks up. The flag is set only if replace and commit do not throw; an IllegalStateException
     * after state saving is logged instead.
     */
    fun initFileListFragment(bundle: Bundle?) {
        try {
            val fileListMainFragment = FileListMainFragment(fileListMainFragmentListener, mMaxFileAttachmentCount)
            bundle?.let { fileListMainFragment.setArguments(bundle) }
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.wd_stay,
                R.anim.wd_slide_out_left,
                R.anim.wd_slide_in_left,
                R.anim.wd_slide_out_right
            )
            fragmentTransaction.replace(
                R.id.wd_activity_files_list_container,
                fileListMainFragment,
                resources.getString(R.string.tag_file_list_main_fragment)
            ).commit()
            isFileMainFragmentinit = true
        } catch (e: Exception) {
            PrintLogUtils.getInstance().printLog(
                3, javaClass.name,
                "-----Check FilesActivity initFileListFragment Exception:$e"
            )
        }
    }


    /**
     * Offline, shows a toast and sends no request. Online, the callback gets the token and the
     * chosen organization id.
     */
    fun onTeamEditionOrganizationSwitching(organizationID: String) {
        if (NetworkUtil.isOnline(this)) {
            val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()
            oAuthToken?.getOAuthToken(OnTeamEditionOrganizationSwitchingCallback(this@FilesActivity, organizationID))

        } else {
            Toast.makeText(this, R.string.wd_check_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    private fun getOrgFoldersList(teamObject: Team?) {
        val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()
        oAuthToken?.getOAuthToken(OrgFoldersListCallback(this@FilesActivity, teamObject))

    }

    /**
     * The paging lookup is keyed by the id, "action_move_copy" and 1211, and its result is passed
     * to the callback. An initial load asks for 5000 items, any other for 1000.
     */
    fun getTeamFolderList(selectedID: String, isInitialLoading: Boolean, isTeamID: Boolean) {
        var pagingId = FilesAppDataBase.getDatabase(baseContext).apiFetchLoaderDao()
            .isPagingIDExists(selectedID, "action_move_copy", 1211)

        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check FilesActivity getTeamFolderList PagingIDExists:$pagingId:$isInitialLoading"
        )
        var limit = 1000L
        if (isInitialLoading) {
            limit = 5000L
        }
        val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()
        oAuthToken?.getOAuthToken(TeamFolderListCallback(this@FilesActivity, selectedID, pagingId, isTeamID, isInitialLoading, limit))

    }

    /**
     * The non-null assertion in the log line throws on a null workspace. The current object and
     * list type are set before the reload, so a pull-to-refresh during the load takes the
     * workspace branch.
     */
    fun onBottomSheetWorkspaceObjectSelected(teamFolderObject: Workspace?) {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesActivity workspaceSelectedListener workspaceInfo getWorkspaceObject:" + teamFolderObject!!.name + ":" + teamFolderObject.getWorkspaceId()
            )
        //destroying the already initiated fragment
        clearNavigationList()
        currentFileListType = 2
        mTeamFolderBottomSheetCurrentObject = teamFolderObject
        updateParentId(workspace = teamFolderObject)
        { workspace, oAuth -> viewModel.updateParentId(workspace, oAuth) }

        setTeamFolderText(
            7,
            true,
            true,
            teamFolderObject.name, null, -1

        )

    }


    /**
     * The caller's lambda runs with the folder and the fetched token, so each caller picks the
     * view model call; neither overload runs the lambda without an OAuth helper.
     */
    fun updateParentId(files: Files, function: (Files, String) -> Unit) {
        val zWorkDriveKit = ZWorkDriveKit.getZWKOAuthHelper()
        zWorkDriveKit?.getOAuthToken(FilesActivityUpdateParentIdFunction(this@FilesActivity, function, files))
    }
    fun updateParentId(workspace: Workspace, function: (Workspace, String) -> Unit) {

        val zWorkDriveKit = ZWorkDriveKit.getZWKOAuthHelper()
        zWorkDriveKit?.getOAuthToken(FilesActivityUpdateParentIdWorkspaceFunction(this@FilesActivity, workspace, function))
    }

    /**
     * When the OAuth helper supplies a custom loader view, it is taken from its previous parent,
     * since a View can have only one parent, then centered in the loader container and tinted if
     * it is a ProgressBar. Without one, only the built-in container is shown.
     */
    fun showSimpleLoader() {
        val oAuthToken = ZWorkDriveKit.getZWKOAuthHelper()

        oAuthToken?.getCustomLoaderView().let {
            if (it != null) {
                binding.activityFileListLoaderAnimationView.visibility = View.VISIBLE
                binding.itemCustomLoaderAnimationView.visibility = View.GONE
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                (it.parent as? ViewGroup)?.removeView(it)
                binding.activityFileListLoaderAnimationView.addView(it, layoutParams)


                ZWorkDriveKit.getZWKOAuthHelper()?.getThemeColor()
                    ?.let { it1 ->
                        (it as? ProgressBar)?.indeterminateDrawable?.setTint(
                            Color.parseColor(
                                it1
                            )
                        )
                    }
                it.visibility = View.VISIBLE
            } else {
                binding.activityFileListLoaderAnimationView.visibility = View.VISIBLE
            }
        }


    }

    /**
     * Hides the loader container and stops the refresh spinner of the main swipe layout.
     */
    fun hideSimpleLoader() {
        binding.activityFileListLoaderAnimationView.visibility = View.GONE
        findViewById<LottiePullToRefreshLayout>(R.id.activity_file_list_swipe_layout)!!.stopRefreshing()
    }

    /**
     * Shows the plain app title in place of the team-folder title while loading. A custom loader
     * is moved into the initial-load layout and pinned to all four parent edges to center it;
     * otherwise the bundled Lottie file loops.
     */
    fun showInitialLoadAnimation() {
        binding.activityFilesInitialLoadAnimationLayout.visibility = View.VISIBLE
        binding.activityFileListToolbarLayout.root.findViewById<TextView>(R.id.toolbar_workdrive)!!.visibility =
            View.VISIBLE
        binding.activityFileListToolbarLayout.root.findViewById<LinearLayout>(R.id.toolbar_team_folder_layout)!!.visibility =
            View.GONE

        ZWorkDriveKit.getZWKOAuthHelper()?.getCustomLoaderView().let {
            if (it != null) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesActivity showInitialLoadAnimation customLoader------"
                )
                (it.parent as? ViewGroup)?.removeView(it)
                findViewById<ConstraintLayout>(R.id.activity_files_initial_load_animation_layout)!!.addView(
                    it
                )
                // addView has given the child ConstraintLayout parameters, and this cast depends
                // on that.
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                it.layoutParams = layoutParams


                ZWorkDriveKit.getZWKOAuthHelper()?.getThemeColor()
                    ?.let { it1 ->
                        (it as? ProgressBar)?.indeterminateDrawable?.setTint(
                            Color.parseColor(
                                it1
                            )
                        )
                    }
                it.visibility = View.VISIBLE
            } else {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesActivity showInitialLoadAnimation wdLoader------"
                )
                //            show initial animation
                binding.activityFileAnimationView.setAnimation("New_loading_animation.json")
                binding.activityFileAnimationView.loop(true)
                binding.activityFileAnimationView.progress = 0f
                binding.activityFileAnimationView.addAnimatorListener(loopListener)

                binding.activityFileAnimationView.playAnimation()
            }
        }
    }


    /**
     * A null id or "-1" hides the breadcrumb bar. Any other id is added once and the bar scrolls
     * to the end: with [a, b], loading c gives [a, b, c]; loading b again leaves the list
     * unchanged and still scrolls to c.
     */
    fun loadHeaderFiles(fileID: String?) {
        if (fileID == null) {
            PrintLogUtils.getInstance().printLog(
                1,
                "",
                "-----Check FilesActivity loadHeaderFiles NULL-------"
            )
            binding.activityFileListFolderNavigationLayout.visibility = View.GONE
        } else if (fileID.equals("-1", true)) {
            PrintLogUtils.getInstance().printLog(
                1,
                "",
                "-----Check FilesActivity loadHeaderFiles:$fileID"
            )
            binding.activityFileListFolderNavigationLayout.visibility = View.GONE
        } else {
            binding.activityFileListFolderNavigationLayout.visibility = View.VISIBLE
            if (!folderNameHeaderList.contains(fileID)) {
                folderNameHeaderList.add(fileID)
            }
            binding.folderNavigationRecyclerView.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // The adapter is created once with this activity as the click listener; later calls
            // only give it the same list again.
            if (folderNavigationAdapter != null) {
                folderNavigationAdapter!!.setFolderNavigationList(folderNameHeaderList)
            } else {
                folderNavigationAdapter = FolderNavigationAdapter(
                    folderNameHeaderList,
                    this@FilesActivity
                )
                binding.folderNavigationRecyclerView.adapter = folderNavigationAdapter
            }
            binding.folderNavigationRecyclerView.scrollToPosition(folderNameHeaderList.size - 1)
        }
    }

    /**
     * Also clears mSubFolderFile, so the next pull-to-refresh reloads the root rather than an old
     * subfolder.
     */
    fun clearNavigationList() {
        folderNameHeaderList.clear()
        loadHeaderFiles(null)
        mSubFolderFile = null

    }

    /**
     * Reverses showInitialLoadAnimation: the team-folder title returns and the custom loader is
     * moved back and hidden. Without a custom loader, the Lottie file plays once without looping,
     * and loopListener does not replay it because the layout is already gone.
     */
    fun dismissInitialLoadAnimation() {
        binding.activityFilesInitialLoadAnimationLayout.visibility = View.GONE
        binding.activityFileListToolbarLayout.root.findViewById<TextView>(R.id.toolbar_workdrive)!!.visibility =
            View.GONE
        binding.activityFileListToolbarLayout.root.findViewById<LinearLayout>(R.id.toolbar_team_folder_layout)!!.visibility =
            View.VISIBLE

        ZWorkDriveKit.getZWKOAuthHelper()?.getCustomLoaderView().let {
            if (it != null) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesActivity dismissInitialLoadAnimation customLoader------"
                )
                (it.parent as? ViewGroup)?.removeView(it)
                findViewById<ConstraintLayout>(R.id.activity_files_initial_load_animation_layout)!!.addView(
                    it
                )
                it.visibility = View.GONE

            } else {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesActivity dismissInitialLoadAnimation wdLoader------"
                )
                binding.activityFileAnimationView.setAnimation("New_loading_animation.json")
                binding.activityFileAnimationView.loop(false)
                binding.activityFileAnimationView.progress = 0f
                binding.activityFileAnimationView.addAnimatorListener(loopListener)

                binding.activityFileAnimationView.playAnimation()
            }
        }
    }


    /**
     * Returns null when both inputs are null. For a file, the extension chooses the getRequiredURL
     * arguments: aar, apk, jar and zip use 3009, txt uses 504 with the fifth argument true, and
     * anything else uses 504 with it false. Without a file, the document id is used.
     */
    private fun getDownloadAPI(fileObject: Files?, documentID: String?): String? {
        if (fileObject == null && documentID == null)
            return null
        return if (fileObject != null) {
            when (fileObject.getExtn()) {
                "aar", "apk", "jar", "zip" -> {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        "",
                        "-----Check FilesActivity getDownloadAPI aar, apk, zip:" + fileObject.name + ":" + fileObject.getExtn() + fileObject.getDownloadUrl()
                    )
                    ZDocsURL.getRequiredURL(
                        3009,
                        fileObject.getResourceId(),
                        true,
                        -1,
                        true,
                        0,
                        false
                    )
                }
                "txt" -> {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        "",
                        "-----Check FilesActivity getDownloadAPI TXT:" + fileObject.name + ":" + fileObject.getExtn() + fileObject.getDownloadUrl()
                    )
                    ZDocsURL.getRequiredURL(
                        504,
                        fileObject.getResourceId(),
                        true,
                        -1,
                        true,
                        0,
                        false
                    )
                }
                else -> {

                    PrintLogUtils.getInstance().printLog(
                        1,
                        "",
                        "-----Check FilesActivity getDownloadAPI default:" + fileObject.name + ":" + fileObject.getExtn() + fileObject.getDownloadUrl()
                    )
                    ZDocsURL.getRequiredURL(
                        504,
                        fileObject.getResourceId(),
                        true,
                        -1,
                        false,
                        0,
                        false
                    )
                }
            }

        } else {
            PrintLogUtils.getInstance().printLog(
                1,
                "",
                "-----Check FilesActivity getDownloadAPI--------"
            )
            ZDocsURL.getRequiredURL(
                504,
                documentID,
                true,
                -1,
                false,
                0,
                false
            )
        }
    }


    fun callDownloadService(
        context: Context,
        documentID: String?,
        filename: String?,
        fileExtn: String?,
        fileObject: Files?,
        downloadServer: Boolean,
        itemType: Int,
        isForEmailAttachment: Boolean,
        externalShareBundle: Bundle?,
        oAuthToken: String
    ) {
        // A given file supplies its own download URL, so getDownloadAPI is called only with a null
        // file and builds the URL from documentID.
        val downloadURL = if (fileObject != null) {
            fileObject.getDownloadUrl()
        } else getDownloadAPI(fileObject, documentID)

        PrintLogUtils.getInstance().printLog(
            1,
            "",
            "-----Check FilesActivity callDownloadService downloadURL:$downloadURL"
        )

        val intent = Intent(context, DownloadService::class.java)
        // Email attachments are saved as the resource id and modified time joined by an
        // underscore, inside the email attachment directory. Everything else goes to the kit's
        // download directory.
        if (isForEmailAttachment && fileObject != null) {
            intent.putExtra(
                "download_path",
                FilePathUtils.getEmailAttchmentDownloadDirectory().toString() + File.separator + "" + fileObject.resourceId + "_" + fileObject.getModifiedTimeInMillisecond()
            )
            intent.putExtra("email_attachment", isForEmailAttachment)
        } else {
            intent.putExtra(
                "download_path",
                FilePathUtils.getWDKitDownloadDirectory(null)
            )
        }

        intent.putExtra("docs_file_name", filename)
        intent.putExtra("download_server_api", downloadServer)
        intent.putExtra("docs_file_id", documentID)
        intent.putExtra("files_object", fileObject as Serializable?)
        intent.putExtra("OAuth_token", oAuthToken)
        fileExtn?.let { intent.putExtra("docs_file_extension", it) }
        externalShareBundle?.let {
            intent.putExtra("external_share_bundle", it)
        }
        intent.putExtra("type", itemType)
        intent.putExtra("file_download_url", downloadURL)
        intent.putExtra("docs_file_type", fileObject?.getType())
        intent.action = "start_download_service"
        // From API 26, startForegroundService requires the service to call startForeground within
        // a few seconds, or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }

    }

    /**
     * The view model is created on first access, in onCreate, through a factory that takes the
     * application.
     */
    private val model: FilesViewModel by viewModels {
        singleArgViewModelFactory(::FilesViewModel)(application)
    }

    private val mFileListAdapterListener: FilesListAdapterListener =
        FileListAdapterListener(this)

    private val mSetShareSelectionListener: IAttachmentShareSelectionListener =
        FilesActivityShareSelectionListener(this)

    /**
     * Shows a non-cancelable expired-license dialog. With at most one stored organization, only
     * Close is offered; otherwise Switch opens the organization sheet too. Close clears data only
     * when online; offline it shows a toast and the dialog is dismissed, leaving the screen open.
     */
    fun showLicenseExpiredDialog() {
        // check whether more than one organization exists
        var organizationList = DbHandler.INSTANCE.getOrganizationList(this)
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check FilesActivity showLicenseExpiredDialog orgCount:" + organizationList.size
        )
        if (organizationList.size <= 1) {
            val dialogView: View =
                layoutInflater.inflate(R.layout.license_expired_alert_layout, null, false)

            val builder = AlertDialog.Builder(
                this,
                R.style.AlertDialogRedTheme
            )
            builder.setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(R.string.wd_close) { _, _ ->
                    //clear all values and close the kit
                    if (NetworkUtil.isOnline(this)) {
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity showLicenseExpiredDialog 1---------"
                        )
                        clearDataAndCloseTheKit()
                    } else { //no internet connectivity
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity showLicenseExpiredDialog 2-----"
                        )
                        Toast.makeText(
                            this,
                            resources.getString(R.string.wd_check_internet_connection),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            val dialog = builder.create()
            dialog.show()

        } else {
            val dialogView: View = layoutInflater.inflate(R.layout.license_expired_alert_layout, null, false)

            val builder = AlertDialog.Builder(this, R.style.AlertDialogRedTheme)
            builder.setView(dialogView)
                .setCancelable(false)
                .setNegativeButton(R.string.wd_switch_team_text) { _, _ ->
                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check FilesActivity showLicenseExpiredDialog 3---------"
                    )
                    showSwitchOrganizationBottomSheet()
                }
                .setPositiveButton(R.string.wd_close) { _, _ ->
                    //clear all values and close the kit
                    if (NetworkUtil.isOnline(this)) {
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity showLicenseExpiredDialog 4---------"
                        )
                        clearDataAndCloseTheKit()
                    } else { //no internet connectivity
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity showLicenseExpiredDialog 5-----"
                        )
                        Toast.makeText(
                            this,
                            resources.getString(R.string.wd_check_internet_connection),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            val dialog = builder.create()
            dialog.show()

        }
    }

    /**
     * Opens the organization sheet only while the activity is not finishing. The sheet cannot be
     * cancelled, and a pick switches organization through onTeamEditionOrganizationSwitching.
     */
    private fun showSwitchOrganizationBottomSheet() {

        PrintLogUtils.getInstance().printLog(
            3,
            javaClass.name,
            "-----Check FilesActivity showSwitchOrganizationBottomSheet-----"
        )
        if (!isFinishing) {
            //show bottom sheet only if the activity is not finishing
            var organizationSwitchBottomSheet = OrganizationSwitchBottomSheet()
            organizationSwitchBottomSheet.isCancelable = false

            organizationSwitchBottomSheet.setBottomSheetObjectClickListener(object :
                IOrganizationSwitchListener {
                override fun onOrganizationItemClicked(organizationObject: Organization) {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check FilesActivity showSwitchOrganizationBottomSheet onOrganizationItemClicked:" + organizationObject.name + ":" + organizationObject.getOrganizationType() + ":" + organizationObject.isLastViewed
                    )
                    onTeamEditionOrganizationSwitching(organizationObject.getId())
                }

            })
            organizationSwitchBottomSheet.show(
                supportFragmentManager,
                resources.getString(R.string.wd_work_drive_app_name)
            )
        }

    }

    /**
     * Clears the kit's stored values, remote keys and cached files, then closes the screen.
     */
    private fun clearDataAndCloseTheKit() {

        PrintLogUtils.getInstance().printLog(
            3,
            javaClass.name,
            "-----Check FilesActivity clearDataAndCloseTheKit------"
        )

        DbHandler.INSTANCE.clearAllValues(this)
        FileDbHandler.clearRemoteKeys()
        FileDbHandler.clearFiles()
        finish()
    }

    companion object {
        /**
         * The intent onCreate reads, for FeaturesModule.openFilePicker. The picker type becomes the
         * kit's files type (WRITER lists folders and documents, 11101; ALL_FILES everything, 0),
         * kept where the lists read it, as workDriveFileOpenComponent keeps it.
         */
        fun newIntent(pickerType: FilePickerType, emailIDList: ArrayList<String>, isShowRecipientsLinks: Boolean,
                      enableAttachment: Boolean, isToLoadSwitchedOrg: Boolean, maxAttachmentCount: Int): Intent {
            // newIntent itself only ever sets 11101 or 0, so a picker opened this way does not
            // meet showBottomSelectionLayout's 11104 check unless the type is changed elsewhere.
            val filesType = if (pickerType == FilePickerType.WRITER) 11101 else 0
            ZWorkDriveKitInitializer.fileType = filesType
            SharedPref.getInstance()?.fileType = filesType
            // The extra keys match the ones onCreate reads, so every option set here reaches the
            // fields above.
            return Intent(ZWorkDriveKit.getApplicationContext(), FilesActivity::class.java)
                .putExtra("zoho_files_type", filesType)
                .putStringArrayListExtra("recipient_email_id_list", emailIDList)
                .putExtra("is_to_show_recipient_link_ui", isShowRecipientsLinks)
                .putExtra("enable_attachment", enableAttachment)
                .putExtra("is_to_load_switched_org", isToLoadSwitchedOrg)
                .putExtra("wd_max_file_attachment_count", maxAttachmentCount)
        }
    }
}
