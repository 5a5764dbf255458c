/*
 * Shows a workspace's members (its Permission list) in a RecyclerView, with a loader view while
 * they are fetched. onCreate reads the OAuth token and Workspace from the arguments, and
 * onViewCreated sets up the toolbar, loader, adapter, background load and database observer, in
 * that order. loadWorkspaceMembers gets permissions from the server or from cached rows on an io
 * thread, then rewrites the rows for the workspace on the main thread. The LiveData observer in
 * setUpObservers picks up those rows and hands them to the adapter. Back presses from the toolbar
 * or the back key go to the host through OnTeamFolderMembersListener.
 */
package com.zoho.work.drive.kit.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.teamdrive.sdk.model.BaseModel
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.adapters.TeamFolderMembersListAdapters
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.dto.APIFetchLoaderDto
import com.zoho.work.drive.kit.db.dto.PermissionDto
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.ImageUtils
import com.zoho.work.drive.kit.utils.NetworkUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdTeamFolderMembersLayoutBinding

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class TeamFolderMembersFragment : BaseFragment() {
    private lateinit var mTeamFolderMembersBinding: WdTeamFolderMembersLayoutBinding
    /**
     * Set only from the "workspace_object" argument; every later use of its workspace id throws
     * UninitializedPropertyAccessException if that argument was missing.
     */
    lateinit var mTeamFolderObject: Workspace
    var mDatabase: FilesAppDataBase? = null
    /**
     * Passed to the adapter's constructor and cleared and refilled in onSuccess.
     */
    var mPermissionList = arrayListOf<Permission>()
    private lateinit var oAuthToken: String
    private lateinit var mTFMembersListAdapter: TeamFolderMembersListAdapters
    private lateinit var mSDKConnector: GetSDKConnector
    private var mUserEditionType = -1
    private lateinit var mSimpleLoader: RelativeLayout
    /**
     * Held so onDestroyView can cancel a load that is still running.
     */
    private var mMembersDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSDKConnector = GetSDKConnector()
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("OAuth_Token")) {
                // The !! throws if the key is present but maps to null.
                oAuthToken = bundle.getString("OAuth_Token")!!
            }
            if (bundle.containsKey("workspace_object")) {
                // The cast throws ClassCastException if the argument is some other Serializable.
                mTeamFolderObject =
                    bundle.getSerializable("workspace_object") as Workspace
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Opened before the load starts because apply reads its apiFetchLoaderDao on the io
        // thread.
        mDatabase = FilesAppDataBase.getDatabase(context)

        mTeamFolderMembersBinding = WdTeamFolderMembersLayoutBinding.inflate(inflater, container, false)
        return mTeamFolderMembersBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrintLogUtils.getInstance().printLog(
            1,
            "",
            "-----Check TeamFolderMembersFragment onViewCreated---------"
        )
        setHasOptionsMenu(true)
        mSDKConnector = GetSDKConnector()
        // Throws NullPointerException if the shared preferences instance or the stored plan type
        // is null.
        mUserEditionType = SharedPref.getInstance()?.getUserEditionPlanType()!!
        initToolBar(view)
        mSimpleLoader = view.findViewById(R.id.simple_loader_view_layout)!!
        // The loader is shown before setAdapter and the load start, and it is hidden by each exit
        // path of loadWorkspaceMembers.
        showLoaderView()
        setAdapter()
        loadWorkspaceMembers()
        setUpObservers()
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Consumes the back key only once the adapter exists; before that it returns false, so the
        // default back handling runs.
        view.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && this::mTFMembersListAdapter.isInitialized) {
                iTeamFolderMemberListener.iTeamFolderMemberBackPressed()
                true
            } else {
                false
            }
        }
    }

    private fun setUpObservers() {
        val permissionsListLiveData =
            DbHandler.INSTANCE.getPermissionsDtoList(mTeamFolderObject.getWorkspaceId())
        // Each time the stored permission rows for this workspace change, they are mapped to
        // Permission objects and given to the adapter. Because onSuccess writes to the database,
        // this observer is the path that refreshes the visible list. The local list shadows the
        // field, so mPermissionList is not changed here.
        permissionsListLiveData.observe(this, Observer { permissionsList: List<PermissionDto?> ->
            val mPermissionList =
                DbHandler.INSTANCE.getPermissionsListFromPermissionsListDto(permissionsList)
            if (this::mTFMembersListAdapter.isInitialized) {
                mTFMembersListAdapter.setNewTeamFolderMembersList(mPermissionList as ArrayList<Permission>)
            }
        })
    }


    private fun loadWorkspaceMembers() {
        // When offline, only the loader is hidden, and any cached rows still reach the list
        // through the observer.
        if (NetworkUtil.isOnline(activity)) {
            ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken { authToken: String?, _: String?, paramsMap: HashMap<String, String>? ->
                if (authToken != null) {
                    val workDriveConnector = GetSDKConnector().getWorkDriveConnector(authToken, paramsMap)
                    if (workDriveConnector != null) {
                        // Wrapping the workspace in Single.just moves the blocking database check
                        // and network call in apply onto the io thread set by subscribeOn. Any
                        // exception thrown inside apply reaches onError.
                        Single.just<Workspace>(mTeamFolderObject).flatMap(object :
                            Function<Workspace, SingleSource<List<Permission>>> {
                            override fun apply(workspace: Workspace): SingleSource<List<Permission>> {
                                // Fetch from the server the first time; afterwards use the cached rows unless they are empty
                                val dao = mDatabase?.apiFetchLoaderDao()
                                // Reads the marker row that onSuccess writes for the key
                                // (workspace id, "permissions", 9). If mDatabase is null, the !!
                                // throws and the load ends in onError.
                                val isApiCallRequire =
                                    dao?.isPagingIDExists(
                                        mTeamFolderObject.getWorkspaceId(),
                                        "permissions", 9
                                    )!!
                                // On a first load while online, no marker exists, so the server is
                                // asked directly. The online check is repeated because
                                // connectivity may have changed since the token callback.
                                if (!isApiCallRequire && NetworkUtil.isOnline(context)) {
                                    PrintLogUtils.getInstance().printLog(
                                        1,
                                        TeamFolderMembersFragment::class.java.name,
                                        "-----Check TeamFolderMembersFragment loadWorkspaceMembers DB 1:" + isApiCallRequire
                                    )
                                    // findAll blocks this io thread until the server replies, and
                                    // its response list becomes the emitted value.
                                    return Single.just<List<Permission>>(
                                        workDriveConnector.getStore(
                                            mTeamFolderObject as BaseModel
                                        ).findAll("permissions").response
                                    )
                                } else {
                                    // With a marker present, say 5 cached rows, those 5 are
                                    // emitted and no network call is made.
                                    val permissionLists =
                                        DbHandler.INSTANCE.getPermissionsListFromPermissionsList(
                                            mTeamFolderObject.getWorkspaceId()
                                        )
                                    // A null or empty cache falls back to the same server fetch as
                                    // above.
                                    if (permissionLists != null && permissionLists.size > 0) {
                                        return Single.just<List<Permission>>(permissionLists)
                                    } else {
                                        return Single.just<List<Permission>>(
                                            workDriveConnector.getStore(
                                                mTeamFolderObject as BaseModel
                                            ).findAll("permissions").response
                                        )
                                    }
                                }
                            }
                        }).subscribeOn(
                            Schedulers.io()
                        ).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : SingleObserver<List<Permission>> {
                                // Runs on the main thread because of observeOn. It runs for cached
                                // results too, so cached rows are deleted and written back
                                // unchanged.
                                override fun onSuccess(permissionList: List<Permission>) {
                                    PrintLogUtils.getInstance().printLog(
                                        1,
                                        javaClass.name,
                                        "-----Check TeamFolderMembersFragment loadWorkspaceMembers onSuccess"
                                    )
                                    hideLoaderView()
                                    mPermissionList.clear()
                                    mPermissionList.addAll(permissionList)
                                    // Old rows are deleted before the insert, so members missing
                                    // from the new list do not stay in the database.
                                    DbHandler.INSTANCE.deleteFilePermissionFromID(mTeamFolderObject.getWorkspaceId())
                                    DbHandler.INSTANCE.insertPermissionsList(context, permissionList)
                                    // Writing the marker makes later loads take the cached branch
                                    // in apply.
                                    mDatabase?.apiFetchLoaderDao()
                                        ?.insertApiFetchID(
                                            APIFetchLoaderDto(
                                                mTeamFolderObject.getWorkspaceId(),
                                                "permissions",
                                                9
                                            )
                                        )

                                }

                                override fun onSubscribe(d: Disposable) {
                                    mMembersDisposable = d
                                }

                                // Only hides the loader, so the list keeps whatever the observer
                                // last delivered.
                                override fun onError(e: Throwable) {
                                    PrintLogUtils.getInstance().printLog(
                                        1,
                                        javaClass.name,
                                        "-----Check TeamFolderMembersFragment loadWorkspaceMembers onError:$e"
                                    )
                                    hideLoaderView()
                                }
                            })
                    } else {
                        hideLoaderView()
                    }
                } else {
                    hideLoaderView()
                }
            }
        } else {
            hideLoaderView()
        }
    }

    /**
     * Shows the helper's custom loader if it has one, and otherwise makes the default loader
     * layout visible.
     */
    fun showLoaderView() {
        // Throws if no auth helper is registered with ZWorkDriveKit.
        val customLoaderView = ZWorkDriveKit.getZWKOAuthHelper()!!.getCustomLoaderView()
        if (customLoaderView != null) {
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // -1 is RelativeLayout.TRUE, which centres the loader in the layout.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            (customLoaderView.parent as? ViewGroup)?.removeView(customLoaderView)
            // The view is removed from any earlier parent first, because addView throws
            // IllegalStateException for a view that already has a parent.
            mTeamFolderMembersBinding.simpleLoaderViewLayout.addView(customLoaderView, params)
            mTeamFolderMembersBinding.lottieLoaderView.visibility = View.GONE
            mSimpleLoader.visibility = View.VISIBLE
            val color = ZWorkDriveKit.getZWKOAuthHelper()?.getThemeColor()
            // A theme colour tints the custom loader view only when it is a ProgressBar. The colour
            // must be a string Color.parseColor accepts, such as "#1A73E8", or it throws
            // IllegalArgumentException.
            if (color != null && customLoaderView is ProgressBar) {
                (customLoaderView as ProgressBar).indeterminateDrawable
                    .setTint(Color.parseColor(color))
            }
        } else {
            if (mSimpleLoader != null) {
                mSimpleLoader.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the whole loader layout, including any custom loader view added inside it.
     */
    fun hideLoaderView() {
        if (mSimpleLoader != null) {
            mSimpleLoader.visibility = View.GONE
        }
    }

    /**
     * Theme colour strings follow the same parseColor rule as in showLoaderView.
     */
    private fun initToolBar(view: View) {
        val mToolBar = view.findViewById<Toolbar>(R.id.team_folder_member_toolbar)!!
        mToolBar.setNavigationIcon(ImageUtils.getToolbarBackButton())
        mToolBar.setTitle(R.string.wd_members)
        mToolBar.setNavigationOnClickListener {
            // Uses the host listener if one was set, and otherwise falls back to the activity's
            // back handling, logging any exception it throws.
            if (this::iTeamFolderMemberListener.isInitialized) {
                PrintLogUtils.getInstance().printLog(
                    1,
                    "",
                    "-----Check TeamFolderMembersFragment initToolBar iTeamFolderMemberBackPressed---------"
                )
                iTeamFolderMemberListener.iTeamFolderMemberBackPressed()
            } else {
                try {
                    requireActivity().onBackPressed()
                    PrintLogUtils.getInstance().printLog(
                        1,
                        "",
                        "-----Check TeamFolderMembersFragment initToolBar activity BackPressed---------"
                    )
                } catch (e: Exception) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        "",
                        "-----Check TeamFolderMembersFragment initToolBar Exception:$e"
                    )
                }
            }
        }
        val color = ZWorkDriveKit.getZWKOAuthHelper()?.getThemeColor()
        if (color != null) {
            mToolBar.setBackgroundColor(Color.parseColor(color))
        }
    }

    /**
     * If there is no auth helper, this returns without creating the adapter, so the observer and
     * back key handler then do nothing.
     */
    private fun setAdapter() {
        val authHelper = ZWorkDriveKit.getZWKOAuthHelper() ?: return
        authHelper.getOAuthToken { authToken: String?, _: String?, _: HashMap<String, String>? ->
            if (authToken != null) {
                // The adapter gets the token with this fixed prefix.
                val newOAuthToken = "Zoho-oauthtoken $authToken"
                // The callback may run after the fragment is detached; then context is null and
                // the !! throws, and requireView throws if the view is gone.
                mTFMembersListAdapter = context?.let {
                    TeamFolderMembersListAdapters(
                        mPermissionList, it,
                        newOAuthToken
                    )
                }!!
                requireView().findViewById<RecyclerView>(R.id.team_folder_members_recycler_view)!!
                    .layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                requireView().findViewById<RecyclerView>(R.id.team_folder_members_recycler_view)!!
                    .adapter = mTFMembersListAdapter
                mTFMembersListAdapter.setViewMode(1)
            }
        }
    }

    override fun onDestroyView() {
        // Disposing before the view is destroyed stops onSuccess and onError from touching views
        // or the database afterwards.
        mMembersDisposable?.dispose()
        super.onDestroyView()
    }

    fun setOnTeamFolderMembersListener(listener: OnTeamFolderMembersListener) {
        iTeamFolderMemberListener = listener
    }

    /**
     * Throws UninitializedPropertyAccessException if no listener was set.
     */
    fun getOnTeamFolderMembersListener(): OnTeamFolderMembersListener {
        return iTeamFolderMemberListener
    }

    /**
     * Must be set through setOnTeamFolderMembersListener before a back press reaches it.
     */
    private lateinit var iTeamFolderMemberListener: OnTeamFolderMembersListener

    /**
     * Implemented by the host to handle back navigation from this screen.
     */
    interface OnTeamFolderMembersListener {
        fun iTeamFolderMemberBackPressed()
    }
}
