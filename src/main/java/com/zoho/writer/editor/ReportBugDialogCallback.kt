/*
 * Handles a reload dialog's button clicks. A positive click on a dialog that allows bug reports
 * starts an error report in the view model scope, and any other click resumes the waiting
 * coroutine with true.
 */
package com.zoho.writer.editor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.ReloadDialogData
import com.zoho.writer.editor.model.UIStreamData

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

/**
 * On-click listener for AlertDialog, which reports bug on Positive button click.
 *
 */
class ReportBugDialogCallback(
    private val alertDialogData: UIStreamData,
    private val viewModel: EditorViewModel,
    private val continuation: CancellableContinuation<Boolean>,
    private val eventData: ReloadDialogData
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // The data must be an AlertDialogData or the cast throws. On the report path the
        // continuation is not resumed here.
        if (which === DialogAction.POSITIVE && (alertDialogData as AlertDialogData).canReportBug) {
            viewModel.viewModelScope.launch { viewModel.reportRenderingError(eventData) }
        } else {
            continuation.resume(true)
        }
    }
}
