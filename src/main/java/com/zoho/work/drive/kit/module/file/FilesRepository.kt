/*
 * Sets up a drive session and keeps its results in local storage. initRepo gets the database and
 * the connector helper. doInitialFetch builds an API connector from the OAuth token and starts the
 * user fetch on a single-thread executor. GetInitialsAPIs then calls back into the
 * InitialApiListener methods here, which write each fetched user, private space, license, team,
 * workspace or organization through DbHandler and set flags in SharedPref. Progress goes back to
 * the caller through the status and error LiveData returned in CommonRepoCallBack. initRepo must
 * run first, because mContext, database and mSDKConnector are lateinit and are read by the later
 * calls.
 */
package com.zoho.work.drive.kit.module.file

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Enterprise
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.License
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.apis.GetInitialsAPIs
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.interfaces.FilesDao
import com.zoho.work.drive.kit.interfaces.InitialApiListener
import com.zoho.work.drive.kit.module.files.NetworkState
import com.zoho.work.drive.kit.module.files.Status
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.PrintLogUtils

import java.util.concurrent.Executors

/**
 * Passes itself as the listener to GetInitialsAPIs, so the override methods below receive the
 * fetched data and run on whatever thread GetInitialsAPIs invokes them from.
 */
class FilesRepository: InitialApiListener<Any> {
    private lateinit var mContext: Context
    private lateinit var mSDKConnector:  GetSDKConnector
    private var mOAuthToken: String? = null
    private lateinit var mZTeamDriveAPIConnector: ZTeamDriveAPIConnector
    private var mApiSuccess: MutableLiveData<String> =  MutableLiveData()
    private var mApiFailed: MutableLiveData<String> =  MutableLiveData()
    private val networkState = MutableLiveData<NetworkState>()
    private lateinit var filesDao: FilesDao
    private lateinit var database: FilesAppDataBase
    /**
     * A single-thread executor runs the submitted fetch blocks one at a time, in the order they
     * were submitted.
     */
    var ioExecutor = Executors.newSingleThreadExecutor()
    private var mFile: Files? = null
    private var mApiStatus: MutableLiveData<Status> =  MutableLiveData()
    private var mApiErrorMessage: MutableLiveData<String> =  MutableLiveData()
    private var paginationCount: Int = 50
    private var mFolderNavigationIdList: ArrayList<String> = ArrayList()
    private var mWorkspaceObject: Any? = null
    private val refreshState = MutableLiveData<NetworkState>()
    private var breadCrumbs: MutableLiveData<ArrayList<String>> =  MutableLiveData()
    fun initRepo(context: Context) {
        mSDKConnector = GetSDKConnector()
        database = FilesAppDataBase.getDatabase(context)
        filesDao = database.filesDao()
        mContext = context
    }
    /**
     * The !! on oAuthToken, iamHashMap and the returned connector throws NullPointerException on
     * the caller's thread before RUNNING is posted, so the caller gets no CommonRepoCallBack in
     * that case.
     */
    fun doInitialFetch(context: Context, oAuthToken: String?, iamHashMap: HashMap<String, String>?): CommonRepoCallBack {
        mOAuthToken = oAuthToken
        mZTeamDriveAPIConnector = mSDKConnector.getWorkDriveConnector(mOAuthToken!!, iamHashMap!!)!!
        // Each call gets new LiveData objects, so observers of an earlier call's
        // CommonRepoCallBack do not see this run's states, while callbacks from the earlier run
        // now post into the new objects.
        mApiStatus =  MutableLiveData()
        mApiErrorMessage =  MutableLiveData()
        // postValue is used instead of setValue because the callbacks can arrive off the main
        // thread, and postValue may be called from any thread.
        mApiStatus.postValue(Status.RUNNING)
        val getInitialAPI = GetInitialsAPIs<Any>(ioExecutor)
        ioExecutor.execute {
            // A second connector is built on the executor thread. If it is null, no fetch starts
            // and the status stays RUNNING with no error posted.
            val connector = mSDKConnector.getWorkDriveConnector(oAuthToken!!, iamHashMap)
            if (connector != null) {
                getInitialAPI.getUserObject(connector, this@FilesRepository,
                    context, oAuthToken)
            }
        }
        return CommonRepoCallBack(mApiErrorMessage,mApiStatus)
    }

