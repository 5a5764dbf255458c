package com.zoho.writer.editor.model

import android.content.DialogInterface
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.ResourceAPI

/**
 * A progress dialog to show, sent on the progress dialog stream; the fields follow
 * ZWProgressDialogAPI.getProgressBar. DismissDialogData on the same stream closes it.
 */
data class ProgressDialogData(
    val isCancellable: Boolean = true,
    val isCancelled: Boolean = true,
    val message: String? = null,
    val isDimmed: Boolean = false,
    val positiveButtonListener: DialogInterface.OnClickListener? = null,
    val isShowProgress: Boolean = true,
    val isIndeterminateProgress: Boolean = true,
    val onCancelCallback: (() -> Unit)? = null
) : UIStreamData() {

    /** Keeps the positional order (message first) of callers that pass the message by name. */
    constructor(
        message: String?,
        isCancellable: Boolean,
        isCancelled: Boolean,
        positiveButtonListener: DialogInterface.OnClickListener?
    ) : this(isCancellable, isCancelled, message, false, positiveButtonListener)

    companion object {
        @JvmField
        val progressBarDimmed = ProgressDialogData(isDimmed = true)

        @JvmField
        val progressBarNotDimmed = ProgressDialogData(isDimmed = false)

        @JvmStatic
        fun getDeleteDocumentData(resourceAPI: ResourceAPI) = ProgressDialogData(
            isCancellable = false,
            isCancelled = false,
            message = resourceAPI.getString(R.string.progressdialog_deleting_document),
            isDimmed = true
        )
    }
}
