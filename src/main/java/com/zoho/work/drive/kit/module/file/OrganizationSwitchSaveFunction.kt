/*
 * Flat-map step of the organization switch. It builds an Organization with the callback's ID,
 * marks it as last viewed and saves it under that ID in the organization network store. The value
 * passed to apply is the same ID the callback put into the chain. The save blocks the thread it
 * runs on, which is the IO scheduler in the callback's chain.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.client.ZTeamDriveNetworkStore
import com.zoho.teamdrive.sdk.model.BaseModel
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.work.drive.kit.utils.PrintLogUtils
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.HashMap

@Suppress("USELESS_CAST")
class OrganizationSwitchSaveFunction(
    val sdkConnector: ZTeamDriveAPIConnector,
    val callback: OnTeamEditionOrganizationSwitchingCallback,
    val oAuthToken: String,
    val iamHashMap: HashMap<String, String>?
) : Function<String, SingleSource<Organization>> {
    override fun apply(it: String): SingleSource<Organization> {
        val organization = Organization()
        organization.id = callback.organizationID
        try {
            // A failure to mark the organization is only logged, and the save still goes ahead.
            organization.markAsLastViewed(true)
        } catch (e: Exception) {
            PrintLogUtils.getInstance().printLog(1,callback.activity::class.java.name,"----Check FilesActivity onTeamEditionOrganizationSwitching Exception:${e.toString()}")
        }
        // The save runs synchronously inside apply, so an exception it throws reaches the
        // observer's onError through flatMap.
        return Single.just(
            (sdkConnector.organizationStore as ZTeamDriveNetworkStore).save(
                callback.organizationID,
                organization as BaseModel
            ).response
        )
    }
}
