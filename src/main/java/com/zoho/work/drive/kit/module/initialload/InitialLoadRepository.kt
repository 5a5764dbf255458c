/*
 * Runs the first data load for the drive kit on one background thread. initRepo must be called
 * first to set up the connector helper, the database and the context. doInitialFetch then builds a
 * connector from the OAuth token and gives GetInitialsAPIs a listener. That listener stores the
 * fetched user, teams, first private space, license and workspaces through DbHandler and
 * SharedPref. It reports either success or an error message through the caller's callback, which
 * the intermediate fetch callbacks never call.
 */
package com.zoho.work.drive.kit.module.initialload

import android.content.Context

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Enterprise
import com.zoho.teamdrive.sdk.model.License
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.apis.FilesApiFetch
import com.zoho.work.drive.kit.apis.GetInitialsAPIs
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.db.interfaces.FilesDao
import com.zoho.work.drive.kit.interfaces.InitialApiListener
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.PrintLogUtils

import java.util.concurrent.Executors

class InitialLoadRepository {


    private lateinit var mSDKConnector : GetSDKConnector

    private var mContext: Context? = null

    /**
     * A single-thread executor, shared with the GetInitialsAPIs instance, so queued work runs one
     * task at a time in submission order.
     */
    private val ioExecutor = Executors.newSingleThreadExecutor()

    private lateinit var database : FilesAppDataBase
    private lateinit var filesDao : FilesDao
    private lateinit var mZTeamDriveAPIConnector : ZTeamDriveAPIConnector


    /**
     * Must run before doInitialFetch, because mSDKConnector is lateinit and reading it earlier
     * throws UninitializedPropertyAccessException. A null context is passed straight on to the
     * database factory and, through mContext, to the DbHandler calls.
     */
    fun initRepo(context: Context?){
        mSDKConnector = GetSDKConnector()
        database = FilesAppDataBase.getDatabase(context)
        filesDao = database.filesDao()
        mContext = context
    }


