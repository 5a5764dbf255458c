/*
 * Pairs each editor state with the latest theme so the combined flow can pass both as one value.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.view.Theme

class EditorStateThemeCombiner :
    suspend (EditorState, Theme) -> Pair<EditorState, Theme> {
    override suspend fun invoke(editorState: EditorState, theme: Theme): Pair<EditorState, Theme> =
        editorState to theme
}
