/*
 * Treats two editor states as equal when their current editor modes match; all other fields are
 * ignored.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.state.EditorState

private object EditorModeEquality : (EditorState, EditorState) -> Boolean {
    override fun invoke(old: EditorState, state: EditorState): Boolean = old.editorMode.currentMode == state.editorMode.currentMode
}
