/*
 * Decides whether a failed new-document load is retried by delegating to the view model; when it
 * is not, the editor is closed before false is returned.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingData
import kotlinx.coroutines.flow.FlowCollector

internal class RetryNewDocumentAction(private val viewModel: EditorViewModel) {
    suspend fun invoke(collector: FlowCollector<LoadingData>, e: Throwable, attempt: Long): Boolean {
        return viewModel.shouldRetryNewDocument(e).also {
            if (!it) {
                viewModel.closeEditor()
            }
        }
    }
}
