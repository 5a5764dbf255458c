/*
 * Callback for a token request that loads an organization's workspaces and then asks the activity
 * for the given team's folder list. The organization ID comes from SharedPref, OrgFoldersFetcher
 * resolves the organization, WorkspacesFetcher lists its workspaces, and OrgFoldersObserver stores
 * them on the main thread. The team folder request follows on success, on stream error, and when a
 * token error message arrives, each time only if teamObject is not null.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.model.Team
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.utils.PrintLogUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class OrgFoldersListCallback(val activity:FilesActivity,val teamObject: Team?):(String?, String?, HashMap<String, String>?)->Unit{

    override fun invoke(currentOauthToken: String?, setNewTokenErrorMessage: String?, iamHashMap: HashMap<String, String>?) {
        if (currentOauthToken != null) {
            val connector = GetSDKConnector().getWorkDriveConnector(currentOauthToken,iamHashMap)
            if (connector != null) {
                // Stays null when SharedPref has no instance; the fetcher and observer then
                // receive a null ID.
                var organizationId: String? = null
                val instance = SharedPref.getInstance()
                if (instance != null) {
                    organizationId = instance.getOrganizationID()
                }
                Single.just(connector).flatMap(
                        OrgFoldersFetcher(
                                organizationId,
                                this,currentOauthToken,iamHashMap
                        )
                    ).flatMap(WorkspacesFetcher(connector))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        OrgFoldersObserver(organizationId, this,currentOauthToken,iamHashMap)
                    )
                return
            }
        }
        // Without a token or connector, the team folder list is still requested, but only when an
        // error message was given.
        if (setNewTokenErrorMessage != null) {
            PrintLogUtils.getInstance() .printLog(1, activity::class.java.name,"-----Check FilesActivity getOrgFoldersList errorMessage:$setNewTokenErrorMessage")
            if (teamObject != null) {
                val id = teamObject.id
                activity.getTeamFolderList(id, false, true)
            }
        }
    }
}
