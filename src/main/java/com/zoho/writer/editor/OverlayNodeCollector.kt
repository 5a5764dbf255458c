/*
 * Gives each emitted overlay node to the option overlay, null included, and redraws the overlay at
 * once.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.view.EditorOverLayNode

import kotlinx.coroutines.flow.FlowCollector

class OverlayNodeCollector(private val fragment: PagedViewFragment) : FlowCollector<EditorOverLayNode?> {
    override suspend fun emit(value: EditorOverLayNode?) {
        fragment.editorOptionOverlay.editorOverlayNode = value
        fragment.editorOptionOverlay.invalidate()
    }
}
