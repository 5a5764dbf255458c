/*
 * Ignores the emitted scroll values and, on every emission, gives the resize view the editor
 * view's current scroll offset as floats.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.ZWScrollData

import kotlinx.coroutines.flow.FlowCollector

class ScrollDataCollector(private val fragment: PagedViewFragment) : FlowCollector<ZWScrollData> {
    override suspend fun emit(value: ZWScrollData) {
        fragment.resizeView.scrollData =
            ZWScrollData(
                true,
                fragment.editorView.scrollX.toFloat(),
                fragment.editorView.scrollY.toFloat(),
            )
    }
}
