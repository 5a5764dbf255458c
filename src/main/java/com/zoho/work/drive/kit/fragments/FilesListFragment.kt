package com.zoho.work.drive.kit.fragments

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.teamdrive.sdk.model.Enterprise
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.License
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.work.drive.kit.Model.HeaderItemModel
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.adapters.FilesListAdapter
import com.zoho.work.drive.kit.adapters.FilesListAdapterListener
import com.zoho.work.drive.kit.adapters.FolderNavigationAdapter
import com.zoho.work.drive.kit.adapters.MoveCopyListAdapter
import com.zoho.work.drive.kit.apis.FilesApiFetch
import com.zoho.work.drive.kit.apis.GetInitialsAPIs
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.bottomsheets.FileOptionsBottomSheet
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.interfaces.IFileOptionsListener
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener
import com.zoho.work.drive.kit.interfaces.InitialApiListener
import com.zoho.work.drive.kit.module.files.FilesListRepository
import com.zoho.work.drive.kit.module.files.FilesListViewModel
import com.zoho.work.drive.kit.utils.ImageUtils
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdFilesAppListViewBinding

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * T is the type of the "current parent" slots, which hold a Team, a Workspace or a
 * PrivateSpaceObjectModel at different times; values go in through unchecked `as T` casts and come
 * out by casting back, such as `(it as Workspace).name`, so a wrong runtime type fails only at
 * that read.
 */
internal class FilesListFragment<T : Any> : BaseFragment(), FilesListAdapterListener, IFolderNavigationListener, View.OnClickListener, InitialApiListener<T>, IWDBottomSheetListener<T> {

    /**
     * Inflated in onCreateView; setAdapter, setTeamFolderText and the toolbar click all go through
     * it, so none of them may run before the view exists.
     */
    private lateinit var mFilesListBinding: WdFilesAppListViewBinding
    /**
     * Assigned in onCreate only when arguments are present; getWorkSpaceObject and therefore
     * initToolBar read it.
     */
    private lateinit var mDataBase: FilesAppDataBase
    /**
     * Holds the DbHandler object itself and is used for the DTO-to-model conversions and the
     * file-list inserts in the Rx chains.
     */
    private lateinit var mDbHandler: DbHandler

    /**
     * Set back to null by clearNavigationList and by team-sheet picks in the 3/4 edition branch of
     * onBottomSheetItemClicked.
     */
    private var currentFileObject: Files? = null
    private var originalFileObject: Files? = null
    /**
     * The last selected Team, Workspace or private-space model; both selection helpers compare it
     * by identity (===) to the new pick, but a match is only logged.
     */
    private var mCurrentParentObject: T? = null
    /**
     * Written only by the private-space and shared-with-me chains, and only when they run with
     * isFromBreadCrumbs true.
     */
    private var mOriginalParentObject: T? = null

    /**
     * The Team chosen in the 1201/1202 branch of onBottomSheetItemClicked, kept for the log that
     * follows.
     */
    private var currentTeamObject: Team? = null
    /**
     * Holds the workspace most recently chosen through onBottomSheetWorkspaceObjectSelected.
     */
    private var mWorkspaceObject: Workspace? = null
    /**
     * lateinit; assigned in onCreate only on the local-database path, so reading it on the API
     * path would throw.
     */
    private lateinit var teamFolderToLoad: Workspace
    /**
     * Created on the first non-null, non "-1" call to loadHeaderFiles and reused afterwards.
     */
    private var folderNavigationAdapter: FolderNavigationAdapter? = null
    /**
     * Passed to both bottom sheets as their current selection and read by initToolBar for the
     * title; every successful pick or load overwrites it.
     */
    private var mTeamFolderBottomSheetCurrentObject: T? = null

    //My Folders, Shared With Me
    private var mMyFoldersObject: PrivateSpaceObjectModel? = null
    /**
     * Filled once by the sharedWithMeObject getter, as mMyFoldersObject is by myFolderObject, so
     * each getter keeps handing back a single instance.
     */
    private var mSharedWithMeObject: PrivateSpaceObjectModel? = null
    /**
     * Cache for getPrivateSpaceObject; once set it is never looked up in the database again.
     */
    private var privateSpaceObject: PrivateSpace? = null

    /**
     * A second, nullable database reference that is set in onCreateView; the paging lookups use it
     * through ?., so they give null when called before the view is created.
     */
    private var mdatabase: FilesAppDataBase? = null
    private var mUserZUID: String? = null
    /**
     * Taken from the "zoho_files_type" argument; getQueryCriteria turns it into the single filter
     * value.
     */
    private var mZohoFilesType: Int? = null
    /**
     * Only cleared, when a Team is picked from the sheet.
     */
    private var mWorkSpaceObjectList: ArrayList<T>? = null
    //Bundle Arguments String
    private lateinit var oAuthToken: String

    /**
     * Created in onCreate and again in onViewCreated; every fetch asks it for a connector using
     * oAuthToken.
     */
    private lateinit var mSDKConnector: GetSDKConnector
    /**
     * Stays -1 until onViewCreated reads the saved plan type or onLicenseObjectFetched sets it;
     * the 1203 branch and the title updates in the private-space chains switch on it, and
     * unmatched values fall to their else branches.
     */
    private var mUserEditionType: Int = -1
    lateinit var fileSortOrder: String
    internal var isOrderByAscending = false
    /**
     * Created in setAdapter from onViewCreated, with this fragment as its listener.
     */
    private lateinit var mFilesListAdapter: FilesListAdapter

    /**
     * Built once in onCreate while originalFileObject and mFileOriginalList are still null; the
     * file chains clear it and set its list through loadResourceInfoPage.
     */
    private var mMoveCopyListAdapter: MoveCopyListAdapter? = null
    private var mFileOriginalList: List<Files>? = null
    // Nothing else sets it: the files list picks folders (1223), as its team folder sheet and the
    // files screens' sheets are opened with, so a team pick opens a workspace the user can upload to.
    private var fileActionType: Int = 1223
    /**
     * lateinit; assigned in onCreate inside the arguments block, and every load call goes through
     * it.
     */
    private lateinit var mViewModel: FilesListViewModel
    /**
     * Set to 2 when a workspace is picked, or to the model's intItemType when a private-space
     * model is picked.
     */
    private var changedEditionItemType = -1
    /**
     * Passed unchanged as the last argument of the sheet built by showEnterpriseBottomSheet.
     */
    private var bottomSheetBundle: Bundle? = null
    /**
     * Only getTeamFolderList adds its subscription here; onDestroy clears it, which disposes that
     * subscription so its result is not delivered to a destroyed fragment.
     */
    private val teamFolderListDisposables = CompositeDisposable()

    /**
     * Breadcrumb ids in order of visit; loadHeaderFiles skips an id already present, and the same
     * list instance is handed to FolderNavigationAdapter.
     */
    private val folderNameHeaderList = ArrayList<String>()
    private var originalEditionItemType = -1
    var dialogSelectedPos = intArrayOf(0, 0)

    override fun isToShowLoadingUI(loadingFlag: Boolean) {
    }

