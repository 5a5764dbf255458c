/*
 * Decides whether a failed delete is retried by handing the exception to
 * EditorViewModel.shouldRetryDelete; because retryIndex is ignored, this predicate puts no cap on
 * attempts.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.delegates.ResourceAPI
import kotlinx.coroutines.flow.FlowCollector

class DeleteDocumentRetryPredicate(
    private val  editorStreams: EditorStreams,
    private val resourceAPI: ResourceAPI
) {
    suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        exception: Throwable,
        retryIndex: Long,
    ): Boolean {
        return EditorViewModel.shouldRetryDelete(exception, editorStreams, resourceAPI)
    }
}
