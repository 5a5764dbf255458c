/*
 * Turns each reported document migration version into a reload prompt. On the manager's task queue
 * it compares the version with the script's current one and, if the reported one is newer, emits a
 * reload dialog whose title, content and button text come from string resources.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.ReloadDialogData

import kotlinx.coroutines.flow.FlowCollector

class DocMigVersionCollector(private val manager: EditorV8Manager,private val resourceAPI: ResourceAPI) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The version check happens inside the submitted task, not when the value is received.
        manager.submitTask { _ ->
            if(manager.jsCurrentDocMigVersion < value)
                manager.uiStreams.reloadDialogStream.tryEmit(
                    ReloadDialogData(
                        AlertDialogData(
                            title = resourceAPI.getString(R.string.title_doc_mig_version_updated),
                            content = resourceAPI.getString(R.string.dialog_content_doc_mig_version_updated),
                            posText = resourceAPI.getString(R.string.title_reload),
                        )
                    )
                )
        }
    }
}
