/*
 * Click handler for the token-error dialog of the file parent-id flow: any click finishes the
 * owning activity.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

class FilesActivityUpdateParentIdErrorClickListener(private val outer: FilesActivityUpdateParentIdFunction, private val errorMessage: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        outer.activity.finish()
    }
}
