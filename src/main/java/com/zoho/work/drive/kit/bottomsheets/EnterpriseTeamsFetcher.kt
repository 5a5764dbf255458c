/*
 * Maps an Organization to a Single of its teams, read through the connector's store, for use as a
 * flatMap step in an RxJava chain.
 */
package com.zoho.work.drive.kit.bottomsheets

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Team

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class EnterpriseTeamsFetcher(private val zDocsAPIConnector: ZTeamDriveAPIConnector) :
    Function<Organization, SingleSource<List<Team?>>> {
    override fun apply(organization: Organization): SingleSource<List<Team?>> {
        // Single.just wraps a value that is already computed, so the fetch runs synchronously
        // inside apply, on whichever thread emits the organization.
        return Single.just(zDocsAPIConnector.getStore(organization).findAll("teams").response)
    }
}
