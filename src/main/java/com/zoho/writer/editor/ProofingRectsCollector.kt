/*
 * Copies each proofing path update onto the editor view, then forces a redraw.
 */
package com.zoho.writer.editor

suspend fun PagedViewFragment.collectProofingRects() {
    pageViewAPI.proofingRectsPath.collect {
        editorView.proofingRectsPath = it
        editorView.invalidate()
    }
}
