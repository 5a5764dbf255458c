/*
 * Drives a file-listing screen: a parent id posted into mParentId is mapped through
 * FileListRepository.generateFilesList into a Listing, whose paged list, network state, refresh
 * state and breadcrumbs are exposed through switchMap. A token posted into mInitialLoad is mapped
 * to the repository's initial fetch instead. init(extras) first obtains an OAuth token, then
 * either starts the initial fetch or opens the team's stored workspace. The updateParentId
 * overloads run on one background thread and post the token and file object before the parent id,
 * so the listing mapping reads their new values.
 */
package com.zoho.work.drive.kit.module.file

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.apis.FilesApiFetch
import com.zoho.work.drive.kit.base.BaseViewModel
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.kit.module.Listing
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.PrintLogUtils
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FileListViewModel(application: Application) : BaseViewModel(application) {

    private val mParentId = MutableLiveData<String>()
    private val mOAuthToken = MutableLiveData<String>()
    private val mInitialLoad = MutableLiveData<String>()
    /**
     * Rebuilt each time mParentId changes; every list-related LiveData below follows the latest
     * Listing through switchMap.
     */
    private val repoResult: LiveData<Listing<FileDto>>
    val initialLoadResult: LiveData<CommonRepoCallBack>

    private var currentWorkspaceObject: Workspace? = null
    private val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    var mFilesObject: MutableLiveData<Files> = MutableLiveData()
    private var mObject: Any? = null
    private var itemType = -1
    private var fileListRepo: FileListRepository? = null
    var zuid: String? = null
    private var mZohoFilesType: Int? = null

    init {
        // The mapping runs lazily on each new parent id, so fileListRepo, created in the later
        // init block, is already set by then; mObject must be set before the first id arrives.
        repoResult = mParentId.map { it ->
            fileListRepo?.generateFilesList(it, mFilesObject.value, mObject!!, itemType,getQueryCriteria(),mOAuthToken.value,mZohoFilesType)
        }

        initialLoadResult = mInitialLoad.map { it ->
            fileListRepo?.doInitialFetch(getApplication<Application>().baseContext, it)
        }


    }

    /**
     * switchMap returns a MediatorLiveData, a MutableLiveData subclass, so this cast succeeds.
     */
    val mFilesList: MutableLiveData<PagedList<FileDto>> =
        repoResult.switchMap { it -> it?.pagedList } as MutableLiveData<PagedList<FileDto>>



    var networkState: LiveData<NetworkState> = repoResult.switchMap { it ->
        it?.networkState
    }

    val refreshState: LiveData<NetworkState> = repoResult.switchMap { it ->
        it?.refreshState
    }

    val breadCrumbs: LiveData<ArrayList<String>> = repoResult.switchMap { it ->
        it?.breadCrumbs
    }

    /**
     * Runs after the property initializers above, so the repository exists before any posted value
     * reaches the map lambdas.
     */
    init {
        fileListRepo = FileListRepository()
        fileListRepo?.initRepo(application.baseContext)
        zuid = SharedPref.getInstance(application).zuid



    }

    fun init(extras: Bundle?) {
        // Expects non-null extras; the files type is optional and stays null when the key is
        // absent.
        if (extras!!.containsKey("zoho_files_type")){
            mZohoFilesType = extras.getInt("zoho_files_type")
        }
        ZWorkDriveKit.ZWOAuthHelper?.getOAuthToken { token, error ->
            this.mOAuthToken.value = token

            val pref = SharedPref.getInstance(getApplication<Application>().baseContext)
            // The initial fetch is only requested until the preference records a successful
            // initial load; after that the stored workspace for the saved team id is listed
            // directly.
            if (!pref.isInitialLoadSuccess()) {
                PrintLogUtils.getInstance()
                    .printLog(1,"","-----Check FileListViewModel init mZohoFilesType Do Initial APIs:"+mZohoFilesType)
                mInitialLoad.postValue(this.mOAuthToken.value)
            } else {
                PrintLogUtils.getInstance().printLog(1,"","-----Check FileListViewModel init mZohoFilesType:"+mZohoFilesType)
                updateParentId(
                    DbHandler.INSTANCE.getWorkspaceFromDto(FilesAppDataBase.getDatabase(getApplication<Application>()).workSpaceDao().getWorkSpaceFromID(SharedPref.getInstance(getApplication<Application>()).teamId)),
                    this.mOAuthToken.value
                )
            }
        }
    }

    private fun getQueryCriteria(): QueryCriteria {
        val queryCriteria = QueryCriteria()
        val filterTypes = ArrayList<String>()
        val filterValue = ArrayList<String>()

        // "type" is always the filter key, but a value is only added when a files type is set and
        // FilesApiFetch maps it to a non-null value.
        filterTypes.add("type")

        mZohoFilesType?.let { it1 ->
            FilesApiFetch.getFilterValue(it1)?.let { filterValue.add(it) }
        }

        queryCriteria.filterType = filterTypes
        queryCriteria.filterValue = filterValue

        return queryCriteria
    }

    fun updateParentId(file: Files, oAuthToken: String?) {
        // The single-thread executor keeps these updates in call order; each posted value lands on
        // the main thread in posting order.
        ioExecutor.execute {
            itemType = -1
            mOAuthToken.postValue(oAuthToken)
            mFilesObject.postValue(file)
            mParentId.postValue(file.resourceId)
        }
    }

    fun updateParentId(privateSpace: PrivateSpace, intItemType: Int) {
        // Set on the caller's thread, before the background task posts the id that the listing
        // mapping reads it for.
        mObject = privateSpace
        ioExecutor.execute {
            itemType = intItemType
            mFilesObject.postValue(null)
            mParentId.postValue(privateSpace.privatespaceId)
        }
    }

    fun updateParentId(workspace: Workspace, oAuthToken: String?) {
        mObject = workspace
        ioExecutor.execute {
            itemType = -1
            mOAuthToken.postValue(oAuthToken)
            mFilesObject.postValue(null)
            mParentId.postValue(workspace.workspaceId)
        }
    }

    /**
     * Posting a null parent id still produces a mapping pass with that null id.
     */
    fun loadEmpty() {
        ioExecutor.execute {
            mFilesObject.postValue(null)
            mParentId.postValue(null)
        }
    }

    fun onHomeNavigationClick(oAuthToken: String) {
        if (mObject is Workspace) {
            updateParentId((mObject as Workspace), oAuthToken)
        }else if(mObject is PrivateSpace){

        }
    }

    fun loadPrivateSpace(intItemType: Int) {
        val dto =
            FilesAppDataBase.getDatabase(getApplication<Application>()).privateSpaceDao().getGetPrivateSpace().get(0)
        updateParentId(DbHandler.INSTANCE.getPrivateSpaceFromDto(dto), intItemType)

    }

    fun onTeamSwitch(oAuthToken: String) {
        // Clears stored values first, then re-runs the initial fetch through mInitialLoad with the
        // new token.
        DbHandler.INSTANCE.clearAllValues(getApplication<Application>())
        mInitialLoad.postValue(oAuthToken)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops accepting new updateParentId tasks once the ViewModel is discarded.
        ioExecutor.shutdown()
    }

}
