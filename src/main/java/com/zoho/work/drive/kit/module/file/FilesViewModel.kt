/*
 * Chooses the space a file list starts from and starts a first-time fetch when one is still
 * needed. init(extras) gets an OAuth token from the kit's helper. If the initial load has not yet
 * succeeded, it posts the token to mInitialLoad, and the mapped initialLoadResult then runs
 * FilesRepository.doInitialFetch. Otherwise it looks up the stored team's workspace in the local
 * database, or falls back to the first stored private space. The chosen Workspace or PrivateSpace
 * is kept in mObject, which onHomeNavigationClick reads later to select it again.
 */
package com.zoho.work.drive.kit.module.file

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.base.BaseViewModel
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.PrintLogUtils

import java.util.HashMap
import java.util.concurrent.Executors

class FilesViewModel(private val application: Context) : BaseViewModel() {

    private val mParentId = MutableLiveData<String>()
    private val mOAuthToken = MutableLiveData<String>()
    private val mInitialLoad = MutableLiveData<String>()
    private val repoResult: LiveData<Unit>
    /**
     * The map transform runs on the main thread, once for each posted token, and only while
     * something observes this LiveData.
     */
    val initialLoadResult: LiveData<CommonRepoCallBack>
    private var filesRepo: FilesRepository? = null
    private var itemType = -1
    private var mObject: Any? = null
    /**
     * The fetch lambda reads this field when a token is delivered, not when it is posted, so the
     * replacement init makes just after posting can still be the map that is used.
     */
    private var mIamHashMap: HashMap<String, String> = HashMap<String, String>()
    var mFilesObject = MutableLiveData<Files>()
    /**
     * Only loadEmpty uses this pool; onCleared shuts it down.
     */
    private var ioExecutor = Executors.newFixedThreadPool(5)
    var zuid:String? = null
    /**
     * Stays null unless the extras carry "zoho_files_type"; in the shown code it is only logged.
     */
    private var mZohoFilesType:Int? = null

    init {
        repoResult = mParentId.map {}
        filesRepo = FilesRepository()
        // The repository must be initialised before initialLoadResult can call doInitialFetch on
        // it.
        filesRepo?.initRepo(application)
        initialLoadResult =
            mInitialLoad.map { token ->
                filesRepo!!.doInitialFetch(
                    application,
                    token,
                    mIamHashMap
                )
            }
        // Taken once at construction; it is null when SharedPref has no instance.
        zuid = SharedPref.getInstance()?.zuid
    }


    /**
     * extras must be non-null, or the !! throws. If ZWorkDriveKit has no OAuth helper, nothing
     * else happens.
     */
    fun init(extras: Bundle?) {
        if (extras!!.containsKey("zoho_files_type")) {
            mZohoFilesType = extras.getInt("zoho_files_type")
        }
        ZWorkDriveKit.zWKOAuthHelper?.let { zWKOAuthHelper ->
            zWKOAuthHelper.getOAuthToken { token, accountUrl, iamHash ->
                mOAuthToken.postValue(token)
                // The !! throws if SharedPref has no instance, because the safe call then yields
                // null.
                if (!SharedPref.getInstance()?.isInitialLoadSuccess!!) {
                    PrintLogUtils.getInstance().printLog(
                        1,
                        "",
                        "-----Check FileListViewModel init mZohoFilesType Do Initial APIs:$mZohoFilesType"
                    )
                    // Posting the token is what starts doInitialFetch through initialLoadResult.
                    mInitialLoad.postValue(token)
                    if (iamHash != null)
                        mIamHashMap = iamHash
                } else {
                    if (SharedPref.getInstance()?.teamId != null) {
                        val workSpaceDao = FilesAppDataBase.getDatabase(application).workSpaceDao()
                        val dto = workSpaceDao.getWorkSpaceFromID(SharedPref.getInstance()?.teamId)
                        if (dto != null) {
                            PrintLogUtils.getInstance().printLog(
                                1,
                                "",
                                "-----Check FileListViewModel init mZohoFilesType 1:$mZohoFilesType"
                            )
                            updateParentId(DbHandler.INSTANCE.getWorkspaceFromDto(dto), token)
                        } else {
                            PrintLogUtils.getInstance().printLog(
                                1,
                                "",
                                "-----Check FileListViewModel init mZohoFilesType 2:$mZohoFilesType"
                            )
                            // The same private-space fallback is used when the stored team id has
                            // no matching workspace row.
                            loadPrivateSpace(45)
                        }
                    } else {
                        PrintLogUtils.getInstance().printLog(
                            1,
                            "",
                            "-----Check FileListViewModel init mZohoFilesType Else:$mZohoFilesType"
                        )
                        loadPrivateSpace(45)
                    }
                }
            }
        }
    }

