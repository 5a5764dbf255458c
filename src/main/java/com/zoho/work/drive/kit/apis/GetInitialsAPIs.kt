/*
 * Loads the signed-in account's starting data in a fixed chain: the user, the user's
 * organizations, then the current user, private spaces and license, and finally teams and
 * workspaces, depending on the organization's type. Each result goes to an InitialApiListener as
 * soon as it arrives. getUserObject starts the chain and picks the first organization marked last
 * viewed. Types 3 and 2 go through loadInitialCommonAPIs, and type 1 goes through
 * loadPersonalEditionAPI. Blocking SDK calls run on RxJava's io scheduler, while final observer
 * callbacks run on the Android main thread. The team and enterprise paths end by sending a local
 * broadcast that says whether the license has expired.
 */
package com.zoho.work.drive.kit.apis

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.License
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.PrivateSpace
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.User
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.helper.ApiSdkHelper
import com.zoho.work.drive.kit.interfaces.InitialApiListener
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executor

/**
 * The type parameter T is only passed through to InitialApiListener, so every loader here reports
 * to a listener of the same T. The instance keeps state between calls, so one chain's later steps
 * read what its earlier steps stored.
 */
class GetInitialsAPIs<T>(private val ioExecutor : Executor){

    /**
     * Set in getUserObject's organization loop before any loader is called. loadInitialCommonAPIs
     * and loadEnterpriseEditionInitialAPIs read it instead of their organization arguments, so
     * they need getUserObject to have set it first. Reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var preferredOrganizationObject: Organization
    /**
     * Reset to null at the start of each enterprise teams result, then set to the preferred team
     * if one is found.
     */
    private var enterprisePreferredTeamObject: Team? = null
    /**
     * Holds the first private space returned in loadPersonalEditionAPI. It stays unassigned when
     * that list is empty.
     */
    private lateinit var personalPrivateSpaceObject: PrivateSpace

