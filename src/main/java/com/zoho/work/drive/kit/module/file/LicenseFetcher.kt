/*
 * Maps a connector to a Single holding the license of the callback's organization.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.License

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class LicenseFetcher(private val callback: LicenseObjectCallback) : Function<ZTeamDriveAPIConnector, SingleSource<out License>> {

    override fun apply(connector: ZTeamDriveAPIConnector): SingleSource<out License> {
        // The store call runs inside apply on the io thread; a thrown error or failed cast here
        // ends in onError.
        return Single.just(connector.getOrganizationStore(callback.organizationID).findOne("license").response as License)

    }
}
