/*
 * Sets up account data and builds paged, database-backed file listings. doInitialFetch runs the
 * initial API chain on a single-thread executor with this object as the listener. The
 * InitialApiListener callbacks hand users, the enterprise, the private space, the license, teams
 * and workspaces to DbHandler and SharedPref, and post SUCCESS or FAILED to the status LiveData.
 * generateFilesList combines a Room query filtered by parent and file type with a
 * FilesBoundaryCallback into a Listing. initRepo must run before either of them, because it sets
 * the connector, the DAO and the context they read.
 */
package com.zoho.work.drive.kit.module.file

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Enterprise
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.License
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.apis.GetInitialsAPIs
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.db.interfaces.FilesDao
import com.zoho.work.drive.kit.interfaces.InitialApiListener
import com.zoho.work.drive.kit.module.Listing
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.module.files.Status
import com.zoho.work.drive.kit.module.files.FilesBoundaryCallback
import com.zoho.work.drive.kit.utils.PrintLogUtils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FileListRepository: InitialApiListener<Any?> {

    private var mApiSuccess = MutableLiveData<String>()
    private var mApiFailed = MutableLiveData<String>()
    private var mContext: Context? = null
    private lateinit var mZTeamDriveAPIConnector: ZTeamDriveAPIConnector
    private lateinit var mSDKConnector: GetSDKConnector
    /**
     * Lateinit and set only by generateFilesList when the parent id is non-empty. Reading it
     * earlier, as refresh does, throws.
     */
    private lateinit var mWorkspaceObject: Any
    private lateinit var filesDao: FilesDao
    private lateinit var database: FilesAppDataBase
    private var mFile: Files? = null
    private val networkState = MutableLiveData<NetworkState>()
    /**
     * A single thread, so the initial API work and the work of every boundary callback that shares
     * it run one at a time, in the order they are submitted.
     */
    private var ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var mApiStatus = MutableLiveData<Status>()
    /**
     * The number of items the boundary callback is given per request. This is separate from the
     * PagedList page size of 10 set below.
     */
    private var paginationCount = 50
    /**
     * The same list instance is passed to every boundary callback, so all listings share it.
     */
    private var mFolderNavigationIdList: ArrayList<String> = ArrayList()
    private var mOAuthToken : String? = null
    /**
     * A single LiveData shared by every Listing this repository returns.
     */
    private val refreshState = MutableLiveData<NetworkState>()

    /**
     * Returned as activeFolderName, but no method here assigns it a value.
     */
    private var breadCrumbs = MutableLiveData<ArrayList<String>>()


    /**
     * Must be called first. Otherwise the lateinit fields throw
     * UninitializedPropertyAccessException on their first read.
     */
    fun initRepo(context: Context) {
        mSDKConnector = GetSDKConnector()
        database = FilesAppDataBase.getDatabase(context)
        filesDao = database.filesDao()
        mContext = context
    }

    fun doInitialFetch(context: Context, oAuthToken : String?): CommonRepoCallBack {
        mOAuthToken = oAuthToken
        mZTeamDriveAPIConnector = mSDKConnector.getWorkDriveConnector(mOAuthToken!!)!!
        // A new LiveData on each call, so a CommonRepoCallBack returned by an earlier call stops
        // receiving status updates.
        mApiStatus = MutableLiveData()
        // postValue is used because the listener callbacks that update this status run on the
        // executor thread.
        mApiStatus.postValue(Status.RUNNING)
        val getInitialAPI = GetInitialsAPIs<Any>(ioExecutor)
        ioExecutor.execute {
            // A second connector lookup. If it returns null, no fetch starts and the status stays
            // RUNNING.
            mSDKConnector.getWorkDriveConnector(oAuthToken!!)?.let {
                getInitialAPI.getUserObject(it, this, context)
            }
        }
        return CommonRepoCallBack(mApiStatus)

    }

    fun generateFilesList(parentId: String?, filesObject: Files?, mObject: Any, itemType: Int, queryCriteria: QueryCriteria, oAuthToken : String?, mZohoFilesType: Int?): Listing<FileDto>? {
        // A null token or a null connector throws here, before anything else runs. The stored
        // connector is what refresh uses later.
        mZTeamDriveAPIConnector = mSDKConnector.getWorkDriveConnector(oAuthToken!!)!!
        // A null or empty parent id builds nothing, and the method returns null.
        if (!parentId.isNullOrEmpty()) {

            mFile = filesObject
            mWorkspaceObject = mObject
            val boundaryCallback = FilesBoundaryCallback(parentId, mObject, itemType, ioExecutor, paginationCount, filesDao, filesObject, mFolderNavigationIdList, mContext!!, mZTeamDriveAPIConnector, queryCriteria)
            // mFile is replaced on every call, so a call without a file clears the file from
            // an earlier call. In that case mObject must be a PrivateSpace or a
            // Workspace, or the cast throws.
            val viewType = if(mFile == null) {
                if(mWorkspaceObject is PrivateSpace) (mWorkspaceObject as PrivateSpace).filesViewPref else (mWorkspaceObject as Workspace).filesViewPref
            }else{
                mFile!!.filesViewPref
            }
            // Loads 20 rows first, then pages of 10. The next page is requested once the list is
            // within 10 items of its loaded end.
            val config: PagedList.Config = PagedList.Config.Builder()
                    .setPageSize(10)
                    .setInitialLoadSizeHint(20)
                    .setPrefetchDistance(10)
                    .build()

            // 46 lists files without a parent; type 1001 reads sheets instead of docs
            val list: DataSource.Factory<Int, FileDto> = if(itemType != 46) {
                // A null mZohoFilesType fails the 1001 test and then throws at the !!. For
                // example, type 1002 queries filter "writer" with category "docs", and type 1001
                // queries filter "spreadsheet" with category "zohosheet".
                if(mZohoFilesType != 1001) filesDao.queryFilesBasedOnParentId(parentId, getFilterValue(mZohoFilesType!!), "docs") else filesDao.queryFilesBasedOnParentId(parentId, getFilterValue(mZohoFilesType), "zohosheet")
            }else{
                // The same choice as above, but queried with a null parent id.
                if(mZohoFilesType != 1001) filesDao.queryFilesBasedOnParentId(null, getFilterValue(mZohoFilesType!!), "docs") else filesDao.queryFilesBasedOnParentId(null, getFilterValue(mZohoFilesType), "zohosheet")
            }

            // Attaching the boundary callback lets it react when the paged list runs out of rows
            // from the database.
            val livePagedList = LivePagedListBuilder<Int, FileDto>(list, config)
                    .setBoundaryCallback(boundaryCallback)
                    .build()
            return Listing(
                    pagedList = livePagedList,
                    networkState = boundaryCallback!!.networkState,
                    retry = { boundaryCallback!!.helper.retryAllFailed() },
                    refresh = { refresh(queryCriteria) },
                    refreshState = refreshState,
                    activeFolderName = breadCrumbs
            )
        }
        return null
    }

    /**
     * setValue requires the main thread. With no file set, only a Workspace is fetched,
     * and generateFilesList must have run first, since the field is lateinit.
     */
    private fun refresh(queryCriteria: QueryCriteria): LiveData<NetworkState> {
        refreshState.value = NetworkState.LOADING
        // A stored file takes precedence. Without one, a PrivateSpace starts no fetch, and
        // refreshState stays at LOADING.
        mFile?.let {
            fetchListWithFile(mZTeamDriveAPIConnector, it,queryCriteria)
        } ?: run {
            (mWorkspaceObject as? Workspace)?.let { fetchListWithWorkspace(mZTeamDriveAPIConnector, it, queryCriteria) }
        }

        return refreshState
    }

    override fun onInitialLoadSuccess(message: String) {
        // Posts to the mApiStatus created by the latest doInitialFetch call.
        mApiStatus.postValue(Status.SUCCESS)
    }

    override fun onUserObjectFetched(userObject: User, isToShowLoader : Boolean) {
        DbHandler.INSTANCE.insertUser(mContext, userObject)
        // The zuid saved here identifies the signed-in user in SharedPref.
        SharedPref.getInstance(mContext).saveZuidId(userObject.zuid)
    }

    override fun onEnterpriseObjectFetched(
        enterpriseObject: Enterprise,
        isToShowLoader : Boolean
    ) {
        PrintLogUtils.getInstance().printLog(1, this.javaClass.name, "-----Check FileListRepository onEnterpriseObjectFetched:"+enterpriseObject.id+":"+enterpriseObject.orgName)
        // The enterprise id and name go to SharedPref before the enterprise row is inserted.
        SharedPref.getInstance(mContext).saveEnterpriseId(enterpriseObject.id)
        SharedPref.getInstance(mContext).saveEnterpriseName(enterpriseObject.orgName)
        DbHandler.INSTANCE.insertEnterprise(mContext, enterpriseObject)
    }

    override fun onCurrentUserObjectFetched(userObject: User, isToShowLoader : Boolean) {
        DbHandler.INSTANCE.insertUser(mContext, userObject)
    }

    override fun onPrivateSpaceFetched(privateSpaceList: List<PrivateSpace>, isToShowLoader: Boolean) {
        // Only the first private space is stored. An empty list is logged and leaves the database
        // and preferences unchanged.
        if (privateSpaceList.isNotEmpty()){
            PrintLogUtils.getInstance().printLog(1, this.javaClass.name, "-----Check FileListRepository onPrivateSpaceFetched privateSpaceList:" + privateSpaceList[0].privatespaceId)
            DbHandler.INSTANCE.insertPrivateSpace(mContext, privateSpaceList[0])
            SharedPref.getInstance(mContext).savePrivateSpaveId(privateSpaceList[0].privatespaceId)
        }else{
            PrintLogUtils.getInstance().printLog(1, this.javaClass.name, "-----Check FileListRepository onPrivateSpaceFetched privateSpaceList is Empty-----")
        }
    }

    override fun onLicenseObjectFetched(licenseObject: License, isToShowLoader: Boolean) {
        DbHandler.INSTANCE.insertLicense(mContext, licenseObject)
        SharedPref.getInstance(mContext).saveUserEditionPlanType(licenseObject.planType)
    }

    override fun onTeamListFetched(teamList: List<Team>, isToShowLoader : Boolean) {
        DbHandler.INSTANCE.insertTeamsList(mContext, teamList)
    }

    override fun onTeamFolderListFetched(teamFolderList: List<Workspace>, isToShowLoader : Boolean) {
        val list: ArrayList<Workspace> = ArrayList()
        // Only workspaces with isPartof set are kept. For example, three team folders with one not
        // part of give two inserted rows.
        for(workspaceObject in teamFolderList){
            if(workspaceObject.isPartof) list.add(workspaceObject)
        }
        DbHandler.INSTANCE.insertWorkspacesList(mContext, list)
    }

    override fun onOrgFolderListFetched(orgFolderList: List<Workspace>, isToShowLoader: Boolean) {
        PrintLogUtils.getInstance().printLog(1, this.javaClass.name, "-----Check FileListRepository onOrgFolderListFetched:"+orgFolderList.size)
        // Org folders are inserted without the isPartof filter that team folders go through.
        DbHandler.INSTANCE.insertWorkspacesList(mContext, orgFolderList)
    }

    override fun onInitialApiException(error: Throwable, itemType : Int, isToShowLoader: Boolean) {
        PrintLogUtils.getInstance().printLog(1, this.javaClass.name, "-----Check FileListRepository onInitialApiException:"+error)
        // Every initial API failure posts FAILED, whatever the itemType.
        mApiStatus.postValue(Status.FAILED)
    }

    override fun onTeamAllUserListFetched(userObject: List<User>, isToShowLoader: Boolean) {
    }


    private fun fetchListWithFile(zDocsAPIConnector: ZTeamDriveAPIConnector, fileObject: Files,queryCriteria: QueryCriteria) {
    }

    private fun fetchListWithWorkspace(zDocsAPIConnector: ZTeamDriveAPIConnector, workspaceObject: Workspace, queryCriteria: QueryCriteria) {
    }

    /**
     * Maps file type codes to filter strings. Unknown codes fall back to "spreadsheet", the same
     * as 1001. For example, 1004 gives "images" and 7 gives "spreadsheet".
     */
    fun getFilterValue(zohoFilesType: Int):String{
        return when(zohoFilesType){
            1001 ->{
                "spreadsheet"
            }
            1002 -> {
                "writer"
            }
            1003 -> {
                "presentations"
            }
            1004 -> {
                "images"
            }
            else -> {
                "spreadsheet"
            }
        }
    }

    }
