/*
 * Hands each emitted list of find rectangles to the editor view.
 */
package com.zoho.writer.editor

import android.graphics.RectF

import kotlinx.coroutines.flow.FlowCollector

internal class FindRectsCollector(private val fragment: PagedViewFragment) :
    FlowCollector<ArrayList<RectF>> {
    override suspend fun emit(value: ArrayList<RectF>) {
        fragment.editorView.findRects = value
        // invalidate schedules a redraw of the editor view so the newly assigned rectangles get
        // drawn.
        fragment.editorView.invalidate()
    }
}