    /**
     * Entry point for the whole initial load. It fetches the "me" user, stores its email, reports
     * it, then subscribes to the organization lookup and routes on the organization that is marked
     * last viewed. The method returns at once, and all results arrive later through the listener.
     */
    fun getUserObject(workDriveConnector: ZTeamDriveAPIConnector, initialsAPIListener: InitialApiListener<T>, context: Context, oAuthToken: String){
        // Wrapping the connector in Single.just delays the blocking find("me") call until
        // subscribeOn moves the chain onto an io thread.
        Single.just(workDriveConnector)
            .flatMap { workDriveConnector -> Single.just(workDriveConnector.userStore.find("me").response)  }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<User> {
                override fun onSubscribe(disposable: Disposable) {
                }
                override fun onSuccess(userObject: User) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess getUserObject:"+userObject.displayName+":"+userObject.edition)
                    SharedPref.getInstance()?.saveUserEmailId(userObject.emailId)
                    // The user is reported before the organizations are requested, so the listener
                    // always sees onUserObjectFetched ahead of onOrganizationListFetched.
                    initialsAPIListener.onUserObjectFetched(userObject,true)
                    // The freshly fetched user is passed in, so doOrganisationBasedInitialAPICalls
                    // lists organizations from this user and skips its cache and re-fetch
                    // branches.
                    doOrganisationBasedInitialAPICalls(userObject,workDriveConnector,initialsAPIListener).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :SingleObserver<List<Organization>> {
                        override fun onSubscribe(disposable: Disposable) {

                        }
                        override fun onSuccess(organizationList: List<Organization>) {
                            initialsAPIListener.onOrganizationListFetched(organizationList,true)
                            // Only the first organization whose isLastViewed is true is used,
                            // because the break below ends the loop. If no organization is marked,
                            // or the list is empty, nothing more is loaded and no broadcast is
                            // sent.
                            for(organization in organizationList) {
                                if (organization.isLastViewed) {
                                    // The plan type is saved before the switch, so even an
                                    // unrecognised organization type in the else branch is stored.
                                    SharedPref.getInstance()?.saveUserEditionPlanType(organization.organizationType)
                                    when (organization.organizationType) {
                                        // Enterprise organizations do not save a team id or name
                                        // here. loadEnterpriseEditionInitialAPIs saves those
                                        // later, from the preferred team or, failing that, from
                                        // the organization.
                                        3 -> {
                                            PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess doOrganisationBasedInitialAPICalls ORGANIZATION_ENTERPRISE:"+organization.organizationType)
                                            preferredOrganizationObject = organization
                                            SharedPref.getInstance()?.insertOrganizationPreference(preferredOrganizationObject)
                                            loadInitialCommonAPIs(context,userObject,organization,organizationList,3,workDriveConnector,initialsAPIListener)
                                        }
                                        // Team organizations use the organization itself as the
                                        // team, so its id and name are saved as the team id and
                                        // team name.
                                        2 -> {
                                            PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess doOrganisationBasedInitialAPICalls ORGANIZATION_TEAM:"+organization.organizationType)
                                            preferredOrganizationObject = organization
                                            SharedPref.getInstance()?.saveTeamId(preferredOrganizationObject.id)
                                            SharedPref.getInstance()?.saveTeamName(preferredOrganizationObject.name)
                                            SharedPref.getInstance()?.insertOrganizationPreference(preferredOrganizationObject)
                                            loadInitialCommonAPIs(context,userObject,organization,organizationList,2,workDriveConnector,initialsAPIListener)
                                        }
                                        // Personal organizations skip loadInitialCommonAPIs. The
                                        // field is still assigned, but loadPersonalEditionAPI
                                        // reads its organization argument instead.
                                        1 -> {
                                            PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess doOrganisationBasedInitialAPICalls ORGANIZATION_PERSONAL:"+organization.organizationType)
                                            preferredOrganizationObject = organization
                                            SharedPref.getInstance()?.insertOrganizationPreference(preferredOrganizationObject)
                                            loadPersonalEditionAPI(context,userObject,organization,workDriveConnector,initialsAPIListener)
                                        }
                                        else -> {
                                            PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess doOrganisationBasedInitialAPICalls else:"+organization.organizationType)
                                        }
                                    }
                                    break
                                }
                            }
                        }
                        // The same failure already reached onInitialApiException through doOnError
                        // in doOrganisationBasedInitialAPICalls, with code 1, so here it is only
                        // logged.
                        override fun onError(throwable: Throwable) {
                            PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onError loadOrganizationForPersonalEdition:"+throwable)
                        }
                    })
                }
                // A failed user fetch is reported with code 1, and no organization request is
                // made.
                override fun onError(throwable: Throwable) {
                    initialsAPIListener.onInitialApiException(throwable,1,false)
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onError getUserObject:"+throwable)
                }
            })
    }

    /**
     * Returns a cold Single, so no request runs until the caller subscribes. It first settles
     * which user to list organizations for: the given user, else the locally stored current user
     * if SharedPref holds its id and that user has an organizationLink, else a fresh "me" fetch.
     * It then reads that user's "organization" collection. Side effects run on the main thread,
     * because of the observeOn placed before doOnSuccess and doOnError.
     */
    fun doOrganisationBasedInitialAPICalls(userObject: User?, docsApiInstance: ZTeamDriveAPIConnector, initialsAPIListener: InitialApiListener<T>): Single<List<Organization>> {
        return Single.just(docsApiInstance)
            .flatMap {
                if (userObject != null) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs doOrganisationBasedInitialAPICalls User 1:"+userObject.id+":"+userObject.memberType)
                    Single.just(userObject);
                } else {
                    if (SharedPref.getInstance()?.getCurrentUserID() != null) {
                         // The current user id is read from SharedPref, and the matching user is
                         // loaded through DbHandler using the helper's context.
                         val currentUser: User = DbHandler.INSTANCE.getCurrentUser(ApiSdkHelper.getContext(), SharedPref.getInstance()?.getCurrentUserID())
                        if (currentUser.organizationLink != null) {
                            PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs doOrganisationBasedInitialAPICalls User 4:"+currentUser.id+":"+currentUser.memberType)
                            Single.just(currentUser)
                        } else {
                            PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs doOrganisationBasedInitialAPICalls User 5-------")
                            Single.just(it.userStore.find("me").response)
                        }
                    } else {
                        PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs doOrganisationBasedInitialAPICalls User 6-------")
                        Single.just(it.userStore.find("me").response)
                    }
                }
            }.flatMap {
                // The SDK response is cast to List<Organization> so that the Single's type matches
                // the subscriber in getUserObject.
                Single.just(docsApiInstance.getStore(it).findAll("organization").response as List<Organization>)
            }.observeOn(AndroidSchedulers.mainThread()).doOnSuccess{organizationList ->
                if(organizationList == null){
                    PrintLogUtils.getInstance()!!.printLog(3,javaClass.name,"-----Check GetInitialsAPIs doOnSuccess doOrganisationBasedInitialAPICalls Org List NULL-------")
                    initialsAPIListener.onShowErrorMessage(ApiSdkHelper.getContext().resources.getString(R.string.wd_dont_have_team), 1)
                } else if(organizationList.isEmpty()){
                    PrintLogUtils.getInstance()!!.printLog(3,javaClass.name,"-----Check GetInitialsAPIs doOnSuccess doOrganisationBasedInitialAPICalls Org List Zero:"+organizationList.size)
                    initialsAPIListener.onShowErrorMessage(ApiSdkHelper.getContext().resources.getString(R.string.wd_dont_have_team), 2)
                } else {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs doOnSuccess doOrganisationBasedInitialAPICalls Org List Size:"+organizationList.size)
                }
            }.doOnError {throwable ->
                PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs doOnError doOrganisationBasedInitialAPICalls 2:"+throwable)
                // Failures are reported here with code 1 and then still reach the subscriber's
                // onError, which is why getUserObject's handler only logs them.
                initialsAPIListener.onInitialApiException(throwable,1,false)
            }
    }

    /**
     * Loads the preferred enterprise team's users and then its workspaces from the team's store.
     * The users are posted to the main thread while the chain moves on to the workspace fetch. A
     * failure at either step is reported with code 2, and no broadcast is sent.
     */
    private fun getEnterpriseEditionTeamFoldersList(teamObject: Team, workDriveConnector: ZTeamDriveAPIConnector, initialsAPIListener: InitialApiListener<T>){
        Single.just(teamObject)
            .flatMap { Single.just(workDriveConnector.getStore(teamObject).findAll("users").response) }.flatMap { teamUserList ->
                AndroidSchedulers.mainThread().scheduleDirect { initialsAPIListener.onTeamAllUserListFetched(teamUserList,true) }
                Single.just(workDriveConnector.getStore(teamObject).findAll("workspaces").response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Workspace>> {
                override fun onSubscribe(disposable: Disposable) {
                }
                override fun onSuccess(teamFolderList: List<Workspace>) {
                    // Workspaces are reported with the team's id as their owner id and false as
                    // the flag. A successful load ends with a not-expired broadcast.
                    initialsAPIListener.onTeamFolderListFetched(teamFolderList,teamObject.id, false)
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess getEnterpriseEditionTeamFoldersList List Size:"+teamFolderList.size)
                    sendBroadcastToActivity(false)
                }
                override fun onError(throwable: Throwable) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onError getEnterpriseEditionTeamFoldersList:"+throwable)
                    initialsAPIListener.onInitialApiException(throwable,2,false)
                }
            })
    }

    /**
     * Sends the completion signal with LocalBroadcastManager, so only receivers registered with
     * the same manager in this process get it. The extra is true only from the expired-license
     * path in loadInitialCommonAPIs. It is false after workspace lists load, or when no enterprise
     * team is preferred.
     */
    private fun sendBroadcastToActivity(isLicenseExpired : Boolean){
        val intent = Intent("com.zoho.work.drive.InitialApiAction")
        intent.putExtra("is_license_expired",isLicenseExpired)
        LocalBroadcastManager.getInstance(ApiSdkHelper.getContext()).sendBroadcast(intent)
    }

    /**
     * Shared start for team and enterprise organizations. It runs three requests in sequence: the
     * current user, that user's private spaces, and then the license. The current user and the
     * license come from preferredOrganizationObject, not from organizationObject, and the two are
     * the same organization when getUserObject calls this method. The organizationList argument
     * only feeds a step whose value is ignored.
     */
    internal fun loadInitialCommonAPIs(context: Context, userObject: User, organizationObject: Organization, organizationList: List<Organization>?, orgType: Int, workDriveConnector: ZTeamDriveAPIConnector, initialsAPIListener: InitialApiListener<T>){
        Single.just(workDriveConnector)
            .flatMap { Single.just(organizationList) }
            .flatMap { Single.just(workDriveConnector.getStore(preferredOrganizationObject).findOne("currentuser").response as User) }.flatMap {currentUser ->
                SharedPref.getInstance()?.saveCurrentUserID(currentUser.id)
                // The current user id is saved on the io thread before this callback is queued.
                // The private-space request therefore starts only after SharedPref holds the id.
                AndroidSchedulers.mainThread().scheduleDirect { initialsAPIListener.onCurrentUserObjectFetched(currentUser,true) }
                Single.just(workDriveConnector.getStore(currentUser).findAll("privatespace").response)
            }
            .flatMap { privateSpaces ->
                AndroidSchedulers.mainThread().scheduleDirect { initialsAPIListener.onPrivateSpaceFetched(privateSpaces, true) }
                // The license request is the last step, so its result decides between the expired
                // path and loading teams or workspaces.
                Single.just(workDriveConnector.getStore(preferredOrganizationObject).findOne("license").response as License)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<License> {
                override fun onSubscribe(disposable: Disposable) {
                }
                override fun onSuccess(licenseObject: License) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess loadInitialCommonAPIs:"+licenseObject.integPlanType)
                    // A plan type of 0 marks an expired license for team and enterprise organizations
                    if(orgType != 1 && licenseObject.planType!=null && licenseObject.planType == 0){
                        // For example, a team organization (orgType 2) whose license has planType
                        // 0 is reported as expired. It gets a broadcast with true, and teams and
                        // workspaces are never loaded. A personal organization with planType 0
                        // does not take this branch.
                        initialsAPIListener.onLicenseObjectFetched(licenseObject,true, true)
                        sendBroadcastToActivity(true)
                    } else {
                        // getUserObject never passes type 1 here, so this branch runs only for
                        // direct callers. The not-expired broadcast goes out before the license
                        // callback.
                        if(orgType == 1){
                            sendBroadcastToActivity(false)
                            PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadInitialCommonAPIs else:"+orgType)
                            initialsAPIListener.onLicenseObjectFetched(licenseObject,false, true)
                        } else {
                            initialsAPIListener.onLicenseObjectFetched(licenseObject,false, true)
                            when(orgType){
                                2 -> {
                                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadInitialCommonAPIs ORGANIZATION_TEAM-----")
                                    // Team organizations load the user's teams and then the
                                    // organization's workspaces. The not-expired broadcast comes
                                    // only after both have succeeded.
                                    getTeamsListAPI(userObject,preferredOrganizationObject,workDriveConnector,1211,initialsAPIListener)
                                }
                                3 -> {
                                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadInitialCommonAPIs ORGANIZATION_ENTERPRISE-----")
                                    // Enterprise organizations load organization workspaces, then
                                    // teams, and then possibly the preferred team's users and
                                    // workspaces.
                                    loadEnterpriseEditionInitialAPIs(context,organizationObject,workDriveConnector,initialsAPIListener)
                                }
                                1 -> {
                                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadInitialCommonAPIs ORGANIZATION_PERSONAL-----")
                                }
                                else -> {
                                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadInitialCommonAPIs else:"+orgType)
                                }
                            }
                        }
                    }
                    // This is called as soon as the follow-up loads are started, so it arrives
                    // before their results and before the broadcast. For team and enterprise
                    // organizations, the broadcast, not this call, marks the end of loading.
                    initialsAPIListener.onInitialLoadSuccess("Success")
                }
                // A failure in the current-user, private-space or license request is reported with
                // code 2. No broadcast and no onInitialLoadSuccess follow.
                override fun onError(throwable: Throwable) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadInitialCommonAPIs onError:"+throwable)
                    initialsAPIListener.onInitialApiException(throwable,2,false)
                }
            })
    }

    /**
     * Personal-edition load: the current user from the organization's store, that user's private
     * spaces, then the organization's license. It sends no broadcast, so onInitialLoadSuccess
     * after the license is the only completion signal.
     */
    fun loadPersonalEditionAPI(context: Context, userObject: User, organizationObject: Organization, workDriveConnector: ZTeamDriveAPIConnector, initialsAPIListener: InitialApiListener<T>){
        Single.just(workDriveConnector)
            .flatMap { Single.just(workDriveConnector.getStore(organizationObject).findOne("currentuser").response as User)  }
            .flatMap {
                PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadPersonalEditionAPI user:"+it)
                // The id is saved on the io thread before the private spaces are requested, just
                // as in loadInitialCommonAPIs.
                SharedPref.getInstance()?.saveCurrentUserID(it.id)
                AndroidSchedulers.mainThread().scheduleDirect { initialsAPIListener.onCurrentUserObjectFetched(it,true) }
                Single.just(workDriveConnector.getStore(it).findAll("privatespace").response)
            }
            .doOnSuccess { privatespaces ->
                PrintLogUtils.getInstance()?.printLog(1, javaClass.name, "-----Check GetInitialsAPIs loadPersonalEditionAPI privatespace onSuccess: " + privatespaces)
            }
            .doOnError { throwable ->
                PrintLogUtils.getInstance()?.printLog(1, javaClass.name, "-----Check GetInitialsAPIs loadPersonalEditionAPI privatespace onError: " + throwable.message)
            }
            .flatMap {
                PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadPersonalEditionAPI privatespaceList:"+it.size)
                // Only the first private space is kept. An empty list leaves
                // personalPrivateSpaceObject unassigned but is still reported to the listener.
                if(it != null && !it.isEmpty()){
                    personalPrivateSpaceObject = (it as List<PrivateSpace>)[0]
                }
                AndroidSchedulers.mainThread().scheduleDirect { initialsAPIListener.onPrivateSpaceFetched(it,true) }
                if(organizationObject != null) {
                    Single.just(workDriveConnector.getStore(organizationObject).findOne("license").response as License)
                } else {
                    Single.just(workDriveConnector.getStore(userObject).findOne("license").response as License)
                }
            }
            .doOnSuccess { license ->
                PrintLogUtils.getInstance()?.printLog(1, javaClass.name, "-----Check GetInitialsAPIs loadPersonalEditionAPI License onSuccess: " + license)
            }
            .doOnError { throwable ->
                PrintLogUtils.getInstance()?.printLog(1, javaClass.name, "-----Check GetInitialsAPIs loadPersonalEditionAPI License onError: " + throwable.message)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<License>{
                override fun onSubscribe(disposable: Disposable) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadPersonalEditionAPI onSubscribe:"+disposable)
                }
                override fun onSuccess(licenseObject: License) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadPersonalEditionAPI onSuccess LICENSE PLANTYPE:"+licenseObject.planType)
                    initialsAPIListener.onLicenseObjectFetched(licenseObject,false, true)
                    initialsAPIListener.onInitialLoadSuccess("Success")
                }
                // Errors here are reported through onInitialApiException.
                // onInitialLoadSuccess is not called.
                override fun onError(throwable: Throwable) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadPersonalEditionAPI error:"+throwable)
                    initialsAPIListener.onInitialApiException(throwable,2,false)
                }
            })
    }

    /**
     * Fetches a single organization by id and returns it with the caller's itemType, so the caller
     * can tell which request the result answers. Failures are only logged, and the listener gets
     * no callback.
     */
    fun getOrganizationObject(organizationID: String, workDriveConnector: ZTeamDriveAPIConnector, itemType: Int, initialsAPIListener: InitialApiListener<T>){
        Single.just(workDriveConnector)
            .flatMap { Single.just(workDriveConnector.organizationStore.find(organizationID).response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Organization>{
                override fun onSubscribe(disposable: Disposable) {
                }
                override fun onSuccess(organizationObject: Organization) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess getOrganizationObject:"+organizationObject.name+":"+organizationObject.isLastViewed)
                    initialsAPIListener.onOrganizationObjectFetched(organizationObject,itemType)
                }
                override fun onError(throwable: Throwable) {
                    PrintLogUtils.getInstance()!!.printLog(3,javaClass.name,"-----Check GetInitialsAPIs onError getOrganizationObject:"+throwable)
                }
            })
    }

    /**
     * Lists the given user's teams, reports them as preferred-flagged (true), and then loads the
     * organization's workspaces. Only the workspace step ends in a broadcast.
     */
    fun getTeamsListAPI(userObject: User,organizationObject: Organization,workDriveConnector: ZTeamDriveAPIConnector,itemType: Int,initialsAPIListener: InitialApiListener<T>){
        Single.just(workDriveConnector)
            .flatMap { workDriveConnector ->
                if(userObject != null) {
                    Single.just(userObject)
                } else {
                    Single.just(workDriveConnector.userStore.find("me").response)
                }
            }.flatMap {Single.just(workDriveConnector.getStore(it).findAll("teams").response)  }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<List<Team>>{
                override fun onSubscribe(disposable: Disposable) {
                }
                override fun onSuccess(teamsList: List<Team>) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess getTeamsListAPI:"+teamsList.size)
                    initialsAPIListener.onTeamListFetched(teamsList,true)
                    // Workspaces come from the organization's store, and that call sends the
                    // broadcast on success. A teams failure is reported through
                    // onInitialApiException, and no broadcast is sent.
                    getTeamFolderListAPI(organizationObject,workDriveConnector,initialsAPIListener)
                }
                override fun onError(throwable: Throwable) {
                    // On failure the listener gets onInitialApiException and no broadcast is
                    // sent.
                    PrintLogUtils.getInstance()!!.printLog(3,javaClass.name,"-----Check GetInitialsAPIs onError getTeamsListAPI:"+throwable)
                    initialsAPIListener.onInitialApiException(throwable,2,false)
                }
            })
    }

    /**
     * Loads the organization's workspaces and reports them with the organization id as owner id
     * and false as the flag. It then sends the not-expired broadcast, and on failure it reports
     * code 2 without a broadcast.
     */
    fun getTeamFolderListAPI(organizationObject: Organization,workDriveConnector: ZTeamDriveAPIConnector,initialsAPIListener: InitialApiListener<T>){
        Single.just(workDriveConnector)
            .flatMap { Single.just(workDriveConnector.getStore(organizationObject).findAll("workspaces").response)  }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<List<Workspace>>{
                override fun onSubscribe(disposable: Disposable) {
                }
                override fun onSuccess(workspaceList: List<Workspace>) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess getTeamFolderListAPI:"+workspaceList.size)
                    initialsAPIListener.onTeamFolderListFetched(workspaceList,organizationObject.id,false)
                    sendBroadcastToActivity(false)
                }
                override fun onError(throwable: Throwable) {
                    PrintLogUtils.getInstance()!!.printLog(3,javaClass.name,"-----Check GetInitialsAPIs onError getTeamFolderListAPI:"+throwable)
                    initialsAPIListener.onInitialApiException(throwable,2,false)
                }
            })
    }

    /**
     * Enterprise load: workspaces from organizationObject's store, then teams from
     * preferredOrganizationObject's store. The workspaces are reported under
     * preferredOrganizationObject's id, which is the same organization on the getUserObject path.
     * The team list then decides whether a preferred team's data is loaded.
     */
    private fun loadEnterpriseEditionInitialAPIs(context: Context, organizationObject: Organization, workDriveConnector: ZTeamDriveAPIConnector, initialsAPIListener: InitialApiListener<T>){
        Single.just(workDriveConnector)
            .flatMap { workDriveConnector ->
                Single.just(workDriveConnector.getStore(organizationObject).findAll("workspaces").response)
            }.flatMap {
                // Posted from the io thread, so organization workspaces reach the listener before
                // the team list does.
                AndroidSchedulers.mainThread().scheduleDirect { initialsAPIListener.onOrgFolderListFetched(it,preferredOrganizationObject.id, true) }
                Single.just(workDriveConnector.getStore(preferredOrganizationObject).findAll("teams").response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Team>>{
                override fun onSubscribe(disposable: Disposable) {
                }
                override fun onSuccess(enterpriseTeamsList: List<Team>) {
                    enterprisePreferredTeamObject = null
                    // The labelled run block lets return@loop leave forEach at the first preferred
                    // team. A bare return@forEach would only skip to the next team.
                    run loop@{
                        enterpriseTeamsList.forEach {
                            PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadEnterpriseEditionInitialAPIs Team Name:"+it.name+":"+it.isPreferred)
                            // For example, with teams A (not preferred), B (preferred) and C
                            // (preferred), B is chosen and saved as the team, and C is never
                            // checked.
                            if(it.isPreferred){
                                enterprisePreferredTeamObject = it
                                SharedPref.getInstance()?.saveTeamId(enterprisePreferredTeamObject!!.id)
                                SharedPref.getInstance()?.saveTeamName(enterprisePreferredTeamObject!!.name)
                                return@loop
                            }
                        }
                    }
                    // If no team is preferred, including when the list is empty, the
                    // organization's id and name stand in as the team. The list is reported with
                    // false, and the broadcast is sent at once without loading any team users or
                    // workspaces.
                    if(enterprisePreferredTeamObject == null) {
                        PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadEnterpriseEditionInitialAPIs onSuccess Team List Size 2:"+enterpriseTeamsList.size)
                        SharedPref.getInstance()?.saveTeamId(organizationObject.id)
                        SharedPref.getInstance()?.saveTeamName(organizationObject.name)
                        initialsAPIListener.onTeamListFetched(enterpriseTeamsList,false)
                        sendBroadcastToActivity(false)
                    } else {
                        PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadEnterpriseEditionInitialAPIs onSuccess Team List Size 1:"+enterpriseTeamsList.size)
                        // With a preferred team, the list is reported with true, and the broadcast
                        // waits until that team's users and workspaces have loaded.
                        initialsAPIListener.onTeamListFetched(enterpriseTeamsList,true)
                        getEnterpriseEditionTeamFoldersList(enterprisePreferredTeamObject!!,workDriveConnector,initialsAPIListener)
                    }
                }
                override fun onError(throwable: Throwable) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs loadEnterpriseEditionInitialAPIs onError:"+throwable)
                    initialsAPIListener.onInitialApiException(throwable,2,false)
                }
            })
    }

    /**
     * Loads every user in the organization's store and reports them with true. Failures are only
     * logged, and the listener gets no callback.
     */
    fun getTeamAlUsersAPI(organizationObject: Organization,workDriveConnector: ZTeamDriveAPIConnector,initialsAPIListener: InitialApiListener<T>){
        Single.just(workDriveConnector)
            .flatMap { Single.just(workDriveConnector.getStore(organizationObject).findAll("users").response)  }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<List<User>>{
                override fun onSubscribe(disposable: Disposable) {
                }
                override fun onSuccess(teamUserList: List<User>) {
                    PrintLogUtils.getInstance()!!.printLog(1,javaClass.name,"-----Check GetInitialsAPIs onSuccess getTeamAlUsersAPI:"+teamUserList.size)
                    initialsAPIListener.onTeamAllUserListFetched(teamUserList,true)
                }
                override fun onError(throwable: Throwable) {
                    PrintLogUtils.getInstance()!!.printLog(3,javaClass.name,"-----Check GetInitialsAPIs onError getTeamAlUsersAPI:"+throwable)
                }
            })
    }
}
