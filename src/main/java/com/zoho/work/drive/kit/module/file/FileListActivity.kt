/*
 * Shows the contents of a workspace folder as a paged list and lets the user switch team folders,
 * teams or enterprise spaces from the toolbar and walk back through opened folders. onCreate wires
 * everything in a fixed order: it sets up the view model with the intent extras, clears the API
 * fetch table, reads the stored edition type, registers LiveData observers, attaches the adapter,
 * builds the toolbar and starts the user-role request. Every folder change goes through
 * updateParentId, which fetches an OAuth token first and then calls viewModel.updateParentId,
 * whose paged list reaches the adapter through the mFilesList observer. folderNameHeaderList is a
 * stack of opened folder IDs shared by loadHeaderFiles, clearNavigationList and onBackPressed.
 * Helper listener objects receive this activity and call its internal methods back when items,
 * bottom sheets or token requests complete.
 */
package com.zoho.work.drive.kit.module.file

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.Retrofit.ApiClient
import com.zoho.work.drive.kit.Retrofit.UserRoleModel
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.adapters.FilesListAdapter
import com.zoho.work.drive.kit.adapters.FilesListAdapterListener
import com.zoho.work.drive.kit.adapters.FolderNavigationAdapter
import com.zoho.work.drive.kit.base.BaseActivity
import com.zoho.work.drive.kit.bottomsheets.WorkDriveBottomSheet
import com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshes
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.dto.DocsUserRoleDto
import com.zoho.work.drive.kit.interfaces.IFolderNavigationListener
import com.zoho.work.drive.kit.module.files.Status
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.ImageUtils
import com.zoho.work.drive.kit.utils.NetworkUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.views.HeaderTextView
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdActivityFilesBinding

import io.reactivex.functions.Consumer


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements IFolderNavigationListener so the breadcrumb adapter, which is built with this
 * activity in loadHeaderFiles, can report taps on a folder in the trail.
 */
