/*
 * Logs a failure from the delete flow and dismisses the progress dialog; the collector argument is
 * unused and nothing is emitted downstream.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.flow.FlowCollector

class DeleteDocumentErrorCollector(private val editorStreams: EditorStreams) {
    suspend operator fun invoke(collector: FlowCollector<Unit>, exception: Throwable) {
        ZWLogger.printLog(exception)
        editorStreams.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
    }
}