    //region Api Callbacks
    override fun onInitialLoadSuccess(message: String) {
        // This is the only place that posts SUCCESS, so the caller's status turns SUCCESS only
        // when GetInitialsAPIs reports the whole initial load as finished.
        mApiStatus.postValue(Status.SUCCESS)

    }

    override fun onUserObjectFetched(userObject: User, isToShowLoader: Boolean) {
        // Besides storing the user, the zuid is saved for later use. If SharedPref.getInstance()
        // returns null, the safe call skips only the save and not the insert.
        com.zoho.work.drive.kit.db.DbHandler.INSTANCE.insertUser(mContext, userObject)
        SharedPref.getInstance()?.saveZuidId(userObject.getZuid())
    }

    override fun onEnterpriseObjectFetched(enterpriseObject: Enterprise, isToShowLoader: Boolean) {
        PrintLogUtils.getInstance()
            .printLog(
                1,
                FilesRepository::class.java.name,
                "-----Check FileListRepository onEnterpriseObjectFetched:" + enterpriseObject.id + ":" + enterpriseObject.orgName
            )
    }

    override fun onCurrentUserObjectFetched(userObject: User, isToShowLoader: Boolean) {
        com.zoho.work.drive.kit.db.DbHandler.INSTANCE.insertUser(mContext, userObject)
    }

    override fun onPrivateSpaceFetched(privateSpaceList: List<PrivateSpace>, isToShowLoader: Boolean) {
        // Only the first private space in the list is stored and its id saved. An empty list is
        // only logged, and any earlier saved id stays as it was.
        if (privateSpaceList.isNotEmpty()) {
            PrintLogUtils.getInstance().printLog(
                1,
                FilesRepository::class.java.name,
                "-----Check FileListRepository onPrivateSpaceFetched privateSpaceList:" + privateSpaceList.get(0).privatespaceId
            )
            DbHandler.INSTANCE.insertPrivateSpace(mContext, privateSpaceList[0]);
            SharedPref.getInstance()?.savePrivateSpaveId(privateSpaceList.get(0).privatespaceId)
        } else {
            PrintLogUtils.getInstance().printLog(
                1,
                FilesRepository::class.java.name,
                "-----Check FileListRepository onPrivateSpaceFetched privateSpaceList is Empty-----"
            )
        }
    }

    override fun onLicenseObjectFetched(licenseObject: License, isLicenseExpired: Boolean, isToShowLoader: Boolean) {
        PrintLogUtils.getInstance().printLog(
            1,
            FilesRepository::class.java.name,
            "-----Check FileListRepository onLicenseObjectFetched licenseObject ${licenseObject.planType}-----"
        )
        DbHandler.INSTANCE.insertLicense(mContext, licenseObject);
    }

    override fun onTeamListFetched(teamList: List<Team>, isToShowLoader: Boolean) {
        // The flag is set before the insert, so it reads true even if insertTeamsList then throws.
        SharedPref.getInstance()?.setIsTeamFetched(true)
        DbHandler.INSTANCE.insertTeamsList(mContext, teamList)
    }

    override fun onTeamFolderListFetched(teamFolderList: List<Workspace>, parentId: String, isToShowLoader: Boolean) {
        SharedPref.getInstance()?.setIsTeamFolderFetched(true)
        val workspaceList: MutableList<Workspace> = ArrayList()
        // Keeps only workspaces whose isPartof is true. For example, four team folders with one
        // marked isPartof leads to one row inserted under parentId.
        for (workspace in teamFolderList) {
            if (workspace.isPartof) {
                workspaceList.add(workspace)
            }
        }
        DbHandler.INSTANCE.insertWorkspacesList(mContext, workspaceList, parentId)
    }

    override fun onOrgFolderListFetched(orgFolderList: List<Workspace>, parentId: String, isToShowLoader: Boolean) {
        PrintLogUtils.getInstance()
            .printLog(
                1,
                FilesRepository::class.java.name,
                "-----Check FileListRepository onOrgFolderListFetched:" + orgFolderList.size
            )
        // Unlike team folders, org folders are inserted without the isPartof filter.
        DbHandler.INSTANCE.insertWorkspacesList(mContext, orgFolderList, parentId)

    }

