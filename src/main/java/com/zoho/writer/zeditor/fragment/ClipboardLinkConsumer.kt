/*
 * Handles a shareable link from an RxJava stream. It copies the link to the clipboard as plain
 * text labelled "URL" and shows a snackbar whose action and visibility callbacks both get this
 * consumer. It then dismisses the sheet.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.zoho.writer.zeditor.R

import io.reactivex.functions.Consumer

class ClipboardLinkConsumer<T>(
        val sheet: ShareBottomSheet,
        val activity: Activity) : Consumer<String> {

    override fun accept(link: String?) {
        val clipboard: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("URL", link))
        val content = activity.resources.getString(R.string.ui_read_only_shared)
        val actionText = activity.resources.getString(R.string.ui_change)
        // Both callbacks reach the sheet and activity through this consumer's public fields.
        sheet.dataBus.snackBarManager
                .makeSnackBar(content, actionText,
                        SnackbarLinkAction(this),
                        SnackbarVisibilityCallback(this))
        sheet.dismiss()
    }
}
