/*
 * Treats two selection infos as equal when isEnabled, rect and selection type all match, so
 * changes only in other fields compare equal.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWUISelectionInfo

internal object SelectionInfoEqualityFunction : (ZWUISelectionInfo, ZWUISelectionInfo) -> Boolean {
    override fun invoke(
            old: ZWUISelectionInfo,
            new: ZWUISelectionInfo
    ): Boolean {
        return old.isEnabled == new.isEnabled
                && old.rect == new.rect
                && old.selection.type == new.selection.type
    }
}
