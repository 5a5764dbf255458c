/*
 * Holds a popup menu's items, bounding rect and enabled state; the defaults give an empty,
 * disabled menu.
 */
package com.zoho.writer.editor.model

import android.graphics.Rect
import android.graphics.RectF

data class EditorPopupMenu(val items: List<ZWMenuItem> = mutableListOf<ZWMenuItem>(),
                           val rect: Rect = Rect(),
                           val isEnabled: Boolean = false,
                           var listType: ListType = ListType.Horizontal) {
    var zwMenuBaseModel : ZwMenuBaseModel? = null
    var selectionRect: List<RectF>? = null
}
