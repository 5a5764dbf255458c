package com.zoho.writer.editor

import com.zoho.writer.editor.model.ZWUISelectionInfo
import kotlinx.coroutines.flow.FlowCollector

class SelectionRectCollector(private val fragment: PagedViewFragment):FlowCollector<ZWUISelectionInfo> {
    override suspend fun emit(value: ZWUISelectionInfo) {
        // Each selection value goes straight to the editor view, unfiltered.
        fragment.editorView.setSelectionRect(value)
    }
}
