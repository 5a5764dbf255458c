/*
 * On each signal, turns every rectangle in proofingRectMap into a wavy underline Path tagged with
 * its proofing type, and publishes the whole list through proofingRectsPath.
 */
package com.zoho.writer.editor.impl

import android.graphics.Path
import kotlinx.coroutines.flow.FlowCollector

@InternalZohoEditorSDKAPI
internal class ProofingRectsPathCollector(val impl: PageViewAPIImpl): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val path = arrayListOf<Pair<Path, String>>()
        // An empty list is still published, so consumers learn that no underlines remain.
        if (impl.proofingRectMap.isEmpty()) {
            //emit path
            impl.proofingRectsPath.tryEmit(path)
            return
        }
        impl.proofingRectMap.entries.forEach {
            it.value.forEach { rectModel ->
                val currentProofingSettings = impl.proofingAPI.proofingSettingsStream.value
                if (rectModel.proofingModel.type == "spellcheck" || (rectModel.proofingModel.type == "grammar" && currentProofingSettings.isGrammarCheckEnabled)) {
                    rectModel.rect.forEach {
                        val currentPath = android.graphics.Path()
                        var left = it.left
                        val right = it.right
                        val bottom = it.bottom
                        val width = right - left
                        // The wave amplitude is 2·density. Because steps = width / (2·density),
                        // each curve's control point sits 2·density right of its start and its end
                        // point 3·density right.
                        val height = (2 * impl.resourceAPI.context.resources.displayMetrics.density)
                        currentPath.reset()
                        currentPath.moveTo(left, bottom)
                        var n = 2
                        var direction = 1
                        val delta = 1.5f
                        val steps = width / (n * impl.resourceAPI.context.resources.displayMetrics.density)

                        // Draw a wavy underline by alternating quadratic curves above and below the baseline
                        while (left  < right) {
                            val x2 = left + width / steps
                            val y2 = bottom+((direction* height))
                            left += width / (steps/delta)
                            if (left  > right) left = right
                            currentPath.quadTo(x2, y2, left , bottom)
                            direction *= -1
                        }

                        path.add(Pair(currentPath, rectModel.proofingModel.type))
                    }
                }
            }
        }
        //emit path
        impl.proofingRectsPath.tryEmit(path)
    }
}
