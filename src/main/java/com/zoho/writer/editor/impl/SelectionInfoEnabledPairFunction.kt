/*
 * Packs a selection info and a separate boolean flag into one Pair, with the selection first and
 * neither value changed.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWUISelectionInfo

internal class SelectionInfoEnabledPairFunction : suspend (ZWUISelectionInfo, Boolean) -> Pair<ZWUISelectionInfo, Boolean> {
    override suspend fun invoke(
            selectionInfo: ZWUISelectionInfo,
            isEnabled: Boolean
    ): Pair<ZWUISelectionInfo, Boolean> {
        return Pair(selectionInfo, isEnabled)
    }
}
