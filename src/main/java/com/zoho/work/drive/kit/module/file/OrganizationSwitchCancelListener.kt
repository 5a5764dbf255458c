/*
 * Cancel button of the organization switch error dialog; it ends the attempt by finishing the
 * FilesActivity held by the callback.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

@Suppress("ConstantConditionIf")
internal class OrganizationSwitchCancelListener(
    val callback: OnTeamEditionOrganizationSwitchingCallback,
    val errorMessage: String
) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        callback.activity.finish()
    }
}
