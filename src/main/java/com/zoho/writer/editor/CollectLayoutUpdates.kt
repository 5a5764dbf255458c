/*
 * Keeps the editor view, resize view and option overlay in step with each layout update, and seeds
 * the stream with the current layout so drawing starts at once.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.EditorRenderInfo
import kotlinx.coroutines.flow.onStart

suspend fun PagedViewFragment.collectLayoutUpdates() {
    // Render the current layout once before any layout update arrives.
    pageViewAPI.layoutUpdateStream.onStart {
        emit(EditorRenderInfo(true, pageViewAPI.getLayoutInfo(), pageViewAPI.scaleFactor))
    }.collect {
        editorView.updateView(it)
        // The overlays use render scale times zoom, e.g. 2.0 × 1.5 gives 3.0.
        resizeView.scaleFactor = it.scaleFactor * pageViewAPI.zoomFactor
        editorOptionOverlay.scaleFactor = it.scaleFactor * pageViewAPI.zoomFactor
        resizeView.setWidthHeight(it.layoutInfo.width, it.layoutInfo.height)
        // Redraw both overlays after their scale and size change.
        editorOptionOverlay.invalidate()
        resizeView.invalidate()
    }
}
