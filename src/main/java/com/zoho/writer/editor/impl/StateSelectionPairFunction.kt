/*
 * Pairs an editor state with a text selection, state first, giving the Pair shape that
 * SelectionRectCollector receives and destructures.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.state.EditorState

internal class StateSelectionPairFunction : suspend (EditorState, TextSelection) -> Pair<EditorState, TextSelection> {
    override suspend fun invoke(
            editorState: EditorState,
            selection: TextSelection
    ): Pair<EditorState, TextSelection> {
        return Pair(editorState, selection)
    }
}
