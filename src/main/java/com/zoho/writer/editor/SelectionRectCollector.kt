package com.zoho.writer.editor

import com.zoho.writer.editor.model.ZWUISelectionInfo
import kotlinx.coroutines.flow.FlowCollector

class SelectionRectCollector(private val fragment: PagedViewFragment):FlowCollector<ZWUISelectionInfo> {
    override suspend fun emit(value: ZWUISelectionInfo) {
        // Each selection value goes straight to the editor view, unfiltered; one of the user's own that asks for focus is
        // scrolled to, at its start while the start handle is dragged (a collaborator's is not).
        fragment.editorView.setSelectionRect(value)
        val startDragged = fragment.pageViewAPI.let { it.isCursorBeingDragged && it.draggingCursorType == 1 }
        if (value.shouldFocus && !value.selection.isCollaborator) fragment.editorView.focusSelection(!startDragged)
    }
}
