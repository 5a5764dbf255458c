package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWUISelectionInfo
import com.zoho.writer.editor.state.EditorState

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

// ─── SelectionRectCollector ───────────────────────────────────────────────────
//
// Collects the combined (selectionInfo, editorState) pairs and either:
//   • publishes the selection rect and starts the cursor blink (when there is
//     no active text selection, the selection info is enabled, and the editor
//     is in edit-mode), or
//   • tears down any running blink animation.

internal class SelectionRectCollector(
    private val impl: PageViewAPIImpl,
) : FlowCollector<Pair<ZWUISelectionInfo, EditorState>> {
    override suspend fun emit(value: Pair<ZWUISelectionInfo, EditorState>) {
        val (selectionInfo, editorState) = value
        if (!selectionInfo.hasSelection() && selectionInfo.isEnabled() && editorState.isInEditMode()) {
            // Keeps the first two fields as they are and sets the third to false before the rect
            // is published and the blink starts.
            val highlightData = selectionInfo.copy(selectionInfo.component1(), selectionInfo.component2(), false)
            // tryEmit never suspends, and its result is not checked.
            impl.selectionRectStream.tryEmit(highlightData)
            impl.startBlink(highlightData)
        } else {
            // Any other combination stops the blink, including an existing selection, a disabled
            // info or leaving edit mode.
            impl.disposeBlink()
        }
    }
}
