/*
 * Collects the editor's alert dialog stream and turns each AlertDialogData item into a
 * MaterialDialog shown on the controller's current activity, skipping any other UIStreamData.
 * collectAlertDialogStream suspends for as long as that collection runs.
 */
package com.zoho.writer.app

import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.UIStreamData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun collectAlertDialogStream(editorStreams: EditorStreams, controller: AppController) {
    editorStreams.uiStreams.alertDialogStream.collect(AlertDialogCollector(controller))
}

/**
 * Shows each dialog the offline engine asks for over the resumed screen; with no screen resumed
 * the dialog is dropped.
 */
internal class AlertDialogCollector(private val controller: AppController) : FlowCollector<UIStreamData> {
    override suspend fun emit(value: UIStreamData) {
        if (value !is AlertDialogData) return
        // The activity is read, and the dialog built and shown, on the main dispatcher because
        // this work touches views.
        withContext(Dispatchers.Main) {
            val activity = controller.currentActivity ?: return@withContext
            MaterialDialog.Builder(activity).apply {
                // Each optional field is applied only when it is non-null, so a missing title,
                // text, callback, listener or custom view leaves the builder untouched for that
                // setting.
                value.title?.let { title(it) }
                value.content?.let { content(it) }
                positiveText(value.posText)
                value.negText?.let { negativeText(it) }
                value.neutralText?.let { neutralText(it) }
                value.buttonCallback?.let { onAny(it) }
                value.dismissListener?.let { dismissListener(it) }
                value.customView?.let { customView(it, true) }
                cancelable(value.isCancelable)
                autoDismiss(value.autoDismiss)
            }.show()
        }
    }
}