class FileListActivity : BaseActivity<FileListViewModel>(), IFolderNavigationListener {
    /**
     * Each of these view getters runs findViewById on every access and does not cache the result;
     * the !! throws if the current layout lacks the ID.
     */
    private val activity_file_animation_view get() = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.activity_file_animation_view)!!
    private val activity_file_list_folder_navigation_layout get() = findViewById<LinearLayout>(R.id.activity_file_list_folder_navigation_layout)!!
    private val activity_file_list_loader_animation_view get() = findViewById<android.widget.RelativeLayout>(R.id.activity_file_list_loader_animation_view)!!
    private val activity_file_list_rv get() = findViewById<RecyclerView>(R.id.activity_file_list_rv)!!
    private val activity_file_list_swipe_layout get() = findViewById<com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout>(R.id.activity_file_list_swipe_layout)!!
    private val activity_file_list_toolbar get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.activity_file_list_toolbar)!!
    private val activity_file_list_toolbar_layout get() = findViewById<View>(R.id.activity_file_list_toolbar_layout)!!
    private val activity_files_initial_load_animation_layout get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.activity_files_initial_load_animation_layout)!!
    private val activity_files_no_file_layout get() = findViewById<android.widget.RelativeLayout>(R.id.activity_files_no_file_layout)!!
    private val folder_name_text get() = findViewById<com.zoho.work.drive.kit.views.CustomTextView>(R.id.folder_name_text)!!
    private val folder_navigation_recycler_view get() = findViewById<RecyclerView>(R.id.folder_navigation_recycler_view)!!
    private val no_file_swipelayout get() = findViewById<com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout>(R.id.no_file_swipelayout)!!

    var currentTeamObject: Team? = null
    private val TAG = FileListActivity::class.java.simpleName
    var mCurrentParentObject: Any? = null
    /**
     * Team passed to the teams and enterprise bottom sheets as the current selection; it is filled
     * lazily from the stored team ID the first time either sheet opens and reused afterwards.
     */
    var mTeamBottomSheetCurrentObject: Any? = null
    /**
     * Workspace shown in the toolbar title and passed to the team-folder sheet; it is set at
     * toolbar setup and whenever the sheet reports a new workspace.
     */
    var mTeamFolderBottomSheetCurrentObject: Any? = null
    /**
     * Edition code read from SharedPref; the toolbar icon and the bottom sheet shown depend on it,
     * and it is refreshed each time the team-folder sheet opens.
     */
    var mUserEditionType = 0

    /**
     * Stays null unless the launching intent carries the "zoho_files_type" extra.
     */
    private var mWDKitActionType: Int? = null
    private lateinit var binding: WdActivityFilesBinding
    private var folderNavigationAdapter: FolderNavigationAdapter? = null
    /**
     * Breadcrumb stack of opened folder IDs with no duplicates; the last entry is the folder
     * currently listed and an empty list means the root is listed.
     */
    private val folderNameHeaderList: ArrayList<String> = ArrayList()


    /**
     * One-shot flag that makes the next onBackPressed close the activity even while breadcrumbs
     * remain; onBackPressed resets it.
     */
    private var mAllowBackPress: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is assigned before super.onCreate so that viewModel is already set while
        // BaseActivity.onCreate runs.
        viewModel = ViewModelProviders.of(this).get(FileListViewModel::class.java)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.wd_activity_files)
        // intent.extras!! means the activity expects to be launched with an extras bundle;
        // viewModel.init receives the same bundle.
        if (intent.extras!!.containsKey("zoho_files_type"))
            mWDKitActionType = intent?.extras!!.getInt("zoho_files_type")
        viewModel.init(intent.extras)
        // Empties the API fetch loader table on every launch, so the isPagingIDExists check in
        // getTeamFolderList starts from no stored paging IDs.
        FilesAppDataBase.getDatabase(this).apiFetchLoaderDao().deleteApiFetchTable()
        // The edition type must be read before initToolBar, because setEnterpriseIcon and the
        // toolbar click handler branch on mUserEditionType.
        getUserEditionType()
        // LiveData delivers values only after the activity is started, so these observers can use
        // mFilesListAdapter even though setAdapter runs on the next line.
        setObservers()
        setAdapter()
        initToolBar()
        getRolesAPI()
        // Both pull-to-refresh layouts feed the same consumer, so pulling either the file list or
        // the empty-state view triggers the same refresh.
        activity_file_list_swipe_layout.refreshes().subscribe(swipeListener)
        no_file_swipelayout.refreshes().subscribe(swipeListener)
        // Tapping the root folder name drops the whole breadcrumb trail, hides the trail bar and
        // reloads the root listing.
        folder_name_text.setOnClickListener {
            clearNavigationList()
            activity_file_list_folder_navigation_layout.visibility = View.GONE
            onRootFolderClick()
        }
    }

    internal fun onRootFolderClick() {
        // The token arrives in a callback; the second callback argument is ignored, and the team
        // is looked up again from the stored team ID on each tap.
        ZWorkDriveKit.zWOAuthHelper?.getOAuthToken { oAuthToken, _ ->
            val teamFromId = DbHandler.INSTANCE.getTeamFromId(SharedPref.getInstance(this@FileListActivity).teamId)
            viewModel.onRootFolderMenuClick(teamFromId, oAuthToken)
        }
    }

    //region observers of viewModel
    private fun setObservers() {
        // InitialLoadObserver receives this activity so it can drive the initial-load animation
        // and call onInitialLoadSuccess.
        viewModel.initialLoadResult.observe(
                this,
                InitialLoadObserver((this))
        )
        // Each new paged list replaces the adapter's content and scrolls the list back to the top.
        // An empty list shows the no-file layout, and any other size hides it.
        viewModel.mFilesList.observe(this, Observer { pagedList ->
            PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check FileListActivity setObservers mFilesList:"+ListLogger(pagedList))
            mFilesListAdapter.submitList(pagedList)
            activity_file_list_rv.smoothScrollToPosition(0)
            if (pagedList.size == 0) {
                activity_files_no_file_layout.visibility = View.VISIBLE
            } else {
                activity_files_no_file_layout.visibility = View.GONE
            }
            PrintLogUtils.getInstance().printLog(1,javaClass.name,"-----Check FileListActivity setObservers Jordan:"+pagedList.size)
        })

        // RUNNING shows the loader and hides the empty view. FAILED and SUCCESS hide the loader
        // and decide the empty view from the adapter's current list, so a failed first load with
        // nothing submitted leaves the empty view hidden.
        viewModel.networkState.observe(this, Observer {
            when (it.status) {
                Status.RUNNING -> {
                    activity_file_list_loader_animation_view.visibility = View.VISIBLE
                    activity_files_no_file_layout.visibility = View.GONE
                }
                Status.FAILED -> {
                    activity_file_list_loader_animation_view.visibility = View.GONE
                    showOrHideNoFileLayout()
                }
                Status.SUCCESS -> {
                    showOrHideNoFileLayout()
                    activity_file_list_loader_animation_view.visibility = View.GONE
                }
                else -> {
                }
            }
        })



    }

    /**
     * The empty view appears only when a list has been submitted and has zero items; a null
     * current list counts as not empty.
     */
    private fun showOrHideNoFileLayout() {
        if (mFilesListAdapter.currentList != null && mFilesListAdapter.currentList!!.size == 0) {
            activity_files_no_file_layout.visibility = View.VISIBLE
        } else {
            activity_files_no_file_layout.visibility = View.GONE
        }
    }

    //endregion

    internal fun onInitialLoadSuccess() {
        // Looks up the workspace whose ID equals the stored teamId and loads it as the parent
        // folder once the initial load succeeds.
        val workspace = DbHandler.INSTANCE.getWorkspaceFromDto(
                FilesAppDataBase.getDatabase(
                        this@FileListActivity
                ).workSpaceDao().getWorkSpaceFromID(SharedPref.getInstance(this@FileListActivity).teamId)
        )
        updateParentId(workspace)
        { wc, oauthToken ->
            viewModel.updateParentId(wc, oauthToken)
        }
    }

    /**
     * Receives item events from the files adapter and calls back into this activity.
     */
    private val mFileListAdapterListener: FilesListAdapterListener = FileListActivityAdapterListener(this)


    /**
     * Fetches the user-role data and flattens every role of every edition entry into one list
     * before storing it. The counter k numbers the roles across all entries starting at 1; for
     * example, two entries with 2 and 3 roles produce records numbered 1, 2 and 3, 4, 5. Each
     * record carries the entry's edition ID, type and self link. The callback runs on the main
     * thread, so the toasts can be shown directly.
     */
    private fun getRolesAPI() {
        ApiClient.getApiClientInstance().apiInterfaceInstance.userRole.enqueue(object : Callback<UserRoleModel> {
            override fun onResponse(call: Call<UserRoleModel?>, response: Response<UserRoleModel?>) {
                if (response.isSuccessful) {
                    val USERROLELIST: MutableList<DocsUserRoleDto> = ArrayList()
                    var editionId: String? = null
                    var type: String? = null
                    var link: String? = null
                    var k = 0
                    for (i in response.body()!!.dataList!!.indices) {
                        var id = ""
                        var name = ""
                        var i18n = ""
                        var default = ""
                        val userRoleDto = DocsUserRoleDto(k, "", "", "", "", "", "", "", "")
                        editionId = response.body()!!.dataList!![i].edition_id
                        type = response.body()!!.dataList!![i].type
                        if (editionId != null) userRoleDto.setEdition_id(editionId)
                        userRoleDto.setType(type)
                        link = response.body()!!.dataList!![i].link!!.self
                        userRoleDto.setLink(link!!)
                        // k is incremented before each role, so role numbering continues across
                        // entries instead of restarting at each one.
                        for (j in response.body()!!.dataList!![i].attributes!!.roles!!.indices) {
                            k++
                            // Built from the previous role's values, then overwritten below
                            val roleDto = DocsUserRoleDto(k, editionId, type, id, name, i18n, default, link, "")
                            name = response.body()!!.dataList!![i].attributes!!.roles!![j].name!!
                            id = response.body()!!.dataList!![i].attributes!!.roles!![j].id!!
                            i18n = response.body()!!.dataList!![i].attributes!!.roles!![j].i18_label_name!!
                            default = response.body()!!.dataList!![i].attributes!!.roles!![j].is_default!!
                            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity getRolesAPI res:$editionId:$type:$name:$id:$i18n:$default:")
                            roleDto.setName(name)
                            roleDto.setId(id)
                            roleDto.setI18_label_name(i18n)
                            roleDto.set_default(default)
                            roleDto.setDescription("")
                            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity getRolesAPI userRoleDto:$roleDto")
                            USERROLELIST.add(roleDto)
                            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity getRolesAPI USERROLELIST:$USERROLELIST")
                        }
                    }
                    PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity list:$USERROLELIST")
                    // The whole list is stored in one call after all entries are read; a response
                    // with no entries stores an empty list.
                    DbHandler.INSTANCE.insertUserRoles(applicationContext, USERROLELIST)
                    PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity getRolesAPI success:" + response.message())
                } else {
                    // A non-2xx status only shows a toast and logs the code; nothing is stored.
                    Toast.makeText(applicationContext, "error", Toast.LENGTH_SHORT).show()
                    PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity getRolesAPI fail:" + response.code())
                }
            }

            // Called for transport failures such as no network; nothing is stored.
            override fun onFailure(call: Call<UserRoleModel?>, t: Throwable) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity getRolesAPI onFailure:" + t.message)
                Toast.makeText(applicationContext, "response failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * One bottom-sheet listener is shared by the team, team-folder and enterprise sheets, and it
     * calls back into methods such as onBottomSheetWorkspaceObjectSelected.
     */
    private val mIWDBottomSheetListener =FileListActivityBottomSheetListener(this)


    /**
     * Sets up the white back arrow, restores the team folder title from the stored ID, and wires
     * the team-folder and team switch buttons.
     */
    private fun initToolBar() {
        activity_file_list_toolbar.navigationIcon = ImageUtils.getToolbarBackButton()
        activity_file_list_toolbar.navigationIcon!!.setColorFilter(this.resources.getColor(R.color.wd_color_white), PorterDuff.Mode.SRC_ATOP)
        activity_file_list_toolbar.setNavigationOnClickListener {
            try {
                // Setting the flag before onBackPressed makes the toolbar arrow close the screen
                // even while breadcrumbs are shown.
                mAllowBackPress = true
                onBackPressed()
            } catch (e: Exception) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileListActivity onOptionsItemSelected Exception:$e")
            }
        }
        // The stored teamId is used as a workspace ID here, so the toolbar starts on the workspace
        // with the same ID; if none is found the title is left unchanged.
        if (SharedPref.getInstance(this).teamId != null) {
            mTeamFolderBottomSheetCurrentObject = getWorkSpaceObject(SharedPref.getInstance(this).teamId!!)
        }
        if (mTeamFolderBottomSheetCurrentObject != null) {
            // The first argument to setTeamFolderText is used only in its log lines.
            setTeamFolderText(1, true, true, (mTeamFolderBottomSheetCurrentObject as Workspace?)!!.name, null, -1)
        }
        activity_file_list_toolbar_layout!!.findViewById<View>(R.id.toolbar_team_folder_layout).setOnClickListener { view: View? ->
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileListActivity activity_file_list_toolbar_layout click------")
            showTeamFoldersBottomSheet()
        }
        activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.move_copy_team_image_view).setOnClickListener {
            // Personal edition (-111) and unknown codes only log; team editions open the teams
            // sheet, and enterprise opens the enterprise sheet.
            when (mUserEditionType) {
                -111 -> PrintLogUtils.getInstance().printLog(1, "", "-----Check FileListActivity activity_file_list_toolbar_layout click PLAN_TYPE_PERSONAL_EDITION------")
                3, 4 -> {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check FileListActivity activity_file_list_toolbar_layout click PLAN_TYPE_TEAM_EDITION------")
                    showTeamsBottomSheet()
                }
                5 -> {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check FileListActivity activity_file_list_toolbar_layout click PLAN_TYPE_ENTERPRISE_EDITION------")
                    showEnterpriseBottomSheet()
                }
                else -> PrintLogUtils.getInstance().printLog(1, "", "-----Check FileListActivity activity_file_list_toolbar_layout click else------")
            }
        }
        setEnterpriseIcon()
    }

    /**
     * Resolves the current Team from the stored team ID only if none is cached yet; if the lookup
     * fails, the sheet still opens with a null current selection.
     */
    private fun showTeamsBottomSheet() {
        if (mTeamBottomSheetCurrentObject == null && SharedPref.getInstance(this).teamId != null) {
            val mTeamID = SharedPref.getInstance(this).teamId
            val mTeam = DbHandler.INSTANCE.getTeamFromId(mTeamID)
            if (mTeam != null) {
                mTeamBottomSheetCurrentObject = mTeam
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showTeamsBottomSheet Team:" + mTeam.name)
            } else {
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showTeamsBottomSheet Team NULL--------")
            }
        } else if (mTeamBottomSheetCurrentObject != null) {
            PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showTeamsBottomSheet mTeamBottomSheetCurrentObject---------")
        } else if (SharedPref.getInstance(this).teamId != null) {
            PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showTeamsBottomSheet mTeamID:" + SharedPref.getInstance(this).teamId)
        } else
            PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showTeamsBottomSheet TeamID NULL-------")

        // The sheet is built with the fixed edition value 4 and the cached team as its current
        // selection, whichever team edition code is stored.
        val bottomSheetFragment = WorkDriveBottomSheet<Any?>(false, false, 4, 1201, 1223, null, mTeamBottomSheetCurrentObject, null)
        bottomSheetFragment.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
        bottomSheetFragment.show(supportFragmentManager, resources.getString(R.string.wd_app_name))
    }

    // Edition types: -111 personal, 3 and 4 team, 5 enterprise
    private fun setEnterpriseIcon() {
        when (mUserEditionType) {
            -111 -> activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.move_copy_team_image_view).visibility = View.GONE
            3, 4 -> activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.move_copy_team_image_view).visibility = View.VISIBLE
            5 -> activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.move_copy_team_image_view).visibility = View.VISIBLE
            else -> activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.move_copy_team_image_view).visibility = View.GONE
        }
    }

    /**
     * Updates the toolbar's team-folder block. A null textToSet skips every change, while an empty
     * string still updates visibility, the arrow and the icon but keeps the old title. A null
     * drawable falls back to the team-folder icon tinted mariner. defaultTintColor is a color
     * resource ID, and -1 selects mariner.
     */
    internal fun setTeamFolderText(fromPos: Int, isVisible: Boolean, isClickable: Boolean, textToSet: String?, drawableIcon: Drawable?, defaultTintColor: Int) {
        if (textToSet != null) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity setTeamFolderText:$fromPos:$isVisible:$isClickable:$textToSet")
            if (isVisible) activity_file_list_toolbar_layout.findViewById<LinearLayout>(R.id.toolbar_team_folder_layout).visibility = View.VISIBLE else activity_file_list_toolbar_layout.findViewById<LinearLayout>(R.id.toolbar_team_folder_layout).visibility = View.GONE
            // A clickable block gets the drop-down arrow as its end drawable, and a non-clickable
            // block loses all compound drawables.
            if (isClickable) activity_file_list_toolbar_layout.findViewById<HeaderTextView>(R.id.toolbar_workspace_title).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wd_ic_arrow_drop_down_workspace, 0) else activity_file_list_toolbar_layout.findViewById<HeaderTextView>(R.id.toolbar_workspace_title).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (!TextUtils.isEmpty(textToSet)) activity_file_list_toolbar_layout.findViewById<HeaderTextView>(R.id.toolbar_workspace_title).text = textToSet
            if (drawableIcon == null) {
                activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.toolbar_workspace_image_view).setImageDrawable(resources.getDrawable(R.drawable.wd_icn_teamfolder))
                setImageViewLint(activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.toolbar_workspace_image_view), R.color.wd_color_mariner)
            } else {
                if (activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.toolbar_workspace_image_view) != null) {
                    activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.toolbar_workspace_image_view).setImageDrawable(drawableIcon)
                    // workspaceObject.iconTintColor arrives here from the team switch; -1 means no
                    // custom tint.
                    if (defaultTintColor == -1) {
                        setImageViewLint(activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.toolbar_workspace_image_view), R.color.wd_color_mariner)
                    } else {
                        setImageViewLint(activity_file_list_toolbar_layout.findViewById<AppCompatImageView>(R.id.toolbar_workspace_image_view), defaultTintColor)
                    }
                }
            }
        } else {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity setTeamFolderText NULL:$fromPos:$isVisible:$isClickable")
        }
    }

    /**
     * lintColor must be a color resource ID, because it is resolved through ContextCompat.getColor
     * rather than used as a color value.
     */
    private fun setImageViewLint(imageIcon: ImageView, lintColor: Int) {
        imageIcon.setColorFilter(ContextCompat.getColor(this, lintColor))
    }

    /**
     * Converts the stored DTO for wsID into a Workspace; returns null when the conversion yields
     * nothing, and callers check for that before use.
     */
    private fun getWorkSpaceObject(wsID: String): Workspace? {
        val wsDto = FilesAppDataBase.getDatabase(this).workSpaceDao().getWorkSpaceFromID(wsID)
        val wsObject = DbHandler.INSTANCE.getWorkspaceFromDto(wsDto)
        if (wsObject != null) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity getWorkSpaceObject Name:" + wsObject.name + ":" + wsObject.workspaceId + ":" + wsID.equals(wsObject.workspaceId, ignoreCase = true))
        } else {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity getWorkSpaceObject NULL------")
        }
        return wsObject
    }

    private lateinit var mFilesListAdapter: FilesListAdapter
    private val swipeListener: Consumer<LottiePullToRefreshes> = FileListActivitySwipeListener
    /**
     * Lists files vertically and starts the adapter in view mode 1.
     */
    private fun setAdapter() {
        mFilesListAdapter = FilesListAdapter(mFileListAdapterListener)
        activity_file_list_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        activity_file_list_rv.adapter = mFilesListAdapter
        setRecyclerViewMode(1)
    }

    private fun setRecyclerViewMode(showType: Int) {
        mFilesListAdapter.setViewMode(showType)
    }

    private fun getUserEditionType() {
        // Read through the application's base context; the !! requires that an edition type has
        // already been stored.
        mUserEditionType = SharedPref.getInstance(application.baseContext).userEditionPlanType!!
        PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity getUserEditionType:$mUserEditionType")
    }

    /**
     * The edition code is re-read on every open, so a plan change stored elsewhere is picked up.
     * Personal and team editions pass the current code and the current team folder, while
     * enterprise passes 3 with the cached team object.
     */
    private fun showTeamFoldersBottomSheet() {
        getUserEditionType()
        when (mUserEditionType) {
            -111 -> {
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showTeamFoldersBottomSheet PERSONAL_EDITION---------")
                val bottomSheetFragment = WorkDriveBottomSheet<Any>(true, false, mUserEditionType, 1203, 1223, null, mTeamFolderBottomSheetCurrentObject, null)
                bottomSheetFragment.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
                bottomSheetFragment.show(supportFragmentManager, resources.getString(R.string.wd_app_name))
            }
            3, 4 -> {
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showTeamFoldersBottomSheet TEAM_EDITION:$mUserEditionType:true")
                val bottomSheetFragment = WorkDriveBottomSheet<Any>(true, false, mUserEditionType, 1203, 1223, null, mTeamFolderBottomSheetCurrentObject, null)
                bottomSheetFragment.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
                bottomSheetFragment.show(supportFragmentManager, resources.getString(R.string.wd_app_name))
            }
            5 -> {
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showTeamFoldersBottomSheet ENTERPRISE_EDITION:$mUserEditionType:true")
                val bottomSheetFragment = WorkDriveBottomSheet<Any>(true, false, 3, 1203, 1223, null, mTeamBottomSheetCurrentObject, null)
                bottomSheetFragment.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
                bottomSheetFragment.show(supportFragmentManager, resources.getString(R.string.wd_app_name))
            }
            else -> PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showTeamFoldersBottomSheet default:$mUserEditionType")
        }
    }

    /**
     * Resolves the team exactly as showTeamsBottomSheet does, then opens the sheet with edition
     * value 5.
     */
    private fun showEnterpriseBottomSheet() {
        if (mTeamBottomSheetCurrentObject == null && SharedPref.getInstance(this).teamId != null) {
            val mTeamID = SharedPref.getInstance(this).teamId
            val mTeam = DbHandler.INSTANCE.getTeamFromId(mTeamID)
            if (mTeam != null) {
                mTeamBottomSheetCurrentObject = mTeam
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showEnterpriseBottomSheet Team:" + mTeam.name)
            } else {
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showEnterpriseBottomSheet Team NULL--------")
            }
        } else if (mTeamBottomSheetCurrentObject != null) {
            PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showEnterpriseBottomSheet mTeamBottomSheetCurrentObject---------")
        } else if (SharedPref.getInstance(this).teamId != null) {
            PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showEnterpriseBottomSheet mTeamID:" + SharedPref.getInstance(this).teamId)
        } else PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListActivity showEnterpriseBottomSheet TeamID NULL-------")
        val bottomSheetFragment = WorkDriveBottomSheet<Any>(true, false, 5, 1201, 1223, null, mTeamBottomSheetCurrentObject, null)
        bottomSheetFragment.setBottomSheetObjectClickListener(mIWDBottomSheetListener)
        bottomSheetFragment.show(supportFragmentManager, resources.getString(R.string.wd_app_name))
    }

    /**
     * Asks for an OAuth token and hands the file and callback to a callback object, which invokes
     * updateCallback with the token; every call site passes viewModel.updateParentId.
     */
    private fun updateParentId(fileObject: Files, updateCallback: (parent: Files, oAuthToken: String) -> Unit) {
        ZWorkDriveKit.zWOAuthHelper?.getOAuthToken(FileListActivityUpdateParentFiles(this, updateCallback, fileObject))
    }

    /**
     * Workspace form of the same token-then-callback step, used for team switches, workspace picks
     * and the initial load.
     */
    private fun updateParentId(workspace: Workspace, updateCallback: (parent: Workspace, oAuthToken: String) -> Unit) {
        ZWorkDriveKit.zWOAuthHelper?.getOAuthToken(FileListActivityUpdateParentWorkspace(this, workspace, updateCallback))
    }

    /**
     * Does nothing while offline. Otherwise, once a token arrives, it clears the breadcrumbs,
     * switches the team in the view model, stores the new team ID and loads the workspace with the
     * same ID as the parent. It then shows the team name with that workspace's icon and tint.
     */
    internal fun onTeamEditionTeamSwitching(selectedObject: Team) {
        if (NetworkUtil.isOnline(this)) {
            ZWorkDriveKit.zWOAuthHelper?.getOAuthToken { oAuthToken, _ ->
                clearNavigationList()
                viewModel.updateTeamID(selectedObject.id, oAuthToken)
                SharedPref.getInstance(this@FileListActivity).setTeamID(selectedObject.id)
                val workspaceObject = getWorkSpaceObject(selectedObject.id)
                // The !! requires a stored workspace whose ID equals the selected team's ID.
                updateParentId(workspaceObject!!) { wc: Workspace, oAuthToken: String -> viewModel.updateParentId(wc, oAuthToken) }
                setTeamFolderText(2, true, true, selectedObject.name, workspaceObject.drawableID, workspaceObject.iconTintColor)
            }
        }
    }

    internal fun getTeamFolderList(selectedObject: Team, isFromBreadCrumbs: Boolean) {
        // Checks whether a paging ID is already recorded for this team under the move/copy action
        // in the table cleared at launch, and forwards the result with the token request.
        val existingPagingID = FilesAppDataBase.getDatabase(applicationContext).apiFetchLoaderDao().isPagingIDExists(selectedObject.id, "action_move_copy", 1211)
        PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity getTeamFolderList PagingIDExists:$existingPagingID:$isFromBreadCrumbs")
        ZWorkDriveKit.zWOAuthHelper?.getOAuthToken(FileListActivityTeamFolderList(this, selectedObject, existingPagingID, isFromBreadCrumbs))
    }

    /**
     * A null workspace throws at the log line below. The breadcrumbs are cleared before the new
     * workspace becomes the parent, so the trail never mixes folders from two workspaces.
     */
    internal fun onBottomSheetWorkspaceObjectSelected(teamFolderObject: Workspace?) {
        PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity workspaceSelectedListener workspaceInfo getWorkspaceObject:" + teamFolderObject!!.name + ":" + teamFolderObject.workspaceId)
        clearNavigationList()
        mTeamFolderBottomSheetCurrentObject = teamFolderObject
        updateParentId(teamFolderObject) { workspace: Workspace, oAuthToken: String -> viewModel.updateParentId(workspace, oAuthToken) }
        setTeamFolderText(12, true, true, teamFolderObject.name, null, -1)
    }


    /**
     * Listener for the initial-load animation; it hides the overlay only after the initial load
     * has finished with SUCCESS or FAILED.
     */
    val loopListener: Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
        }

        // With loop(true) the looping clip does not end, so in practice this runs when the
        // non-looping reveal clip finishes.
        override fun onAnimationEnd(animation: Animator) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check FileListActivity AnimatorListenerAdapter onAnimationEnd------")
            // The !! on initialLoadResult.value assumes the initial load result has been posted
            // before any animation ends.
            if (viewModel.initialLoadResult.value!!.apiStatus.value == Status.SUCCESS || viewModel.initialLoadResult.value!!.apiStatus.value == Status.FAILED) {
                activity_files_initial_load_animation_layout.visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Shows the overlay and plays the looping splash from the start until
     * dismissInitialLoadAnimation swaps the clip.
     */
    internal fun showInitialLoadAnimation() {
        activity_files_initial_load_animation_layout.visibility = View.VISIBLE
        activity_file_animation_view.setAnimation("android_splash_02_loop.json")
        activity_file_animation_view.loop(true)
        activity_file_animation_view.progress = 0f
        activity_file_animation_view.addAnimatorListener(loopListener)
        activity_file_animation_view.playAnimation()


    }
    /**
     * Swaps in the reveal clip, played once from the start; its end reaches loopListener, which
     * hides the overlay.
     */
    internal fun dismissInitialLoadAnimation() {
        activity_file_animation_view.setAnimation("android_splash_03_reveal.json")
        activity_file_animation_view.loop(false)
        activity_file_animation_view.progress = 0f
        activity_file_animation_view.addAnimatorListener(loopListener)
        activity_file_animation_view.playAnimation()


    }
    /**
     * A null ID or "-1" (compared ignoring case) hides the trail bar. Any other ID is pushed onto
     * the stack unless it is already present, and the trail scrolls to the last entry. For
     * example, with [A, B] a call with B leaves the stack unchanged and scrolls to position 1. The
     * layout manager is replaced on every call, while the adapter is created once and later given
     * the updated list.
     */
    fun loadHeaderFiles(fileID: String?) {
        if (fileID == null) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileListActivity loadHeaderFiles NULL-------")
            activity_file_list_folder_navigation_layout.visibility = View.GONE

        } else if (fileID.equals("-1",true)) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileListActivity loadHeaderFiles:$fileID")
            activity_file_list_folder_navigation_layout.visibility = View.GONE

        } else {
            activity_file_list_folder_navigation_layout.visibility = View.VISIBLE
            if (!folderNameHeaderList.contains(fileID)) {
                folderNameHeaderList.add(fileID)
            }
            folder_navigation_recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            if (folderNavigationAdapter != null) {
                folderNavigationAdapter!!.setFolderNavigationList(folderNameHeaderList)
            } else {
                folderNavigationAdapter = FolderNavigationAdapter(folderNameHeaderList, this)
                folder_navigation_recycler_view.adapter = folderNavigationAdapter
            }
            folder_navigation_recycler_view.scrollToPosition(folderNameHeaderList.size - 1)
        }
    }

    /**
     * Empties the breadcrumb stack and hides the trail bar through the null branch of
     * loadHeaderFiles.
     */
    internal fun clearNavigationList() {
        folderNameHeaderList.clear()
        loadHeaderFiles(null)
    }


    /**
     * Closes the screen when the stack is empty or the toolbar flag is set. Otherwise it pops the
     * current folder: with [A, B, C] it removes C, notifies removal at index 2 and reloads B. With
     * [A] the stack empties, so it taps the root name, which reloads the root.
     */
    override fun onBackPressed() {
        if (folderNameHeaderList.size <= 0 || mAllowBackPress) {
            mAllowBackPress = false
            super.onBackPressed()
        } else {
            folderNameHeaderList.removeAt(folderNameHeaderList.size - 1)
            if (folderNameHeaderList.size <= 0) {
                folder_name_text.callOnClick()
            } else {
                folderNavigationAdapter!!.notifyItemRemoved(folderNameHeaderList.size)
                val backFilesObject = DbHandler.INSTANCE.getFileFromFileID(folderNameHeaderList[folderNameHeaderList.size - 1])
                updateParentId(backFilesObject!!) { parent: Files, oAuthToken: String -> viewModel.updateParentId(parent, oAuthToken) }
            }
        }
    }

    /**
     * Loads the tapped breadcrumb folder as the new parent through the same token-then-view-model
     * path.
     */
    override fun onSubFolderClicked(subFolderID: String?, clickedFilesObject: Files?) {
        updateParentId(clickedFilesObject!!) { parent: Files, oAuthToken: String -> viewModel.updateParentId(parent, oAuthToken) }
    }

    override fun onPrivateSpaceRootFolderClicked(privateSpaceID: String?, privateSpaceObject: PrivateSpace?, clickedFilesObject: Files?) {

    }

    override fun onRootFolderClicked(rootFolderID: String?, workspaceObject: Workspace?, clickedFilesObject: Files?) {

    }
}
