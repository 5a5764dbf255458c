/*
 * Finishes the FilesLoopListener's activity when its error dialog button is pressed, whichever
 * button it was.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface

internal class LoopAlertDialogClickListener(
    private val loopListener: FilesLoopListener
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        loopListener.activity.finish()
    }
}
