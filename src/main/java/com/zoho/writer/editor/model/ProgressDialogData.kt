package com.zoho.writer.editor.model

import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.ResourceAPI

/**
 * A progress indicator for the screen to show: a bar over the page (dimmed or not) when
 * isShowProgress is false, or a dialog with a progress count; content is its text. Cancelling it
 * runs onCancelCallback when one is given.
 */
data class ProgressDialogData(
    val isShowProgress: Boolean = false,
    val isIndeterminateProgress: Boolean = true,
    val content: String? = null,
    val isCancellable: Boolean = true,
    val positiveButtonListener: MaterialDialog.SingleButtonCallback? = null,
    val isCancelled: Boolean = false,
    val isDimmed: Boolean = true,
    val onCancelCallback: (() -> Unit)? = null,
) : UIStreamData() {
    companion object {
        val progressBarDimmed = ProgressDialogData(isCancellable = false)
        val progressBarNotDimmed = ProgressDialogData(isCancellable = false, isDimmed = false)

        @JvmName("progressBarNotDimmedData")
        fun getProgressBarNotDimmed() = progressBarNotDimmed

        fun getDeleteDocumentData(resourceAPI: ResourceAPI) = ProgressDialogData(
            content = resourceAPI.getString(R.string.progressdialog_deleting_document),
            isCancellable = false
        )
    }
}