    /**
     *
     * @param context: Context used for the SDK calls
     * @param oAuthToken: Used to do SDK work
     * @param iamHashMap: Used to provide Hash Map of OAuth tokens of all DataCenters for Multi-DC support
     * @param callBack:  Callback coming from ViewModel, invoked with the success flag and a message
     *
     */
    fun doInitialFetch(context: Context, oAuthToken: String, iamHashMap: HashMap<String, String>?, callBack : (Boolean, String) -> Unit){
        // Builds a connector on the caller's thread and keeps it in the field. If no connector can
        // be made, the !! throws NullPointerException here, before any background task is queued.
        // The background task asks for its own connector instead of reading this field.
        mZTeamDriveAPIConnector = mSDKConnector.getWorkDriveConnector(oAuthToken, iamHashMap)!!
        val getInitialAPI = GetInitialsAPIs<Any>(ioExecutor)
        ioExecutor.execute {
            val workDriveConnector = mSDKConnector.getWorkDriveConnector(oAuthToken, iamHashMap)
            // With a null connector the task ends without fetching, and callBack is never invoked.
            if (workDriveConnector != null) {
                // If no OAuth helper is set, the !! throws on the executor thread, so neither the
                // fetch nor callBack is reached.
                ZWorkDriveKit.getZWKOAuthHelper()!!.transformUrl(FilesApiFetch.work_drive_url)
                getInitialAPI.getUserObject(workDriveConnector, object : InitialApiListener<Any> {
                    override fun onOrganizationObjectFetched(
                        organizationObject: Organization,
                        itemType: Int
                    ) {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,
                            "-----Check InitialLoadRepository onOrganizationObjectFetched:" + itemType
                        )

                    }

                    override fun onInitialApiException(error: Throwable, itemType: Int, isToShowLoader: Boolean) {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,
                            "-----Check InitialLoadRepository onInitialApiException:" + error
                        )
                        // Falls back to toString when the throwable has no message, so the
                        // callback always receives non-null text.
                        callBack(false, error.message ?: error.toString())
                    }

                    override fun onUserObjectFetched(userObject: User, isToShowLoader: Boolean) {

                        // Stores the user and saves its zuid. If SharedPref.getInstance() returns
                        // null, the safe call skips the save while the database insert still
                        // happens.
                        DbHandler.INSTANCE.insertUser(mContext, userObject)
                        SharedPref.getInstance()?.saveZuidId(userObject.zuid)

                    }

                    override fun onEnterpriseObjectFetched(enterpriseObject: Enterprise, isToShowLoader: Boolean) {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,
                            "-----Check FilesListFragment onEnterpriseObjectFetched:" + enterpriseObject.id + ":" + enterpriseObject.orgName
                        )
                    }

                    override fun onCurrentUserObjectFetched(userObject: User, isToShowLoader: Boolean) {
                        DbHandler.INSTANCE.insertUser(mContext, userObject)
                    }

                    override fun onTeamListFetched(teamList: List<Team>, isToShowLoader: Boolean) {
                        DbHandler.INSTANCE.insertTeamsList(mContext, teamList)
                    }

                    override fun onPrivateSpaceFetched(privateSpaceList: List<PrivateSpace>, isToShowLoader: Boolean) {
                        // Only the first private space is kept: a list of two stores element 0 and
                        // ignores element 1. An empty list stores nothing and leaves any
                        // previously saved id untouched.
                        if (!privateSpaceList.isEmpty()) {
                            PrintLogUtils.getInstance().printLog(1, javaClass.name,
                                "-----Check FilesListFragment onPrivateSpaceFetched privateSpaceList:" + privateSpaceList[0].privatespaceId
                            )
                            DbHandler.INSTANCE.insertPrivateSpace(mContext, privateSpaceList[0])
                            SharedPref.getInstance()?.savePrivateSpaveId(privateSpaceList[0].privatespaceId);
                        } else {
                            PrintLogUtils.getInstance().printLog(1, javaClass.name,
                                "-----Check FilesListFragment onPrivateSpaceFetched privateSpaceList is Empty-----"
                            )
                        }
                    }

                    override fun onLicenseObjectFetched(licenseObject: License, isLicenseExpired: Boolean, isToShowLoader: Boolean) {
                        DbHandler.INSTANCE.insertLicense(mContext, licenseObject)
                        // Along with the stored license, its plan type is saved for later edition
                        // checks; the isLicenseExpired flag is not used here.
                        SharedPref.getInstance()?.saveUserEditionPlanType(licenseObject.planType)
                    }

                    override fun onTeamFolderListFetched(teamFolderList: List<Workspace>, parentId: String, isToShowLoader: Boolean) {
                        // only keep the workspaces the user is part of
                        val dataTempList : MutableList<Workspace>  = mutableListOf()
                        // Keeps only entries with isPartof set. For example, three team folders of
                        // which two are part-of results in those two being inserted under
                        // parentId.
                        for(i in teamFolderList){
                            if(i.isPartof) dataTempList.add(i)
                        }
                        DbHandler.INSTANCE.insertWorkspacesList(mContext, dataTempList, parentId)

                    }

                    override fun onOrganizationListFetched(orgFolderList: List<Organization>, isToShowLoader: Boolean) {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,
                            "-----Check InitialLoadRepository onOrganizationListFetched-------"
                        )
                    }

                    override fun onOrgFolderListFetched(orgFolderList: List<Workspace>, parentId: String, isToShowLoader: Boolean) {
                        PrintLogUtils.getInstance().printLog(1, javaClass.name,
                            "-----Check InitialLoadRepository onOrgFolderListFetched:" + orgFolderList.size
                        )
                        // Uses the context passed to doInitialFetch rather than mContext from
                        // initRepo. Org folders are stored without the isPartof filter applied to
                        // team folders.
                        DbHandler.INSTANCE.insertWorkspacesList(context, orgFolderList, parentId)

                    }

                    // Team-wide user lists are received but not stored.
                    override fun onTeamAllUserListFetched(userList: List<User>, isToShowLoader: Boolean) {

                    }

                    override fun onInitialLoadSuccess(message: String) {
                        // Success reaches the caller only when GetInitialsAPIs reports that the
                        // whole load is done.
                        callBack(true, message)
                    }

                    override fun onShowErrorMessage(message: String, fromPos: Int) {
                        PrintLogUtils.getInstance().printLog(3, javaClass.name,
                            "-----Check InitialLoadRepository onShowErrorMessage:" + fromPos + ":" + message
                        )
                        // The fromPos value is only logged; the caller gets just the failure flag
                        // and the message.
                        callBack(false, message)
                    }
                },context,oAuthToken)
            }
        }
    }


}
