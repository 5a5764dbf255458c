package com.zoho.writer.editor

import com.zoho.writer.editor.state.EditorState

// States are treated as equal while the editor mode stays the same
internal object EditorModeEquality : (EditorState, EditorState) -> Boolean {
    /**
     * Only currentMode is compared, so other EditorState changes count as equal.
     */
    override fun invoke(old: EditorState, new: EditorState) =
        old.editorMode.currentMode == new.editorMode.currentMode
}
