/*
 * Scrolls the editor view to navigation targets emitted by the page view API and can highlight
 * them.
 */
package com.zoho.writer.editor

import com.google.common.base.Optional
import com.zoho.writer.editor.impl.PageScrollData

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollNavigationCollector(private val fragment: PagedViewFragment) :
    FlowCollector<Optional<PageScrollData>> {
    override suspend fun emit(value: Optional<PageScrollData>) {
        // Absent values and empty rectangle lists are ignored, which also keeps first() from
        // throwing on an empty list.
        if (value.isPresent && value.get().rectData.isNotEmpty()) {
            fragment.editorView.smoothScrollTo(value.get().rectData.first())
            // Scrolling targets only the first rectangle, while the highlight receives the whole
            // list.
            if (value.get().isNeedHighlight) {
                fragment.editorView.docNavSelectionHighlight(value.get().rectData)
            }
        }
    }
}