    override fun onInitialApiException(error: Throwable, itemType: Int, isToShowLoader: Boolean) {
        PrintLogUtils.getInstance()
            .printLog(
                1,
                FilesRepository::class.java.name,
                "-----Check FileListRepository onInitialApiException:" + itemType + ":" + error
            )
        // Any initial-load exception turns the caller's status to FAILED. If error.message is
        // null, the error LiveData receives null.
        mApiStatus.postValue(Status.FAILED);
        mApiErrorMessage.postValue(error.message)
    }

    override fun onShowErrorMessage(message: String, fromPos: Int) {
        PrintLogUtils.getInstance()
            .printLog(
                3,
                FilesRepository::class.java.name,
                "-----Check FileListRepository onShowErrorMessage:" + fromPos + ":" + message
            )
        // Every message routed here is reported as TEAM_NOT_FOUND together with the message text,
        // whatever fromPos it came from.
        mApiStatus.postValue(Status.TEAM_NOT_FOUND);
        mApiErrorMessage.postValue(message)
    }

    override fun onOrganizationListFetched(organizationList: List<Organization>, isToShowLoader: Boolean) {
        PrintLogUtils.getInstance()
            .printLog(
                1,
                FilesRepository::class.java.name,
                "-----Check FileListRepository onOrganizationListFetched:" + organizationList.size
            )
        DbHandler.INSTANCE.insertOrganizationList(mContext, organizationList)
    }

    override fun onTeamAllUserListFetched(userObject: List<User>, isToShowLoader: Boolean) {
        SharedPref.getInstance()?.setIsTeamAllUsersFetched(true)
        DbHandler.INSTANCE.insertUsersList(mContext, userObject)
    }

    override fun onOrganizationObjectFetched(organizationObject: Organization, itemType: Int) {
        // An organization is written to the database only when itemType is 125 and isLastViewed is
        // true. For any other item type, or a non-last-viewed one, the object is only logged.
        if (itemType != 125) {
            PrintLogUtils.getInstance()
                .printLog(
                    1,
                    FilesRepository::class.java.name,
                    "-----Check FileListRepository onOrganizationObjectFetched 3:" + itemType + ":" + organizationObject.name + ":" + organizationObject.isLastViewed
                )
        } else {
            if (organizationObject.isLastViewed) {
                PrintLogUtils.getInstance()
                    .printLog(
                        1,
                        FilesRepository::class.java.name,
                        "-----Check FileListRepository onOrganizationObjectFetched 1:" + organizationObject.name + ":" + organizationObject.isLastViewed
                    )
                DbHandler.INSTANCE.insertOrganization(mContext, organizationObject);
            } else {
                PrintLogUtils.getInstance()
                    .printLog(
                        1,
                        FilesRepository::class.java.name,
                        "-----Check FileListRepository onOrganizationObjectFetched 2:" + organizationObject.name + ":" + organizationObject.isLastViewed
                    )
            }
        }
    }
    //endregion
    fun loadTeamFolderAndAlUsers() {
        // The stored flag from onTeamFolderListFetched stops a repeat fetch. The !! throws if
        // SharedPref.getInstance() returns null.
        if (!SharedPref.getInstance()?.getIsTeamFolderFetched()!!) {
            // The token arrives in a callback. A null access token, or a null connector built from
            // it, ends the call with no status posted.
            ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken { accessToken, refreshToken, iamHashMap ->
                if (accessToken != null) {
                    val connector = GetSDKConnector().getWorkDriveConnector(accessToken, iamHashMap)
                    if (connector != null) {
                        val getInitialsAPIs = GetInitialsAPIs<Any>(ioExecutor)
                        ioExecutor.execute {
                            // The last-viewed organization read from the database runs on the
                            // executor, so the database read stays off the caller's thread, and
                            // the team folder request is then made for that organization.
                            val mlastViewedOrganizationObject = DbHandler.INSTANCE.getLastViewedOrganizationObject(mContext)
                            getInitialsAPIs.getTeamFolderListAPI(
                                mlastViewedOrganizationObject,
                                connector, this@FilesRepository
                            )

                        }
                    }
                }
            }
        }
    }
}
