/*
 * Suspending wrapper that forwards to actionDeleteDocument on the panel's mEditorViewModel.
 */
package com.zoho.writer.editor.fragments

class DeleteDocumentAction(private val panel: HomeBottomPanel) {

    suspend fun invoke() {
        panel.mEditorViewModel.actionDeleteDocument()
    }
}
