/*
 * Reacts to offline-access changes from a flow. A true value dismisses the current dialog; a false
 * value rechecks the app setting, but only once the document is loaded.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.editor.model.DismissDialogData

import kotlinx.coroutines.flow.FlowCollector

class OfflineAccessCollector(private val viewModel: EditorViewModel): FlowCollector<Boolean> {

    override suspend fun emit(disabled: Boolean) {
        if (disabled) {
            viewModel.coreData.alertDialogStream.tryEmit(DismissDialogData())
        } else if (viewModel.v8Manager.isDocumentLoaded()) {
            val allowOfflineValue = viewModel.appSettingsAPI.shouldAllowOfflineAccess()
            // Only when offline access is not allowed and the editor is in edit mode does it
            // switch to read mode and show a never-closing alert with one OK button.
            if (!allowOfflineValue && viewModel.coreData.isInEditMode()) {
                viewModel.coreData.switchToReadMode()
                viewModel.coreData.alertDialogStream.tryEmit(AlertDialogData(
                    viewModel.resourceAPI.getString(R.string.dialog_title_ui_disabled),
                    viewModel.resourceAPI.getString(R.string.dialog_remove_offline_content),
                    viewModel.resourceAPI.getString(R.string.title_ok),
                    priority = DialogPriority.NeverClose))
            }
        }
    }

}
