/*
 * Works like SelectionInfoEquality but ignores selection type, so the same rect and isEnabled with
 * type Mouse then Keyboard compares equal.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWUISelectionInfo

internal object SelectionRectEqualityFunction : (ZWUISelectionInfo, ZWUISelectionInfo) -> Boolean {
    override fun invoke(
            old: ZWUISelectionInfo,
            new: ZWUISelectionInfo
    ): Boolean {
        return old.isEnabled == new.isEnabled && old.rect == new.rect
    }
}
