package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWUISelectionInfo
import com.zoho.writer.editor.state.EditorState

import kotlin.Pair

// ─── SelectionStateCombiner ───────────────────────────────────────────────────
//
// Combines the selection-info flow with the editor-state flow so the collector
// receives a single (ZWUISelectionInfo, EditorState) pair instead of handling
// two separate flows in one function.

internal class SelectionStateCombiner : suspend (ZWUISelectionInfo, EditorState) -> Pair<ZWUISelectionInfo, EditorState> {
    /**
     * Returns both arguments unchanged and in their given order, with no filtering, so the
     * collector sees every pair passed in.
     */
    override suspend fun invoke(
        selectionInfo: ZWUISelectionInfo,
        editorState: EditorState,
    ): Pair<ZWUISelectionInfo, EditorState> = selectionInfo to editorState
}
