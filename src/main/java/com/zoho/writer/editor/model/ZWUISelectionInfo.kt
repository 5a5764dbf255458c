/*
 * Immutable snapshot of selection UI state: highlight rectangles, visibility, focus and enable
 * flags, the text selection, and an optional last-modified position.
 */
package com.zoho.writer.editor.model

import android.graphics.RectF

data class ZWUISelectionInfo(
    val rect: List<RectF> = mutableListOf(),
    val isVisible: Boolean = false,
    val shouldFocus: Boolean = false,
    val isEnabled: Boolean = false,
    val selection: TextSelection = TextSelection(),
    val lastModifiedPosition: String? = null
) {
    /**
     * True only when the selection is not collapsed.
     */
    fun hasSelection(): Boolean {
        return !selection.isCollapsed
    }
}
