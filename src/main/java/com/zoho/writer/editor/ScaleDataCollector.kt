/*
 * On each scale emission, gives the page view's combined scale to both the resize view and the
 * option overlay, stores the emitted scale value, and redraws both views.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.ZWScaleData

import kotlinx.coroutines.flow.FlowCollector

class ScaleDataCollector(private val fragment: PagedViewFragment) : FlowCollector<ZWScaleData> {
    override suspend fun emit(value: ZWScaleData) {
        // The effective factor is scale times zoom, so a scale of 2 and a zoom of 1.5 give 3.
        fragment.resizeView.scaleFactor = fragment.pageViewAPI.scaleFactor * fragment.pageViewAPI.zoomFactor
        fragment.editorOptionOverlay.scaleFactor = fragment.pageViewAPI.scaleFactor * fragment.pageViewAPI.zoomFactor
        fragment.resizeView.scaleData =
            ZWScaleData(
                true,
                value.scaleValue,
            )
        fragment.editorOptionOverlay.invalidate()
        fragment.resizeView.invalidate()
    }
}
