/*
 * Turns an organization into a Single listing all its workspaces, using the connector given at
 * construction.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Workspace

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class WorkspacesFetcher(private val zDocsAPIConnector: ZTeamDriveAPIConnector) :
    Function<Organization, SingleSource<out List<Workspace>>> {

    override fun apply(organization: Organization): SingleSource<out List<Workspace>> {
        // Runs inside apply, after OrgFoldersFetcher in the chain built by OrgFoldersListCallback.
        return Single.just(zDocsAPIConnector.getStore(organization).findAll("workspaces").response)

    }
}
