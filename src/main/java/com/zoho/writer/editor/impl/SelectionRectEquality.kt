/*
 * Treats two selection infos as equal when their rects match; all other fields are ignored.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWUISelectionInfo

private object SelectionRectEquality : (ZWUISelectionInfo, ZWUISelectionInfo) -> Boolean {
    override fun invoke(old: ZWUISelectionInfo, info: ZWUISelectionInfo): Boolean = old.rect == info.rect
}
