/*
 * Retry button of the team folder error dialog; it asks the sheet to load this handler's team
 * folders again.
 */
package com.zoho.work.drive.kit.bottomsheets

import android.content.DialogInterface

class TeamFolderRetryListener(private val handler: TeamFolderConnectionHandler, private val errorMessage: String) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        handler.sheet.getTeamFolderList(handler.teamObj)
    }
}
