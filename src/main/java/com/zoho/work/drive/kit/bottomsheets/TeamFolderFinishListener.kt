/*
 * Cancel button of the team folder error dialog; it finishes the sheet's hosting activity, and
 * requireActivity throws if the sheet is detached.
 */
package com.zoho.work.drive.kit.bottomsheets

import android.content.DialogInterface

class TeamFolderFinishListener(private val handler: TeamFolderConnectionHandler, private val errorMessage: String) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        handler.sheet.requireActivity().finish()
    }
}
