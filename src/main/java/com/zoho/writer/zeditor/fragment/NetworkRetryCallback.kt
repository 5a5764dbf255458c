package com.zoho.writer.zeditor.fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Handles the network-retry dialog shown by PermissionProceedAction. The positive button reruns
 * checkPermissionAndProceed with the same activity, format and password, and any other button
 * dismisses the sheet.
 */
class NetworkRetryCallback(private val outer: PermissionProceedAction) :
        MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (which == DialogAction.POSITIVE) {
            outer.sheet.checkPermissionAndProceed(
                    outer.activity, outer.format, outer.password)
        } else {
            outer.sheet.dismiss()
        }
    }
}
