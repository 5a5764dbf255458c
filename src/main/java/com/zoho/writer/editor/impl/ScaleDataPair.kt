/*
 * Combine function that pairs the selection, scroll and drag triple with the latest scale data,
 * unchanged, in the shape ProofingPopupCollector destructures.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.ZWScaleData
import com.zoho.writer.editor.model.ZWScrollData

internal class ScaleDataPair : suspend (Triple<TextSelection, ZWScrollData, Boolean>, ZWScaleData) -> Pair<Triple<TextSelection, ZWScrollData, Boolean>, ZWScaleData> {
    override suspend fun invoke(
        triple: Triple<TextSelection, ZWScrollData, Boolean>,
        data: ZWScaleData
    ): Pair<Triple<TextSelection, ZWScrollData, Boolean>, ZWScaleData> = Pair(triple, data)
}
