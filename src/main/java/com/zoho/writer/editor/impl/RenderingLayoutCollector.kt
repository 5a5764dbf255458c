/*
 * Resets the editor overlays on a switch to mobile view by pushing null into both the resize and
 * overlay streams; other layouts emit nothing.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.state.EditorState
import kotlinx.coroutines.flow.FlowCollector

internal class RenderingLayoutCollector(private val impl: PageViewAPIImpl) : FlowCollector<EditorState> {
    override suspend fun emit(state: EditorState) {
        if (state.renderingLayout == EditorState.RenderingLayout.MobileView) {
            // Clear the resize data
            impl.resizeDataStream.tryEmit(null)
            // Hide the overlay
            impl.editorOverlayStream.tryEmit(null)
        }
    }
}
