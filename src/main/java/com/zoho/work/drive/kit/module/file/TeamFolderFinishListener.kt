/*
 * Finishes the activity of the owning TeamFolderListCallback when the dialog button it is attached
 * to is clicked.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

class TeamFolderFinishListener(private val parent: TeamFolderListCallback, val errorMessage: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?,
                         which: Int) {
        parent.activity.finish()
    }
}
