/*
 * Turns loading states into events on the core data's progress dialog stream. A start shows a
 * determinate progress dialog whose cancel closes the editor, and completion emits a dismiss
 * event.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.LoadingState
import com.zoho.writer.editor.model.ProgressDialogData
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val model: EditorViewModel
) : FlowCollector<LoadingState> {

    override suspend fun emit(value: LoadingState) {
        when {
            // States are compared by identity, and any state other than these two emits nothing.
            value === LoadingState.LOADING_STARTED -> {
                // tryEmit does not suspend, and its result is ignored here.
                model.coreData.progressDialogStream.tryEmit(
                    ProgressDialogData(
                        isShowProgress = true,
                        isIndeterminateProgress = false,
                        onCancelCallback = {
                            model.closeEditor()
                        }
                    )
                )
            }
            value === LoadingState.LOADING_COMPLETED -> {
                model.coreData.progressDialogStream.tryEmit(
                    DismissDialogData()
                )
            }
        }
    }
}
