/*
 * Retries by calling the activity's getTeamFolderList again with the owning callback's selectedID,
 * isInitialLoading and isTeamID when clicked.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

class TeamFolderRetryListener(private val parent: TeamFolderListCallback, val errorMessage: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?,
                         which: Int) {
        parent.activity.getTeamFolderList(parent.selectedID, parent.isInitialLoading, parent.isTeamID)
    }
}
