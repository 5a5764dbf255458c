package com.zoho.writer.editor

import com.zoho.writer.editor.model.ZWUISelectionInfo
import kotlinx.coroutines.flow.FlowCollector

class SelectionRectCollector(private val fragment: PagedViewFragment):FlowCollector<ZWUISelectionInfo> {
    override suspend fun emit(value: ZWUISelectionInfo) {
        // Each selection value goes straight to the editor view, unfiltered; one that asks for focus is scrolled to.
        fragment.editorView.setSelectionRect(value)
        if (value.shouldFocus) fragment.editorView.focusSelection()
    }
}
