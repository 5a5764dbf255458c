package com.zoho.writer.zeditor.fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Handles the retry dialog for link errors. The positive button asks the sheet for the shareable
 * link again, and any other button dismisses the sheet.
 */
class LinkRetryCallback(private val outer: LinkErrorConsumer<*>) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (which == DialogAction.POSITIVE) {
            outer.sheet.getShareableLink(outer.activity)
        } else {
            outer.sheet.dismiss()
        }
    }
}
