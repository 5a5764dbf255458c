/*
 * Reduces scroll and scale data to their isEnabled flags, scroll first and scale second, which is
 * the pair EnabledSelectionTripleFunction takes.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.ZWScaleData
import com.zoho.writer.editor.model.ZWScrollData

internal class ScrollScaleEnabledFunction : suspend (ZWScrollData, ZWScaleData) -> Pair<Boolean, Boolean> {
    override suspend fun invoke(
            scrollData: ZWScrollData,
            scaleData: ZWScaleData
    ): Pair<Boolean, Boolean> {
        return Pair(scrollData.isEnabled, scaleData.isEnabled)
    }
}
