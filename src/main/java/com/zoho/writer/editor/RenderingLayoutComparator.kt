package com.zoho.writer.editor

import com.zoho.writer.editor.state.EditorState

// States with the same rendering layout are treated as unchanged
internal object RenderingLayoutComparator :
    (EditorState, EditorState) -> Boolean {
    /**
     * True marks the states as equivalent; fields other than renderingLayout are ignored.
     */
    override fun invoke(old: EditorState, new: EditorState): Boolean {
        return old.renderingLayout == new.renderingLayout
    }
}
