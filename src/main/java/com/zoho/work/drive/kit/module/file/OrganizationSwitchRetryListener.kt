/*
 * Retry button of the organization switch error dialog; it restarts the whole switch through the
 * activity with the callback's organization ID.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface
import com.zoho.work.drive.kit.utils.NetworkUtil

@Suppress("ConstantConditionIf")
internal class OrganizationSwitchRetryListener(
    val callback: OnTeamEditionOrganizationSwitchingCallback,
    val errorMessage: String
) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // The initial load animation shows only when the device is online, but the switch is
        // retried either way.
        if (NetworkUtil.isOnline(callback.activity)) {
            callback.activity.showInitialLoadAnimation()
        }
        callback.activity.onTeamEditionOrganizationSwitching(callback.organizationID)
    }
}
