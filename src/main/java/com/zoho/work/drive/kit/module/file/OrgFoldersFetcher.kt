/*
 * Resolves the organization for an ID as the first step of the workspace-list chain, preferring
 * the locally stored copy over an API call.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.utils.PrintLogUtils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class OrgFoldersFetcher(private val organizationID: String?, private val callback: OrgFoldersListCallback, private val oAuthToken:String,private val iamHashMap: HashMap<String, String>?) :
    Function<ZTeamDriveAPIConnector, SingleSource<out Organization>> {

    override fun apply(connector: ZTeamDriveAPIConnector): SingleSource<out Organization> {
        // A stored organization avoids the network; the API is asked only when the database
        // returns null.
        val organizationFromID = DbHandler.INSTANCE.getOrganizationFromID(callback.activity, organizationID)
        return if (organizationFromID != null) {
            PrintLogUtils.getInstance() .printLog(1, callback.activity::class.java.name,"-----Check FilesActivity getOrgFoldersList enterpriseObject from DB-----")
            Single.just(organizationFromID)
        } else {
            PrintLogUtils.getInstance() .printLog(1, callback.activity::class.java.name,"-----Check FilesActivity getOrgFoldersList enterpriseObject from API-----")
            // This request runs inside apply on the io thread, and a null ID is passed to find as
            // it is.
            Single.just(connector.organizationStore.find(organizationID).response)
        }
    }
}
