/*
 * Acts on an account status pair only when the current activity is a WriterBaseActivity. Status 3
 * shows the account error dialog with the flag, status 2 dismisses the alert dialog, and other
 * values do nothing.
 */
package com.zoho.writer.app

import com.zoho.writer.zeditor.WriterBaseActivity

class AccountStatusHandler(private val controller: AppController, private val pair: Pair<Int, Boolean>) {
    fun run() {
        if (pair.first == 3) {
            if (controller.currentActivity is WriterBaseActivity) {
                controller.showAccountErrorDialog(controller.currentActivity as WriterBaseActivity, pair.second)
            }
        } else if (pair.first == 2 && controller.currentActivity is WriterBaseActivity) {
            (controller.currentActivity as WriterBaseActivity).mAlertDialogAPI.dismissDialog()
        }
    }
}
