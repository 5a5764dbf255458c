/*
 * Passes each emitted list of search highlight rectangles straight to the editor view, without
 * filtering or copying it.
 */
package com.zoho.writer.editor

import android.graphics.RectF

import kotlinx.coroutines.flow.FlowCollector

internal class SearchHighlightCollector(private val fragment: PagedViewFragment) :
    FlowCollector<ArrayList<RectF>> {
    override suspend fun emit(value: ArrayList<RectF>) {
        fragment.editorView.setSearchHighlightRect(value)
    }
}
