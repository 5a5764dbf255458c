/*
 * Adds the scroll data's isEnabled value to a selection and flag pair, giving the triple that
 * PopupMenuCollector reads as selection, isScaling, isScrolling.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWScrollData
import com.zoho.writer.editor.model.ZWUISelectionInfo

internal class SelectionScrollTriple : suspend (Pair<ZWUISelectionInfo, Boolean>, ZWScrollData) -> Triple<ZWUISelectionInfo, Boolean, Boolean> {
    override suspend fun invoke(pair: Pair<ZWUISelectionInfo, Boolean>, data: ZWScrollData): Triple<ZWUISelectionInfo, Boolean, Boolean> = Triple(pair.first, pair.second, data.isEnabled)
}
