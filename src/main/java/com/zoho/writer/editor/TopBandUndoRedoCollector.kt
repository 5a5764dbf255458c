/*
 * Mirrors undo and redo availability into the top band, keeping each pair's first flag from the
 * current value and setting the second to whether the matching queue is non-empty.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.state.UndoRedoState
import kotlinx.coroutines.flow.FlowCollector

class TopBandUndoRedoCollector(
    private val viewModel: EditorViewModel
) : FlowCollector<UndoRedoState> {
    override suspend fun emit(value: UndoRedoState) {
        val isSelectedUndo = viewModel.editorStreams.topBandStateStream.value.undo.first
        val isSelectedRedo = viewModel.editorStreams.topBandStateStream.value.redo.first
        // For example, undo (true, false) with a non-empty undo queue becomes (true, true).
        viewModel.editorStreams.topBandStateStream.tryEmit(
            viewModel.editorStreams.topBandStateStream.value.copy(
                undo = isSelectedUndo to !value.isUndoQEmpty(),
                redo = isSelectedRedo to !value.isRedoQEmpty()
            )
        )
    }
}