    /**
     * All setup here depends on the arguments block. The view model and its observers are created
     * only when arguments exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created first because the repository below needs a connector built from it.
        mSDKConnector = GetSDKConnector()
        // The field starts null, so this builds the adapter once per instance, with the fixed
        // fileActionType.
        if (mMoveCopyListAdapter == null) {
            mMoveCopyListAdapter = MoveCopyListAdapter(
                activity as Activity,
                originalFileObject,
                mFileOriginalList,
                fileActionType
            )
        }

        // Database, view model, observers and the first load are all created inside this block. A
        // fragment without arguments skips every one of them.
        arguments?.let {
            if (it.containsKey("OAuth_Token")) {
                // The !! requires the token, when the key is present, to be a non-null string;
                // oAuthToken is lateinit and every connector lookup reads it.
                oAuthToken = it.getString("OAuth_Token")!!
            }
            if (it.containsKey("User_Zuid")) {
                mUserZUID = it.getString("User_Zuid")
            }
            if (it.containsKey("zoho_files_type")) {
                mZohoFilesType = it.getInt("zoho_files_type")
            }
            // Assigned here so the database lookups below and getWorkSpaceObject can use it.
            mDataBase = FilesAppDataBase.getDatabase(context)
            mDbHandler = DbHandler
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesListFragment onCreate bundle:$mUserZUID"
            )
            // Gives null when no connector can be made from the token or when context is null; in
            // either case no repository is built.
            val filesListRepository =
                mSDKConnector.getWorkDriveConnector(oAuthToken)?.let {
                    val iProjectApiDao = FilesAppDataBase
                        .getDatabase(context)
                        .filesDao()

                    // The repository is given the type filter built from mZohoFilesType.
                    val queryCriteria = getQueryCriteria()

                    context?.let { it1 ->
                        FilesListRepository(
                            it1,
                            iProjectApiDao,
                            it,
                            queryCriteria
                        )
                    }
                }

            // the repository can be null at this time, so the factory may be null as well
            mViewModel = ViewModelProviders.of(
                this,
                filesListRepository?.let {
                    // A factory is passed only when a repository exists; with none,
                    // ViewModelProviders uses its default factory.
                    FilesListViewModel.FACTORY(it)
                }
            ).get(FilesListViewModel::class.java)

            // we can only setup the observers once the view model is initialized
            setUpObserver()
            // All three saved ids must be present to take the local-database path below. With any
            // one missing, the initial API calls run instead.
            val zuid = SharedPref.getInstance(context).getZuid()
            val team_id = SharedPref.getInstance(context).getTeamId()
            val privatespace_Id = SharedPref.getInstance(context).getPrivateSpaceId()
            if (zuid != null) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesListFragment onCreate zuid:$zuid"
                )
            }

            if (team_id != null) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesListFragment onCreate teamID:$team_id"
                )
            }
            if (privatespace_Id != null) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesListFragment onCreate privateSpaceID:$privatespace_Id"
                )
            }

            // Example: zuid, private-space id and team id are all saved, so the workspace is read
            // from the database and no network setup call is made here.
            if (zuid != null && privatespace_Id != null && team_id != null) {
                // Looks up the workspace whose id equals the saved team id.
                val teamFolderDao = mDataBase.workSpaceDao().getWorkSpaceFromID(team_id)
                if (teamFolderDao != null) {
                    // The stored DTO is converted to a Workspace and handed to the view model as
                    // its first load.
                    teamFolderToLoad = mDbHandler.getWorkspaceFromDto(teamFolderDao)
                    teamFolderToLoad?.let {
                        mViewModel.loadInitial(it)
                        // The sibling list, found by the workspace's parent id, is read only to
                        // log its size.
                        val teamFolderList =
                            mDataBase.workSpaceDao()
                                .getWorkSpaceList(teamFolderToLoad.getParentId())
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesListFragment onCreate teamfolderlist 1:" + teamFolderList.size
                        )
                    }
                } else {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check FilesListFragment onCreate teamFolderDao NULL------"
                    )
                    // When no workspace has the saved team id, that id is used as a parent id
                    // instead. Example: saved id "T" has no workspace row, so the workspaces whose
                    // parent is "T" are listed and the one at index 0 is loaded; an empty list
                    // loads nothing.
                    val teamFolderList =
                        mDataBase.workSpaceDao().getWorkSpaceList(team_id)

                    val teamFolderObjectList = DbHandler.INSTANCE.getWorkspaceList(context, teamFolderList)
                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check FilesListFragment onCreate teamfolderlist 2:" + teamFolderObjectList.size
                    )
                    if (teamFolderObjectList.isNotEmpty()) {
                        teamFolderToLoad = teamFolderObjectList[0]
                        teamFolderToLoad?.let {
                            mViewModel.loadInitial(it)
                        }
                    }
                }
            } else {
                // A single-thread executor for the initial API calls; their results come back
                // through this fragment's InitialApiListener callbacks.
                val executor: Executor = Executors.newSingleThreadExecutor()
                val mSDKIntegrator = GetInitialsAPIs<T>(executor)
                val workDriveConnector = mSDKConnector.getWorkDriveConnector(oAuthToken)
                // Without a connector nothing is requested, and the fragment stays empty until
                // something else loads it.
                if (workDriveConnector != null) {
                    // This fragment is passed as the listener, so onCurrentUserObjectFetched,
                    // onTeamFolderListFetched and the other callbacks below receive the results.
                    context?.let { it1 ->
                        mSDKIntegrator.getUserObject(
                            workDriveConnector,
                            this,
                            it1
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set here so the paging lookups in the team-folder and private-space chains get a
        // non-null DAO from now on.
        mdatabase = FilesAppDataBase.getDatabase(context)
        mFilesListBinding = WdFilesAppListViewBinding.inflate(inflater, container, false)
        // Binds data-bound layout updates to the fragment's own lifecycle, not to the view's
        // lifecycle.
        mFilesListBinding.lifecycleOwner = this
        // Tapping the workspace area of the toolbar shows a toast and then opens the team folders
        // sheet.
        mFilesListBinding.enterpriseMoveCopy.toolbarTeamFolderLayout.setOnClickListener {
            Toast.makeText(
                context,
                "Bottom sheet shown",
                Toast.LENGTH_LONG
            )
                .show()
            showTeamFoldersBottomSheet()
        }
        return mFilesListBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        mSDKConnector = GetSDKConnector()
        // The !! requires a plan type to have been saved already, for example by
        // onLicenseObjectFetched; if none was saved, this throws.
        mUserEditionType = SharedPref.getInstance(context).getUserEditionPlanType()!!
        // Runs before setAdapter; it may set the toolbar title from the saved team id.
        initToolBar(view)
        setAdapter()
        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onDestroy() {
        teamFolderListDisposables.clear()
        super.onDestroy()
    }

    private fun initToolBar(view: View) {
        val homeToolbar: Toolbar = view.findViewById(R.id.move_copy_toolbar)
        homeToolbar.navigationIcon = ImageUtils.getToolbarBackButton()
        // Back navigation is handed to the activity; any exception is logged instead of being
        // thrown.
        homeToolbar.setNavigationOnClickListener {
            try {
                Objects.requireNonNull<FragmentActivity>(activity)?.onBackPressed()
            } catch (ex: Exception) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    "",
                    "-----Check FilesListFragment onOptionsItemSelected Exception:$ex"
                )
            }
        }

        // When a team id is saved, its workspace is read from the database and becomes the sheet's
        // current object, with its name shown as the title.
        if (SharedPref.getInstance(context).getTeamId() != null) {
            val wsDto =
                getWorkSpaceObject(SharedPref.getInstance(context).getTeamId()!!)
            // The result of getWorkSpaceObject may be null, and in that case the title update
            // below is skipped.
            mTeamFolderBottomSheetCurrentObject = wsDto as T
        }
        mTeamFolderBottomSheetCurrentObject?.let {
            // Text shown and clickable with the default icon; the 1 is only logged by
            // setTeamFolderText.
            setTeamFolderText(1, true, true, (it as Workspace).name, null, -1)
        }
    }

    /**
     * Opens the sheet with fixed arguments instead of the stored edition type and fileActionType;
     * its fourth argument, 1203, is the value handled by the second branch of
     * onBottomSheetItemClicked.
     */
    private fun showTeamFoldersBottomSheet() {
        PrintLogUtils.getInstance().printLog(
            3,
            javaClass.name,
            "-----Check FilesListFragment showTeamFoldersBottomSheet TEAM_EDITION:$fileActionType"
        )
        val workDriveBottomSheet =
            WorkDriveBottomSheet(
                true,
                false,
                3,
                1203,
                1223,
                null,
                mTeamFolderBottomSheetCurrentObject,
                null
            )
        // Picks made in the sheet come back to onBottomSheetItemClicked.
        workDriveBottomSheet.setBottomSheetObjectClickListener(this)
        // The !! requires the fragment to be attached to a fragment manager.
        workDriveBottomSheet.show(
            fragmentManager!!,
            resources.getString(com.zoho.work.drive.testlibrary.R.string.wd_app_name)
        )
    }

