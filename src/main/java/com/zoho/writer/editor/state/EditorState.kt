/*
 * Holds the editor's mode queue and its rendering layout, and the mode checks read the queue's
 * current mode.
 */
package com.zoho.writer.editor.state

import com.zoho.writer.editor.model.EditorModeQueue

data class EditorState(
    val editorMode: EditorModeQueue<EditorMode> = EditorModeQueue(),
    val renderingLayout: RenderingLayout = RenderingLayout.MobileView
) {

    enum class EditorMode {
        READ, WRITE, REVIEW, OUT_OF_FOCUS
    }

    /**
     * Only WRITE counts as edit mode and only READ as view mode, so REVIEW and OUT_OF_FOCUS make
     * both checks false.
     */
    fun isInEditMode(): Boolean {
        return editorMode.currentMode == EditorMode.WRITE
    }

    fun isInViewMode(): Boolean {
        return editorMode.currentMode == EditorMode.READ
    }

    sealed class RenderingLayout(val value: String) {
        object MobileView : RenderingLayout("Mobile View")
        object PageView : RenderingLayout("Page View")
    }
}
