/*
 * Click handler for the cancel button of the workspace parent-id dialog: any click finishes the
 * owning activity.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

class FilesActivityUpdateParentIdCancelClickListener(private val outer: FilesActivityUpdateParentIdWorkspaceFunction) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        outer.activity.finish()
    }
}
