/*
 * Routes document actions from a flow to the view model: edit requests start editing, and open
 * requests either reload the current editor or hand the document to another tab.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.DocumentActions
import com.zoho.writer.zutils.ZWLogger

import kotlinx.coroutines.flow.FlowCollector

class DocumentActionsCollector(private val viewModel: EditorViewModel):  FlowCollector<DocumentActions> {

    override suspend fun emit(value: DocumentActions) {

        when (value) {
            is DocumentActions.EditDocument -> viewModel.actionEditDocument()
            is DocumentActions.OpenDocument -> {
                // A same-document request reloads in place; otherwise the editor callbacks, if
                // set, reopen the document elsewhere.
                if (value.shouldLoadSameDoc) {
                    ZWLogger.i("Reload request received.")
                    viewModel.loadDocumentInternal(value.docInfo, true)
                } else {
                    ZWLogger.i("Load document requested in another tab.")
                    viewModel.editorCallbacksAPI?.onReopen(viewModel.resourceAPI.getContext(), value.docInfo)
                }
            }
        }
    }

}
