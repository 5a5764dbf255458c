/*
 * Moves the horizontal scroll bar down by each emitted bottom panel height, instantly, with no
 * animation.
 */
package com.zoho.writer.editor

suspend fun PagedViewFragment.collectHomeBottomPanelVisibility() {
    mEditorViewModel.editorStreams.homeBottomPanelVisibilityStreams.collect {
        horizontalScrollBar.animate().setDuration(0L).translationY(it.height.toFloat())
    }
}
