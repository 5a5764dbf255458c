/*
 * Watches V8 engine info and, when the status is 3, subscribes to the offline-init failure event
 * on the V8 manager. Each time that event fires, the callback posts a critical-error alert with
 * cancel and contact-support buttons to the alert dialog stream. A button press hands the chosen
 * action to OfflineIssueReporter. Other status values do nothing.
 */
package com.zoho.writer.editor

import com.eclipsesource.v8.JavaCallback
import com.zoho.writer.editor.v8.V8Manager

import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.editor.model.V8EngineInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class OfflineInitFailureCollector(
    private val model: EditorViewModel
) : FlowCollector<V8EngineInfo> {

    override suspend fun emit(value: V8EngineInfo) {
        when(value.status) {
            // On engine status 3, listen for the offline init failure event and show a blocking error dialog
            3 -> {
                (model.v8Manager as V8Manager).subscribeEvent("OfflineInit/failed/status", JavaCallback { arg, data ->
                    val callback = MaterialDialog.SingleButtonCallback { _, which ->
                        model.viewModelScope.launch {
                            // Reporting suspends, so it runs in a coroutine launched in the view
                            // model scope from the dialog's button callback.
                            OfflineIssueReporter(which, model).report()
                        }
                    }
                    // With NeverClose priority and isCancelable false, a button is the way out,
                    // and either button ends with the editor closed.
                    model.coreData.alertDialogStream.tryEmit(
                        AlertDialogData(
                            title = model.resourceAPI.getString(R.string.title_critical_error),
                            content = String.format(model.resourceAPI.getString(R.string.critical_error_message), "support@mail.example"),
                            posText = model.resourceAPI.getString(R.string.title_cancel),
                            neutralText = model.resourceAPI.getString(R.string.title_contact_support),
                            priority = DialogPriority.NeverClose,
                            buttonCallback = callback,
                            isCancelable = false
                        )
                    )
                    ""
                })
            }
        }
    }
}
