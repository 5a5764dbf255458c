/*
 * Flattens a scroll and scale flag pair and a selection info into one Triple, in the order
 * CursorHandleCollector destructures it, without changing any value.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWUISelectionInfo

internal class EnabledSelectionTripleFunction : suspend (Pair<Boolean, Boolean>, ZWUISelectionInfo) -> Triple<Boolean, Boolean, ZWUISelectionInfo> {

    override suspend fun invoke(
            enabledPair: Pair<Boolean, Boolean>,
            selectionInfo: ZWUISelectionInfo
    ): Triple<Boolean, Boolean, ZWUISelectionInfo> {
        return Triple(enabledPair.first, enabledPair.second, selectionInfo)
    }
}
