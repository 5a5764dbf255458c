/*
 * Closes the FilesActivity when the dialog button it is attached to is clicked, whatever the
 * dialog or button index.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

@Suppress("ConstantConditionIf")
internal class LoadFailedFinishListener(val activity: FilesActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        activity.finish()
    }
}