    /**
     * Unlike showTeamFoldersBottomSheet, this passes the stored mUserEditionType, fileActionType
     * and bottomSheetBundle, with 1201 as the fourth argument.
     */
    private fun showEnterpriseBottomSheet() {
        PrintLogUtils.getInstance().printLog(
            3,
            javaClass.name,
            "-----Check FilesListFragment showEnterpriseBottomSheet:$mUserEditionType:$fileActionType"
        )
        val workDriveBottomSheet =
            WorkDriveBottomSheet(
                false,
                false,
                mUserEditionType,
                1201,
                fileActionType,
                null,
                mTeamFolderBottomSheetCurrentObject,
                bottomSheetBundle
            )
        workDriveBottomSheet.setBottomSheetObjectClickListener(this)
        workDriveBottomSheet.show(
            fragmentManager!!,
            resources.getString(com.zoho.work.drive.testlibrary.R.string.wd_app_name)
        )
    }


    /**
     * Both observers are bound to the fragment's lifecycle, so they stop receiving updates when it
     * is destroyed; mViewModel must already be assigned.
     */
    private fun setUpObserver() {
        mViewModel.networkState.observe(this, NetworkStateObserver)
        // The file-list observer is given this fragment, so list updates are routed back into it.
        mViewModel.mFilesList.observe(this, MyFilesListObserver<Files>(this))
    }

    /**
     * Called from onViewCreated, after the binding exists, so the recycler view can be reached.
     */
    private fun setAdapter() {
        mFilesListAdapter = FilesListAdapter(this)
        mFilesListBinding.recyclerView.adapter = mFilesListAdapter
        // Starts the adapter in view mode 1.
        setRecyclerViewMode(1)
    }

    private fun setRecyclerViewMode(viewMode: Int) {
        mFilesListAdapter.setViewMode(viewMode)

    }

    /**
     * Always one filter type, "type", with zero or one value. Example: if mZohoFilesType is null,
     * or getFilterValue returns null for it, the type list has one entry and the value list is
     * empty.
     */
    private fun getQueryCriteria(): QueryCriteria {
        val queryCriteria = QueryCriteria()
        val filterType = ArrayList<String>()
        val filterValue = ArrayList<String>()
        filterType.add("type")
        mZohoFilesType?.let {
            FilesApiFetch.getFilterValue(it)?.let { it1 -> filterValue.add(it1) }
        }
        queryCriteria.setFilterType(filterType)
        queryCriteria.setFilterValue(filterValue)
        return queryCriteria
    }