    /**
     * The filter lists are set to empty lists, not null.
     */
    private fun getQueryCriteria(): QueryCriteria {
        val queryCriteria = QueryCriteria()
        val filterType = ArrayList<String>()
        val filterValue = ArrayList<String>()
        queryCriteria.filterType = filterType
        queryCriteria.filterValue = filterValue
        return queryCriteria
    }

    fun loadEmpty() {
        // postValue is safe to call from a pool thread; observers receive both nulls later, on the
        // main thread.
        ioExecutor.execute(Runnable {
            mFilesObject.postValue(null)
            mParentId.postValue(null)
        })
    }

    /**
     * Selects the last stored space again. For a Workspace, itemType is only logged; for a
     * PrivateSpace, it is passed on to loadPrivateSpace.
     */
    fun onHomeNavigationClick(oAuthToken: String, itemType: Int) {
        if (mObject is Workspace) {
            PrintLogUtils.getInstance().printLog(
                1, "","-----Check FileListViewModel onHomeNavigationClick Workspace:$itemType:" + (mObject as Workspace).name
            )
            updateParentId((mObject as Workspace), oAuthToken)
        } else if (mObject is PrivateSpace) {
            PrintLogUtils.getInstance().printLog(
                1,
                "",
                "-----Check FileListViewModel onHomeNavigationClick PrivateSpace:$itemType:" + (mObject as PrivateSpace).getPrivatespaceId()
            )
            loadPrivateSpace(itemType)
        } else PrintLogUtils.getInstance()
            .printLog(1, "", "-----Check FileListViewModel onHomeNavigationClick else:$itemType")
    }

    public fun loadPrivateSpace(intItemType: Int) {
        try {
           // get(0) throws when the table is empty. The catch below then logs the failure, and
           // mObject keeps its previous value.
           val privateSpaceDto = FilesAppDataBase.getDatabase(application).privateSpaceDao().getGetPrivateSpace().get(0)
            val privateSpace = DbHandler.INSTANCE.getPrivateSpaceFromDto(privateSpaceDto)
            updateParentId(privateSpace, intItemType)
        } catch (ex: Exception) {
            // printStackTrace writes the trace itself and returns Unit, and that Unit is what gets
            // interpolated into the message.
            PrintLogUtils.getInstance().printLog(1, "", "-----Load private space :${ex.printStackTrace()}")
        }
    }

    fun onTeamSwitch(oAuthToken: String) {
        // Cached values are cleared before the new token is posted, so the refetch does not run on
        // top of the previous team's data.
        DbHandler.INSTANCE.clearAllValues(application)
        mInitialLoad.postValue(oAuthToken)
    }

    /**
     * Only records the selection; intItemType is not stored.
     */
    fun updateParentId(privateSpace: PrivateSpace, intItemType: Int) {
        mObject = privateSpace

    }

    fun updateParentId(workspace: Workspace, oAuthToken: String) {
        mObject = workspace

    }

    override fun onCleared() {
        super.onCleared()
        // After shutdown, tasks already queued by loadEmpty still run, but new ones are rejected.
        ioExecutor.shutdown()
    }

    fun updateParentId(file: Files, oAuthToken: String) {

    }


}
