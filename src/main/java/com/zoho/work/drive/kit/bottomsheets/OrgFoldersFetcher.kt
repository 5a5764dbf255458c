/*
 * Maps an Organization to a Single of its workspaces, read through the connector's store, for use
 * as a flatMap step in an RxJava chain.
 */
package com.zoho.work.drive.kit.bottomsheets

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Workspace

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class OrgFoldersFetcher(private val zDocsAPIConnector: ZTeamDriveAPIConnector) :
    Function<Organization, SingleSource<List<Workspace?>>> {

    override fun apply(organization: Organization): SingleSource<List<Workspace?>> {
        // The fetch runs synchronously when apply is called.
        return Single.just(zDocsAPIConnector.getStore(organization).findAll("workspaces").response)
    }
}
