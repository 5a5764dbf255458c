/*
 * Describes a popup menu's items, screen rectangle and enabled flag, plus optional selection
 * rectangles.
 */
package com.zoho.writer.zeditor.model

import android.graphics.Rect
import android.graphics.RectF

data class EditorPopupMenu(
    val items: List<ZWMenuItem> = arrayListOf(),
    val rect: Rect = Rect(),
    val isEnabled: Boolean = false,
) {
    var selectionRect: List<RectF>? = null
}
