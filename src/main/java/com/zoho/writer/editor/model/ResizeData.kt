/*
 * Mutable holder for one resize target: its bounds, rotation, drawn and touchable handle
 * rectangles, rotate-line geometry, and offsets that default to zero.
 */
package com.zoho.writer.editor.model

import android.graphics.PointF
import android.graphics.RectF

data class ResizeData(
    var index: Int,
    var rotation: Int,
    var mainRect: RectF,
    var hotspotUIRect: List<RectF>,
    var hotspotTouchRegionRect: List<RectF>,
    var imageRotateLinePoints: RectF,
    var imageRotateCirclePoints: PointF,
    var distanceX: Float = 0f,
    var distanceY: Float = 0f,
    var initialRotate: Float = 0f,
    var initialRectF: RectF = RectF(),
    var renderType: String
) {
    companion object {
        /**
         * One constant identifier shared by every instance and not stored per object.
         */
        const val xFormId = "ImageResize"
    }
}
