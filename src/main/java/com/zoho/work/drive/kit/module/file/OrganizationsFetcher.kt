/*
 * Turns a User into a Single of all organizations in that user's store, as a step after the user
 * lookup.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.User

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class OrganizationsFetcher(private val zAPIConnector: ZTeamDriveAPIConnector) : Function<User, SingleSource<out List<Organization>>> {

    override fun apply(user: User): SingleSource<out List<Organization>> {
        // The request runs when apply is called, on the chain's subscription thread.
        return Single.just(zAPIConnector.getStore(user).findAll("organization").response)
    }
}
