package com.zoho.writer.zeditor.model

import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region

/**
 * The four corners (x, y) of an overlay drawn over the editor, in drawing order, so that a rotated
 * image gets a rotated frame. [minRectArea] is the smallest area a resize may leave.
 */
class OverlayRect(var pt1: FloatArray, var pt2: FloatArray, var pt3: FloatArray, var pt4: FloatArray) {

    var minRectArea = 0f
        private set

    fun setMinRectArea(area: Float) {
        minRectArea = area
    }

    /** Whether the point lies inside the quadrilateral of the four corners. */
    fun contains(x: Int, y: Int): Boolean {
        val path = Path()
        path.moveTo(pt1[0], pt1[1])
        path.lineTo(pt2[0], pt2[1])
        path.lineTo(pt3[0], pt3[1])
        path.lineTo(pt4[0], pt4[1])
        path.close()
        val bounds = RectF()
        path.computeBounds(bounds, true)
        val region = Region()
        region.setPath(path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
        return region.contains(x, y)
    }
}
