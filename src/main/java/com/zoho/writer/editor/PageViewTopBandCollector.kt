/*
 * Updates the top band's page-view pair from editor state: the first flag is always true, and the
 * second is true only for the PageView layout.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.state.EditorState
import kotlinx.coroutines.flow.FlowCollector

class PageViewTopBandCollector(
    private val viewModel: EditorViewModel
) : FlowCollector<EditorState> {
    override suspend fun emit(value: EditorState) {
        // Until the document loads, states are dropped and the top band keeps its previous value.
        if (!viewModel.v8Manager.isDocumentLoaded()) {
            return
        }

        val isSelected = value.renderingLayout == EditorState.RenderingLayout.PageView
        viewModel.editorStreams.topBandStateStream.tryEmit(
            viewModel.editorStreams.topBandStateStream.value.copy(
                pageView = true to isSelected
            )
        )
    }
}