    /**
     * Opens the file options sheet for the tapped row; choosing an option replaces the activity's
     * container with a MoveCopyFragment for that file.
     */
    override fun onMoreButtonClick(file: FileDto) {
        // The adapter passes a DTO, and the sheet needs the Files model, so the DTO is converted
        // first.
        val fileObject = DbHandler.INSTANCE.getFileFromDto(file)
        val bottomSheetFragment: FileOptionsBottomSheet<T> = FileOptionsBottomSheet(
            oAuthToken, fileObject,
            resources.getStringArray(com.zoho.work.drive.testlibrary.R.array.bottom_sheet_move_copy)
        )

        bottomSheetFragment.setISortByClickListener(object : IFileOptionsListener {
            override fun onFileOptionsItemClicked(
                position: Int,
                selectedObject: Parcelable,
                fileObject: Files
            ) {
                try {


                    val bundle = Bundle()
                    bundle.putString("OAuth_Token", oAuthToken)

                    // A header item gives its headerPosition as the action type; any other pick
                    // uses 1221.
                    if (selectedObject is HeaderItemModel<*>) {
                        bundle.putInt("wd_file_action_type", selectedObject.headerPosition)
                    } else {
                        bundle.putInt("wd_file_action_type", 1221)
                    }


                    // The file id is always sent; the parent id only when the file has one, so
                    // MoveCopyFragment must cope with its absence.
                    bundle.putString("docs_file_id", fileObject.resourceId)
                    if (fileObject.parentId != null) {
                        bundle.putString("docs_parent_id", fileObject.parentId)
                    }
                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check PropertiesOptionsActivity MoveCopyFragment------"
                    )
                    val moveCopyFragment = MoveCopyFragment.newInstance(bundle)
                    moveCopyFragment.arguments = bundle
                    val fragmentManager = fragmentManager
                    if (fragmentManager != null) {
                        // commitAllowingStateLoss lets the replace run even after the activity's
                        // state was saved, at the cost of losing this transaction if that state is
                        // restored.
                        fragmentManager.beginTransaction()
                            ?.replace(R.id.activity_open_file_container, moveCopyFragment)
                            ?.commitAllowingStateLoss()
                    }
                } catch (ex: Exception) {
                    // Any failure while building or committing is logged and its stack trace
                    // printed; the sheet is not told.
                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check PropertiesOptionsActivity MoveCopyFragment Exception:$ex"
                    )
                    ex.printStackTrace()
                }
            }
        })
        // The !! requires the fragment to still be attached when the row's more button is tapped.
        bottomSheetFragment.show(
            fragmentManager!!,
            resources.getString(com.zoho.work.drive.testlibrary.R.string.wd_app_name)
        )
    }

    override fun onSubFolderClick(file: FileDto) {
        PrintLogUtils.getInstance().printLog(
            3,
            javaClass.name,
            "-----Check filesList fragment onsubfolderclick"
        )
        // Converts the DTO into a Files object for the view model.
        val fileObject = DbHandler.INSTANCE.convertObjectToObject(file, Files::class.java)
        // The list is emptied at once, and the new parent is set 500 ms later on a Handler bound
        // to the calling (main) thread's looper.
        mViewModel.loadEmpty()
        Handler().postDelayed({
            mViewModel.updateParentId(fileObject)
        }, 500)
    }

    override fun onItemClick(file: FileDto) {

    }

    override fun onCancelClick(file: FileDto) {

    }

    override fun onMultiSelectItemClick(file: FileDto) {
    }

    override fun onClick(v: View?) {

    }

    override fun onUserObjectFetched(user: User, isToShowLoader: Boolean) {
        // Stores the fetched user in the local database.
        DbHandler.INSTANCE.insertUser(context, user)
    }

    override fun onCurrentUserObjectFetched(user: User, isToShowLoader: Boolean) {
        // Beyond storing the user, this saves its id as the current user id in SharedPref.
        DbHandler.INSTANCE.insertUser(context, user)
        SharedPref.getInstance(context).saveCurrentUserID(user.getId())
    }

    override fun onTeamAllUserListFetched(teamList: List<User>, isToShowLoader: Boolean) {
        DbHandler.INSTANCE.insertUsersList(context, teamList)
        PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check FilesListFragment onTeamAllUserListFetched Size:"+teamList.size)
    }

    override fun onEnterpriseObjectFetched(enterprise: Enterprise, isToShowLoader: Boolean) {
        PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check FilesListFragment onEnterpriseObjectFetched:"+enterprise.getId()+":"+enterprise.getOrgName())
        // The enterprise id and organisation name go to SharedPref, and the full object to the
        // database.
        SharedPref.getInstance(context).saveEnterpriseId(enterprise.getId())
        SharedPref.getInstance(context).saveEnterpriseName(enterprise.getOrgName())
        DbHandler.INSTANCE.insertEnterprise(context, enterprise)
    }

    override fun onPrivateSpaceFetched(privateSpace: List<PrivateSpace>, isToShowLoader: Boolean) {
        // Only the first private space is stored; its id is one of the three ids that onCreate
        // needs to take the local-database path next time. An empty list is only logged.
        if(privateSpace.isNotEmpty()) {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesListFragment onPrivateSpaceFetched privateSpaceList:" + privateSpace[0].getPrivatespaceId()
            )
            DbHandler.INSTANCE.insertPrivateSpace(context, privateSpace[0])
            SharedPref.getInstance(context).savePrivateSpaveId(privateSpace[0].getPrivatespaceId())
        }
        else{
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesListFragment onPrivateSpaceFetched privateSpaceList is Empty-----")

        }
    }

    override fun onLicenseObjectFetched(license: License, isToShowLoader: Boolean) {
        DbHandler.INSTANCE.insertLicense(context, license)
        // The plan type is kept in memory and in SharedPref, where onViewCreated reads it with !!.
        mUserEditionType = license.getPlanType()
        SharedPref.getInstance(context).saveUserEditionPlanType(mUserEditionType)
    }

    override fun onTeamListFetched(teamList: List<Team>, isToShowLoader: Boolean) {
        // Teams are only stored here; nothing is loaded from them.
        DbHandler.INSTANCE.insertTeamsList(context, teamList)
    }

    override fun onTeamFolderListFetched(
        teamFolderList: List<Workspace>,
        isToShowLoader: Boolean
    ) {
        // Every workspace is stored, whether or not the user is part of it.
        DbHandler.INSTANCE.insertWorkspacesList(context, teamFolderList)
        var dataFound: Workspace? = null
        // Keeps the first workspace the user is part of. Example: [A not part of, B part of, C
        // part of] leaves B; the loop still runs to the end without changing it.
        for (index in teamFolderList.indices) {
            val teamFolderObject = teamFolderList[index]
            if (teamFolderObject.getIsPartof() && dataFound == null) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check FilesListFragment onTeamFolderListFetched bundle:" + teamFolderObject.name + ":" + teamFolderObject.getIsPartof()
                )
                dataFound = teamFolderObject
            }
        }
        // If the user is part of no workspace, nothing is loaded and the title stays as it was.
        if (dataFound != null) {
            mViewModel.loadInitial(dataFound)

            // The found workspace also becomes the sheet's current object, and its name becomes
            // the toolbar title.
            mTeamFolderBottomSheetCurrentObject = dataFound as T
            mTeamFolderBottomSheetCurrentObject?.let {
                setTeamFolderText(
                    1,
                    true,
                    true,
                    (it as Workspace).name,
                    null,
                    -1
                )
            }
        }
    }

    override fun onOrgFolderListFetched(orgFolderList: List<Workspace>, isToShowLoader: Boolean) {
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check FilesListFragments onOrgFolderListFetched:" + orgFolderList.size
        )
        // Organisation workspaces are stored only, without being loaded or shown.
        DbHandler.INSTANCE.insertWorkspacesList(context, orgFolderList)

    }

    override fun onLoadTeamsList(teamsList: List<Team>, isFromDB: Boolean) {
    }

    override fun onLoadTeamFolderList(
        teamFolderList: List<Workspace>,
        teamObject: Team,
        isFromDB: Boolean
    ) {
    }

    override fun onDocumentSelected(
        selectedObject: Any?,
        newParentId: String,
        lastParentID: String,
        itemType: Int
    ) {
    }

    override fun getOAuthToken(callBack: (String) -> Unit) {
    }

    override fun onInitialLoadSuccess(message: String) {
    }

    override fun onInitialApiException(error: Throwable, itemType: Int, isToShowLoader: Boolean) {
        // Initial API errors are only logged, so the fragment stays empty after a failed call.
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check FilesListFragments onInitialApiException:$error"
        )
    }


    /**
     * fromPos is only logged. Nothing changes when textToSet is null or the fragment is not added.
     */
    fun setTeamFolderText(
        fromPos: Int,
        isVisible: Boolean,
        isClickable: Boolean,
        textToSet: String?,
        imageDrawable: Drawable?,
        tintColor: Int
    ) {
        if (textToSet != null && isAdded()) {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesListFragments setTeamFolderText:$fromPos:$isVisible:$isClickable:$textToSet"
            )
            // Visibility applies to the whole workspace area of the toolbar, both icon and title.
            if (isVisible) {
                mFilesListBinding.enterpriseMoveCopy.toolbarTeamFolderLayout.visibility = View.VISIBLE

            } else {
                mFilesListBinding.enterpriseMoveCopy.toolbarTeamFolderLayout.visibility = View.GONE
            }
            // A drop-down arrow is shown on the right of the title only when the area is
            // clickable.
            if (isClickable) {
                mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.wd_ic_arrow_drop_down_workspace,
                    0
                )
            } else {
                mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
            // An empty string keeps the previous title. Example: a Team pick passes "", so the old
            // name stays while visibility, arrow and icon are refreshed.
            if (!TextUtils.isEmpty(textToSet)) {
                mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceTitle.text = textToSet
            }
            // A null drawable means the default team-folder icon with the mariner tint, and
            // tintColor is then ignored.
            if (imageDrawable == null && mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceImageView != null) {
                mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceImageView.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.wd_icn_teamfolder
                    )
                )
                setImageViewLint(
                    mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceImageView,
                    R.color.wd_color_mariner
                )
            } else if (imageDrawable != null && mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceImageView != null) {
                mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceImageView.setImageDrawable(
                    imageDrawable
                )
                // -1 selects the default tint; any other value is used as a color resource id, not
                // as a color value.
                if (tintColor == -1) {
                    setImageViewLint(
                        mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceImageView,
                        R.color.wd_color_mariner
                    )
                } else {
                    setImageViewLint(
                        mFilesListBinding.enterpriseMoveCopy.toolbarWorkspaceImageView,
                        tintColor
                    )
                }
            }
        } else {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesListFragment setTeamFolderText NULL:$fromPos:$isVisible:$isClickable"
            )
        }
    }

    /**
     * lintColor must be a color resource id, which is resolved against the context; requireNonNull
     * throws if the fragment has no context.
     */
    private fun setImageViewLint(imageIcon: ImageView, lintColor: Int) {
        imageIcon.setColorFilter(
            ContextCompat.getColor(
                Objects.requireNonNull<Context>(
                    context
                ), lintColor
            )
        )
    }


    /**
     * Reads the workspace row with this id and converts it; the log compares the two ids ignoring
     * case, and the returned value can be null.
     */
    fun getWorkSpaceObject(wsID: String): Workspace? {
        val wsDto = mDataBase.workSpaceDao().getWorkSpaceFromID(wsID)
        val workspaceObject = mDbHandler.getWorkspaceFromDto(wsDto)
        if (workspaceObject != null) {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesListFragment getWorkSpaceObject Name:" + workspaceObject.name + ":" + workspaceObject.getWorkspaceId() + ":" + wsID.equals(
                    workspaceObject.getWorkspaceId(),
                    true
                )
            )
        } else {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check FilesListFragment getWorkSpaceObject NULL------"
            )
        }
        return workspaceObject
    }


    /**
     * A null selectedObject is only logged. Otherwise itemType picks the branch, and any value
     * other than 1201, 1202 or 1203 is ignored.
     */
    override fun onBottomSheetItemClicked(position: Int, itemType: Int, selectedObject: Any?) {
        if (selectedObject != null) {
            PrintLogUtils.getInstance().printLog(
                3,
                javaClass.name,
                "-----Check FilesListFragment onBottomSheetItemClicked:$position:$itemType"
            )
            when (itemType) {
                1201, 1202 -> {

                    // Any type of object is stored here before the type check below, so an
                    // unmatched type still replaces the sheet's current object.
                    mTeamFolderBottomSheetCurrentObject = selectedObject as T
                    // Breadcrumbs and the current file are reset before handling any pick from
                    // these sheets.
                    clearNavigationList()
                    when (selectedObject) {
                        is Team -> {
                            clearNavigationList()
                            mWorkSpaceObjectList?.clear()
                            // The "" keeps the previous name while the area stays visible and
                            // clickable, until a workspace from the new team is loaded.
                            setTeamFolderText(9, true, true, "", null, -1)
                            currentTeamObject = selectedObject
                            mCurrentParentObject = selectedObject as T
                            // Fetches this team's workspaces and then loads the files of the first
                            // one that fits fileActionType.
                            getTeamFolderList(selectedObject, false)

                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FilesListFragment onBottomSheetItemClicked EnterpriseBottomSheet Team:${currentTeamObject?.name}:${currentTeamObject?.isPreferred}:${currentTeamObject?.getId()}"
                            )

                        }
                        is Workspace -> {
                            // The Workspace and private-space cases are handed to the same helpers
                            // that the 1203 branch uses.
                            onBottomSheetWorkspaceObjectSelected(selectedObject)
                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FilesListFragment onBottomSheetItemClicked EnterpriseBottomSheet Workspace:${selectedObject.name}"
                            )

                        }
                        is PrivateSpaceObjectModel -> {
                            onBottomSheetPrivateSpaceObjectModelSelected(selectedObject)
                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FilesListFragment onBottomSheetItemClicked EnterpriseBottomSheet PrivateSpaceObjectModel:${selectedObject.getPrivateSpaceName()}"
                            )
                        }

                    }
                }
                // Which object types are accepted depends on mUserEditionType. 3 or 4 take a
                // Workspace or a private-space model after resetting the current file; 5 takes
                // both without that reset; -111 takes only a private-space model; any other value,
                // including -1 before a plan type is known, is only logged.
                1203 -> {
                    when (mUserEditionType) {
                        3, 4 -> {
                            currentFileObject = null
                            // A null id hides the breadcrumb bar; requireView throws if the view
                            // is gone.
                            loadHeaderFiles(null)
                            when (selectedObject) {
                                is Workspace -> {
                                    PrintLogUtils.getInstance().printLog(
                                        1,
                                        javaClass.name,
                                        "-----Check FilesListFragment onBottomSheetItemClicked TEAM_EDITION Workspace:${selectedObject.name}"
                                    )
                                    onBottomSheetWorkspaceObjectSelected(selectedObject)
                                }
                                is PrivateSpaceObjectModel -> {
                                    PrintLogUtils.getInstance().printLog(
                                        1,
                                        javaClass.name,
                                        "-----Check FilesListFragment onBottomSheetItemClicked EnterpriseBottomSheet PrivateSpaceObjectModel:${selectedObject.getPrivateSpaceName()}"
                                    )
                                    onBottomSheetPrivateSpaceObjectModelSelected(selectedObject)
                                }
                                else -> {
                                    PrintLogUtils.getInstance().printLog(
                                        1,
                                        javaClass.name,
                                        "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION Else:$selectedObject"
                                    )

                                }
                            }

                        }

                        // Same two helpers as for 3 and 4, but without clearing currentFileObject
                        // first.
                        5 -> {
                            if (selectedObject is Workspace) {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FilesListFragment onBottomSheetItemClicked TeamBottomSheet ENTERPRISE_EDITION Workspace:${selectedObject.name}"
                                )
                                onBottomSheetWorkspaceObjectSelected(selectedObject)

                            } else if (selectedObject is PrivateSpaceObjectModel) {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FilesListFragment onBottomSheetItemClicked TeamBottomSheet ENTERPRISE_EDITION PrivateSpaceObjectModel:${selectedObject.getPrivateSpaceName()}"
                                )
                                onBottomSheetPrivateSpaceObjectModelSelected(selectedObject)

                            } else {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FilesListFragment onBottomSheetItemClicked TeamBottomSheet ENTERPRISE_EDITION Else:$selectedObject"
                                )
                            }
                        }

                        -111 -> {
                            // Only the private-space model is handled here, so a Workspace picked
                            // in this edition is only logged.
                            if (selectedObject is PrivateSpaceObjectModel) {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FilesListFragment onBottomSheetItemClicked TeamBottomSheet PERSONAL_EDITION PrivateSpaceObjectModel:${selectedObject.getPrivateSpaceName()}"
                                )
                                onBottomSheetPrivateSpaceObjectModelSelected(selectedObject)

                            } else {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FilesListFragment onBottomSheetItemClicked TeamBottomSheet PERSONAL_EDITION Else:$selectedObject"
                                )
                            }
                        }
                        else -> {
                            // Reached for any plan type not listed, including the initial -1.
                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FilesListFragment onBottomSheetItemClicked TeamBottomSheet ENTERPRISE_EDITION Issue:$mUserEditionType"
                            )
                        }
                    }
                }

                else -> {}
            }

        } else {
            PrintLogUtils.getInstance().printLog(
                3,
                javaClass.name,
                "-----Check FilesListFragment onBottomSheetItemClicked NULL:$position:$itemType"
            )
        }
    }

    /**
     * Fetches the team's workspaces and loads the files of the first one that fits fileActionType.
     * Without a connector nothing happens. isFromBreadCrumbs is only logged.
     */
    private fun getTeamFolderList(teamObj: Team, isFromBreadCrumbs: Boolean) {
        // Gives null when mdatabase is not yet set. The lookup uses the team id with the
        // "action_move_copy" key and 1211.
        val pagingFlag = mdatabase?.apiFetchLoaderDao()
            ?.isPagingIDExists(teamObj.getId(), "action_move_copy", 1211)
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check FilesListFragment getTeamsList PagingIDExists:$pagingFlag:$isFromBreadCrumbs"
        )
        val workDriveConnector = mSDKConnector.getWorkDriveConnector(oAuthToken)
        if (workDriveConnector != null) {
            // The fetch runs on the io scheduler and the result arrives on the main thread.
            Single.just(teamObj)
                .flatMap(
                    TeamFolderListFunction(
                        workDriveConnector,
                        this,
                        teamObj,
                        pagingFlag
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<Workspace>> {
                    override fun onSubscribe(d: Disposable) {
                        // This is the only chain whose subscription is kept, so onDestroy can
                        // dispose it.
                        teamFolderListDisposables.add(d)
                    }
                    override fun onSuccess(workspaceList: List<Workspace>) {
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesListFragment getTeamsList onSuccess workspaceList Size:" + workspaceList.size
                        )
                        // The !! throws inside onSuccess if the paging lookup gave null.
                        // Workspaces are inserted only when no paging record exists.
                        if (!pagingFlag!!) {
                            PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check FilesListFragment insertWorkspace getTeamFolderList:"+workspaceList.size)
                            DbHandler.INSTANCE.insertWorkspacesList(
                                context,
                                workspaceList
                            )
                        }
                        // The first workspace that meets the rule for the current fileActionType
                        // has its files fetched, and the loop stops there. If none meets it, each
                        // one is only logged.
                        for (workspaceObj in workspaceList) {
                            val workspaceObject = workspaceObj
                            // Rule for 1221 and 1222: the user is part of the workspace and its
                            // role id is null or not 6.
                            if (fileActionType == 1221) {
                                // The !! throws when the part-of flag is null.
                                if (workspaceObject.getIsPartof()!!) {
                                    if (workspaceObject.getRoleId() == null || workspaceObject.getRoleId() != 6) {
                                        PrintLogUtils.getInstance().printLog(
                                            1,
                                            javaClass.name,
                                            "-----Check FilesListFragment getTeamsList onSuccess 1:" + workspaceObject.name
                                        )
                                        getTeamFolderFilesList(
                                            workspaceObject.getWorkspaceId(), false, true, false
                                        )
                                        return
                                    }
                                }
                            } else if (fileActionType == 1223 || fileActionType == 1225) {
                                // Rule for 1223 and 1225: the user is part of it, it has
                                // capabilities, and can-upload is true. Example: [W1 part of,
                                // cannot upload; W2 part of, can upload] loads W2.
                                if (workspaceObject.getIsPartof()!! && workspaceObject.getCapabilities() != null) {
                                    // The !! throws if the can-upload flag is null.
                                    if (workspaceObject.getCapabilities()!!.getCanUploadFiles()!!) {
                                        PrintLogUtils.getInstance().printLog(
                                            1,
                                            javaClass.name,
                                            "-----Check FilesListFragment getTeamsList onSuccess 2:" + workspaceObject.name
                                        )
                                        getTeamFolderFilesList(
                                            workspaceObject.getWorkspaceId(), false, true, false
                                        )
                                        return
                                    }
                                }
                            } else if (fileActionType == 1222) {
                                if (workspaceObject.getIsPartof()!!) {
                                    if (workspaceObject.getRoleId() == null || workspaceObject.getRoleId() != 6) {
                                        PrintLogUtils.getInstance().printLog(
                                            1,
                                            javaClass.name,
                                            "-----Check FilesListFragment getTeamsList onSuccess 3:" + workspaceObject.name
                                        )
                                        getTeamFolderFilesList(
                                            workspaceObject.getWorkspaceId(), false, true, false
                                        )
                                        return
                                    }
                                }
                            }
                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FilesListFragment getTeamsList onSuccess 4:" + workspaceObject.name + ":" + workspaceObject.getIsPartof()
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesListFragment getTeamFolderList onSubscribe onError:$e"
                        )
                    }
                })
        }
    }

    /**
     * Loads a workspace's files through three steps: a workspace flat-map, a workspace success
     * step, and a files flat-map. The result goes to mMoveCopyListAdapter. isLoaderShowing and
     * isFromRefreshView are not read.
     */
    private fun getTeamFolderFilesList(
        teamFolderID: String,
        isFromBreadCrumbs: Boolean,
        isLoaderShowing: Boolean,
        isFromRefreshView: Boolean
    ) {
        // The paging key is the workspace id with "action_move_copy" and 1212; it is null before
        // onCreateView has set mdatabase.
        val pagingFlag = mdatabase?.apiFetchLoaderDao()
            ?.isPagingIDExists(teamFolderID, "action_move_copy", 1212)
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check FilesListFragment getTeamFolderFilesList PagingIDExists:$pagingFlag:$isFromBreadCrumbs"
        )
        val workDriveConnector = mSDKConnector.getWorkDriveConnector(oAuthToken)
        // The doOnError steps only log; the error still flows down to onError of the final
        // observer.
        Single.just(teamFolderID)
            .flatMap(
                TeamFolderWorkspaceFlatMap(
                    workDriveConnector,
                    this,
                    teamFolderID,
                    isFromBreadCrumbs,
                    pagingFlag
                )
            )
            .doOnSuccess(
                TeamFolderWorkspaceSuccess(
                    this,
                    teamFolderID,
                    isFromBreadCrumbs,
                    pagingFlag
                )
            )
            .doOnError(object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this@FilesListFragment.javaClass.name,
                        "-----Check FilesListFragment, getTeamFolderFilesList Workspace doOnError:" + throwable.toString()
                    )
                }
            })
            .flatMap(
                TeamFolderFilesFlatMap(
                    workDriveConnector,
                    this,
                    teamFolderID,
                    isFromBreadCrumbs,
                    pagingFlag
                )
            )
            .doOnSuccess(object : Consumer<List<Files>> {
                override fun accept(filesList: List<Files>) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this@FilesListFragment.javaClass.name,
                        "-----Check FilesListFragment getTeamFolderFilesList Files doOnSuccess:" + filesList.size
                    )
                }
            })
            .doOnError(object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this@FilesListFragment.javaClass.name,
                        "-----Check FilesListFragment getTeamFolderFilesList Files doOnError:" + e.toString()
                    )
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Files>> {
                // The disposable is not kept, so this chain is not disposed when the fragment is
                // destroyed.
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(teamFolderfilesList: List<Files>) {
                    // The adapter is cleared before the result is checked, so an empty result
                    // leaves it empty.
                    if (mMoveCopyListAdapter != null) {
                        mMoveCopyListAdapter?.clearListView()
                    }
                    if (teamFolderfilesList.isEmpty()) {
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesListFragment getTeamFolderFilesList Files Subscribeon onSuccess Teamfolderfileslist empty"
                        )
                    } else {
                        // Only a non-empty result needs the paging flag, and a null flag throws
                        // here inside onSuccess.
                        if (pagingFlag == null) throw NullPointerException()
                        // Files are written to the database only when no paging record exists yet;
                        // the list is shown either way.
                        if (!pagingFlag) {
                            mDbHandler.insertFilesList(
                                context,
                                teamFolderfilesList
                            )
                        }
                        // 1212 only tags the log line in loadResourceInfoPage.
                        loadResourceInfoPage(
                            teamFolderfilesList,
                            1212,
                            true
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check WorkDriveBottomSheet getTeamFolderList onSuccess onError:$e"
                    )
                }
            })
    }

    /**
     * Loads the files of the private space's own folder. The id given is used for the paging key
     * and the files step, while the cached or stored PrivateSpace only feeds the log;
     * isFromRefreshView is not read.
     */
    private fun getPrivateSpaceFilesList(
        privateSpaceId: String,
        isFromBreadCrumbs: Boolean,
        isFromRefreshView: Boolean
    ) {
        // The paging key is the private-space id with "action_move_copy" and 1214.
        val pagingFlag = mdatabase?.apiFetchLoaderDao()
            ?.isPagingIDExists(privateSpaceId, "action_move_copy", 1214)
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check NewMoveCopyFragment getPrivateSpaceFilesList PagingIDExists:$pagingFlag:$isFromBreadCrumbs"
        )
        val workDriveConnector = mSDKConnector.getWorkDriveConnector(oAuthToken)
        // If getPrivateSpaceObject throws because no private space is found, the flatMap turns
        // that into the chain's error, which reaches onError.
        Single.just(privateSpaceId)
            .flatMap { Single.just(getPrivateSpaceObject()) }
            .doOnSuccess { privateSpace: PrivateSpace? ->
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check NewMoveCopyFragment getPrivateSpaceFilesList files:" + privateSpace!!.getPrivatespaceId()
                )
                // These parent assignments run on the io scheduler thread, before the result is
                // observed on the main thread.
                if (isFromBreadCrumbs) {
                    mOriginalParentObject = myFolderObject as T
                }
                mCurrentParentObject = myFolderObject as T
            }
            .doOnError(object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this@FilesListFragment.javaClass.name,
                        "-----Check NewMoveCopyFragment getPrivateSpaceFilesList files doOnError:$e"
                    )
                }
            })
            .flatMap(
                PrivateSpaceFilesFlatMap(
                    workDriveConnector,
                    this,
                    privateSpaceId,
                    isFromBreadCrumbs,
                    pagingFlag
                )
            )
            .doOnSuccess(object : Consumer<List<Files>> {
                override fun accept(it: List<Files>) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this@FilesListFragment.javaClass.name,
                        "-----Check FilesListFragment getPrivateSpaceFilesList Files doOnSuccess:$ it.size"
                    )

                }

            })
            .doOnError(object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        this@FilesListFragment.javaClass.name,
                        "-----Check FilesListFragment getPrivateSpaceFilesList Files doOnError: $e"
                    )
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Files>> {
                override fun onSuccess(privateSpaceFilesList: List<Files>) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check FilesListFragment getPrivateSpaceFilesList Files doOnSuccess:" + privateSpaceFilesList.size
                    )
                    if (mFilesListAdapter != null) {
                    }
                    // An empty result skips both the insert and the adapter update, and the
                    // adapter is not cleared here.
                    if (!privateSpaceFilesList.isEmpty()) {
                        if (pagingFlag == null) throw NullPointerException()
                        if (!pagingFlag) {
                            mDbHandler.insertFilesList(
                                context,
                                privateSpaceFilesList
                            )
                        }
                        loadResourceInfoPage(
                            privateSpaceFilesList,
                            1214,
                            true
                        )
                    }

                    // The title switches to My Folders with its icon. It is clickable for -111 and
                    // 3, not clickable for 5, and left unchanged for any other plan type.
                    when (mUserEditionType) {
                        -111, 3 -> {
                            setTeamFolderText(7, true, true, resources.getString(
                                com.zoho.work.drive.testlibrary.R.string.private_my_folders),resources.getDrawable(R.drawable.wd_icn_myfolder), -1)
                            mTeamFolderBottomSheetCurrentObject = myFolderObject as T
                        }
                        5 -> {
                            setTeamFolderText(7, true, false, resources.getString(
                                com.zoho.work.drive.testlibrary.R.string.private_my_folders),resources.getDrawable(R.drawable.wd_icn_myfolder), -1)
                            mTeamFolderBottomSheetCurrentObject = myFolderObject as T
                        }
                        else -> {}
                    }
                }

                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check FilesListFragment getPrivateSpaceFilesList subscribeOn onError:$e"
                    )
                }
            })
    }

    /**
     * Same flow as getPrivateSpaceFilesList, but for the shared-with-me section, with 1215 as its
     * paging value and the shared-with-me model as parent.
     */
    private fun getSharedWithMeFilesList(
        privateSpaceId: String,
        isFromBreadCrumbs: Boolean,
        isFromRefreshView: Boolean
    ) {
        val pagingFlag = mdatabase?.apiFetchLoaderDao()
            ?.isPagingIDExists(privateSpaceId, "action_move_copy", 1215)
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check NewMoveCopyFragment getSharedWithMeFilesList PagingIDExists:$pagingFlag:$isFromBreadCrumbs"
        )
        val workDriveConnector = mSDKConnector.getWorkDriveConnector(oAuthToken)
        Single.just(privateSpaceId)
            .flatMap { Single.just(getPrivateSpaceObject()) }
            .doOnSuccess { privateSpace: PrivateSpace? ->
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check NewMoveCopyFragment getSharedWithMeFilesList files:" + privateSpaceObject?.getPrivatespaceId()
                )
                // The original parent is set only if a private space was already cached, and only
                // for breadcrumb loads.
                if (isFromBreadCrumbs) {
                    if (privateSpaceObject != null) {
                        mOriginalParentObject = sharedWithMeObject as T
                    }
                }
                mCurrentParentObject = sharedWithMeObject as T
            }
            .doOnError { e: Throwable ->
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check NewMoveCopyFragment getSharedWithMeFilesList files doOnError:$e"
                )
            }
            .flatMap(
                SharedWithMeFilesFlatMap(
                    workDriveConnector,
                    this,
                    privateSpaceId,
                    isFromBreadCrumbs,
                    pagingFlag
                )
            )
            .doOnSuccess { filesList: List<Files> ->
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check NewMoveCopyFragment getSharedWithMeFilesList Files doOnSuccess:" + filesList.size
                )
            }
            .doOnError { error: Throwable ->
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check NewMoveCopyFragment getSharedWithMeFilesList Files doOnError:$error"
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Files>> {
                override fun onSuccess(filesList: List<Files>) {
                    // The adapter is cleared first, so an empty result leaves the list blank.
                    if (mMoveCopyListAdapter != null) {
                        mMoveCopyListAdapter?.clearListView()
                    }
                    if (!filesList.isEmpty()) {
                        // A null paging flag throws here, but only for a non-empty result.
                        if (pagingFlag == null) throw NullPointerException()
                        if (!pagingFlag) {
                            mDbHandler.insertFilesList(
                                context,
                                filesList
                            )
                        }
                        loadResourceInfoPage(filesList, 1215, true)
                    }
                    // The title switches to the shared-with-me label and icon, clickable only for
                    // -111 and 3; other plan types leave the toolbar unchanged.
                    when (mUserEditionType) {
                        -111, 3 -> {
                            mTeamFolderBottomSheetCurrentObject = sharedWithMeObject as T
                            setTeamFolderText(
                                8,
                                true,
                                true,
                                resources.getString(com.zoho.work.drive.testlibrary.R.string.private_shared_with_me),
                                resources.getDrawable(R.drawable.wd_ic_share_white_left_nav),
                                -1
                            )
                        }
                        5 -> {
                            mTeamFolderBottomSheetCurrentObject = sharedWithMeObject as T
                            setTeamFolderText(
                                8,
                                true,
                                false,
                                resources.getString(com.zoho.work.drive.testlibrary.R.string.private_shared_with_me),
                                resources.getDrawable(R.drawable.wd_ic_share_white_left_nav),
                                -1
                            )
                        }
                        else -> {}
                    }
                }

                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check FilesListFragment getSharedWithMeFilesList subscribeOn onError:$e"
                    )
                }
            })
    }

    /**
     * A repeat pick of the same instance is only logged and then reloaded anyway. The !! below
     * throws for a null workspace.
     */
    private fun onBottomSheetWorkspaceObjectSelected(teamFolderObject: Workspace?) {
        if (mCurrentParentObject === teamFolderObject) {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check MoveCopyListFragment onBottomSheetItemClicked PrivateSpaceObjectModel Same:" + teamFolderObject!!.name
            )
        }
        // 2 marks a workspace pick, while private-space picks store their intItemType instead.
        changedEditionItemType = 2
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check FilesListFragment workspaceSelectedListener workspaceInfo getWorkspaceObject:" + teamFolderObject!!.name + ":" + teamFolderObject.getWorkspaceId()
        )
        // Breadcrumbs are cleared before the new workspace is stored and loaded.
        clearNavigationList()
        mWorkspaceObject = teamFolderObject
        mCurrentParentObject = teamFolderObject as T
        mTeamFolderBottomSheetCurrentObject = teamFolderObject as T
        // The view model is reloaded from this workspace's root; the title then shows its name
        // with the default icon.
        mViewModel.loadInitial(teamFolderObject)
        setTeamFolderText(
            12,
            true,
            true,
            teamFolderObject.name,
            null,
            -1
        )

    }

    /**
     * Loads My Folders for intItemType 45 or shared-with-me for 46, both from the first stored
     * private space. Other values only reset navigation and changedEditionItemType.
     */
    private fun onBottomSheetPrivateSpaceObjectModelSelected(privateSpaceObjectModel: PrivateSpaceObjectModel?) {
        if (privateSpaceObjectModel != null) {
            changedEditionItemType = privateSpaceObjectModel.intItemType
            clearNavigationList()
            if (mCurrentParentObject === privateSpaceObjectModel) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check MoveCopyListFragment onBottomSheetItemClicked PrivateSpaceObjectModel Same:" + privateSpaceObjectModel.getPrivateSpaceName()
                )
            }
            when (privateSpaceObjectModel.intItemType) {
                45 -> {

                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION PrivateSpaceObjectModel 1:" + privateSpaceObjectModel.intItemType
                    )
                    // Reads the first private-space row; the [0] throws when that table is empty.
                    val privateSpaceDto = mdatabase!!.privateSpaceDao().getGetPrivateSpace()[0]
                    val privateSpaceObject = DbHandler.INSTANCE.getPrivateSpaceFromDto(privateSpaceDto)
                    // The item type is passed on so the view model knows which private-space
                    // section to load.
                    mViewModel.loadInitialForPrivateSpace(
                        privateSpaceObject,
                        45
                    )
                    setTeamFolderText(
                        12,
                        true,
                        true,
                        privateSpaceObjectModel.getPrivateSpaceName(),
                        null,
                        -1
                    )
                    // The cached My Folders model becomes both parent and sheet selection.
                    mCurrentParentObject = myFolderObject as T
                    mTeamFolderBottomSheetCurrentObject = myFolderObject as T

                }
                46 -> {

                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION PrivateSpaceObjectModel 2:" + privateSpaceObjectModel.intItemType
                    )
                    // Same first-row read as the 45 case; it also throws when no private space is
                    // stored.
                    val privateSpaceDto = mdatabase!!.privateSpaceDao().getGetPrivateSpace()[0]
                    val privateSpaceObject = DbHandler.INSTANCE.getPrivateSpaceFromDto(privateSpaceDto)
                    mViewModel.loadInitialForPrivateSpace(
                        privateSpaceObject,
                        46
                    )
                    setTeamFolderText(
                        12,
                        true,
                        true,
                        privateSpaceObjectModel.getPrivateSpaceName(),
                        null,
                        -1
                    )
                    // The cached shared-with-me model becomes both parent and sheet selection.
                    mCurrentParentObject = sharedWithMeObject as T
                    mTeamFolderBottomSheetCurrentObject = sharedWithMeObject as T

                }
                else -> {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        javaClass.name,
                        "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION PrivateSpaceObjectModel 3:" + privateSpaceObjectModel.intItemType
                    )

                }
            }
        } else {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check MoveCopyListFragment onBottomSheetItemClicked TEAM_EDITION PrivateSpaceObjectModel NULL-------"
            )
        }
    }


    /**
     * A null id or "-1" (any case) hides the breadcrumb bar. Any other id shows it, is added if
     * new, and scrolls the bar to the last crumb. Every path calls requireView, which throws when
     * there is no view.
     */
    fun loadHeaderFiles(fileID: String?) {
        if (fileID == null) {
            PrintLogUtils.getInstance().printLog(
                1,
                "",
                "-----Check FilesListFragment loadHeaderFiles NULL-------"
            )
            val folderNavigationLayout: LinearLayout =
                requireView().findViewById(R.id.folder_navigation_layout)
            folderNavigationLayout.visibility = View.GONE
        } else if (!fileID.equals("-1", true)) {
            val folderNavigationLayout: LinearLayout =
                requireView().findViewById(R.id.folder_navigation_layout)
            folderNavigationLayout.visibility = View.VISIBLE
            // Duplicates are skipped. Example: with [a, b], a call with "b" leaves the list as it
            // is and scrolls to index 1.
            if (!folderNameHeaderList.contains(fileID)) {
                folderNameHeaderList.add(fileID)
            }
            if (folderNavigationAdapter != null) {
                // The adapter is given the same list instance that was already passed in when it
                // was created.
                folderNavigationAdapter!!.folderNavigationList = folderNameHeaderList
            } else {
                folderNavigationAdapter = FolderNavigationAdapter(folderNameHeaderList, this)
                val folderNavigationRecyclerView: RecyclerView =
                    requireView().findViewById(R.id.folder_navigation_recycler_view)
                folderNavigationRecyclerView.adapter = folderNavigationAdapter
            }
            val folderNavigationRecyclerView: RecyclerView =
                requireView().findViewById(R.id.folder_navigation_recycler_view)
            // Scrolls to the newest crumb; the list is never empty here because the id was just
            // ensured to be in it.
            folderNavigationRecyclerView.scrollToPosition(folderNameHeaderList.size - 1)
        } else {
            PrintLogUtils.getInstance().printLog(
                1,
                "",
                "-----Check FilesListFragment loadHeaderFiles:$fileID"
            )
            val folderNavigationLayout: LinearLayout =
                requireView().findViewById(R.id.folder_navigation_layout)
            folderNavigationLayout.visibility = View.GONE
        }
    }

    override fun onRootFolderClicked(
        rootFolderID: String?,
        workspaceObject: Workspace?,
        clickedFilesObject: Files?
    ) {
    }

    override fun onPrivateSpaceRootFolderClicked(
        privateSpaceID: String?,
        privateSpaceObject: PrivateSpace?,
        clickedFilesObject: Files?
    ) {
    }


    override fun onSubFolderClicked(subFolderID: String?, clickedFilesObject: Files?) {
    }

    /**
     * Built once and then reused, so every assignment from this getter refers to the same object.
     * Building it requires a saved private-space id (the !! throws otherwise) and an attached
     * fragment for resources.
     */
    private val myFolderObject: PrivateSpaceObjectModel
        get() {
            if (mMyFoldersObject == null) {
                mMyFoldersObject = PrivateSpaceObjectModel(
                    getResources().getString(com.zoho.work.drive.testlibrary.R.string.private_my_folders),
                    SharedPref.getInstance(context).getPrivateSpaceId()!!,
                    R.drawable.wd_ic_my_folder_icon,
                    0,
                    -1,
                    R.color.wd_color_mariner
                )
            }
            return mMyFoldersObject!!
        }
    /**
     * Same once-built caching as myFolderObject, with the shared-with-me label, share icon, 46 and
     * the share hint color.
     */
    private val sharedWithMeObject: PrivateSpaceObjectModel
        get() {
            if (mSharedWithMeObject == null) {
                mSharedWithMeObject = PrivateSpaceObjectModel(
                    getResources().getString(com.zoho.work.drive.testlibrary.R.string.private_shared_with_me),
                    SharedPref.getInstance(context).getPrivateSpaceId()!!,
                    R.drawable.wd_ic_share_white_left_nav,
                    46,
                    -1,
                    R.color.wd_color_share_icon_hint_color
                )
            }
            return mSharedWithMeObject!!
        }

    /**
     * Returns the cached private space, or reads the first stored one when the plan type is 3 or
     * 4. Example: with plan type 5 and nothing cached, the list stays null and the final !!
     * throws.
     */
    private fun getPrivateSpaceObject(): PrivateSpace {
        if (privateSpaceObject == null) {
            var privateSpaceList: List<PrivateSpace>? = null
            if (mUserEditionType == 3 || mUserEditionType == 4) {
                val privateSpaceDao =
                    FilesAppDataBase.getDatabase(context).privateSpaceDao().getGetPrivateSpace()
                privateSpaceList = DbHandler.INSTANCE.getPrivateSpaceList(privateSpaceDao)
            }
            if (privateSpaceList == null || privateSpaceList.isEmpty()) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check NewMoveCopyFragment getPrivateSpaceObject Private Space NULL-------"
                )
            } else {
                privateSpaceObject = privateSpaceList[0]
                PrintLogUtils.getInstance().printLog(
                    1,
                    javaClass.name,
                    "-----Check NewMoveCopyFragment getPrivateSpaceObject Private Space ID:" + privateSpaceObject!!.getPrivatespaceId()
                )
            }
        }
        // When nothing was found, only this log runs before the !! below throws.
        if (privateSpaceObject == null) {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check NewMoveCopyFragment getPrivateSpaceObject Do API Call-------"
            )
        }
        return privateSpaceObject!!
    }


    /**
     * Does nothing for a null list. from and isLoaderShowing are only logged, and the list is
     * handed to mMoveCopyListAdapter.
     */
    private fun loadResourceInfoPage(
        itemList: List<Files>?,
        from: Int,
        isLoaderShowing: Boolean
    ) {
        if (itemList == null) {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check NewMoveCopyFragment loadResourceInfoPage Size NULL------"
            )
            return
        }
        PrintLogUtils.getInstance().printLog(
            1,
            javaClass.name,
            "-----Check NewMoveCopyFragment loadResourceInfoPage File Size:" + from + ":" + itemList.size + ":" + isLoaderShowing
        )

        // Posting through runOnUiThread runs the update at once when already on the UI thread; if
        // the fragment has no activity, the update is dropped.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                if (mMoveCopyListAdapter != null) {
                    mMoveCopyListAdapter?.listValue = itemList
                }
            }
        })
    }


    /**
     * Resets breadcrumbs, the current file and the breadcrumb bar together; it goes through
     * loadHeaderFiles(null), so it needs the view.
     */
    private fun clearNavigationList() {
        folderNameHeaderList.clear()
        currentFileObject = null
        loadHeaderFiles(null)

    }
}
