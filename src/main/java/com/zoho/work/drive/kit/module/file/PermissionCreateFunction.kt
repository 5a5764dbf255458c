/*
 * Flat-map step that creates the permission through the permission network store and wraps the
 * server's response in a Single. The permission sent is callback.permissionObject, the same object
 * the callback feeds into the chain. The create call blocks the thread it runs on, which is the IO
 * scheduler set by the caller.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.client.ZTeamDriveNetworkStore
import com.zoho.teamdrive.sdk.model.BaseModel
import com.zoho.teamdrive.sdk.model.Permission
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.HashMap

@Suppress("USELESS_CAST")
class PermissionCreateFunction(
    val sdkConnector: ZTeamDriveAPIConnector,
    val callback: PerformAttachAsLinkCallback,
    val oAuthToken: String,
    val iamHashMap: HashMap<String, String>?
) : Function<Permission, SingleSource<Permission>> {
    override fun apply(it: Permission): SingleSource<Permission> {
        return Single.just(
            (sdkConnector.permissionStore as ZTeamDriveNetworkStore).create(callback.permissionObject as BaseModel).response
        )
    }
}
