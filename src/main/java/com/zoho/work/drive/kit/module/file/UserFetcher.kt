/*
 * Stateless mapper that turns a connector into a Single of the current user, fetched by the "me"
 * ID.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.User

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object UserFetcher: Function<ZTeamDriveAPIConnector, SingleSource<out User>> {

    override fun apply(connector: ZTeamDriveAPIConnector): SingleSource<out User> {
            // Being an object, one instance serves every chain.
            return Single.just(connector.userStore.find("me").response)
    }
}
