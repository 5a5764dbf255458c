/*
 * Dialog button callback that, on any press, starts an account-details refresh in a background
 * coroutine.
 */
package com.zoho.writer.app

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountErrorDialogCallback(private val controller: AppController,private val fromWeb: Boolean) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // GlobalScope is not tied to the dialog, so the refresh continues after dismissal.
        GlobalScope.launch {
            AccountErrorDialogUpdate(controller,fromWeb).run()
        }
    }
}
