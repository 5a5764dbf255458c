package com.zoho.shapes.editor

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class BBoxShapeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BBoxView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var doubleTapped: Boolean = false
    private var bBoxTouchMode: BBoxView.BBoxTouchMode = BBoxView.BBoxTouchMode.NONE
    private var initialWidth: Float = 0F
    private var initialHeight: Float = 0F
    private var totalWidth: Float = 0F
    private var totalHeight: Float = 0F
    private var shapeLock: Boolean = false

    fun onBBoxDown(bboxTouchMode: BBoxView.BBoxTouchMode, angle: Float) {

        // rotation minus angle can be negative. Adding 360 once maps a difference in (-360, 0)
        // into range. With rotation 30 and angle 90 the result is 300, which falls in the
        // clockwise band.
        val diffAngle = rotation - angle
        val rotatedAngle = if (diffAngle < 0) {
            diffAngle + 360
        } else {
            diffAngle
        }

        bBoxTouchMode = getRotatedBboxTouchMode(rotatedAngle, bboxTouchMode)
    }

    /**
     * Each band is the quarter turn centred on 90, 180 or 270. Within a band every handle moves to
     * its rotated neighbour. Outside the bands the mode passes through unchanged, and null becomes
     * NONE.
     */
    private fun getRotatedBboxTouchMode(diffAngle: Float, bboxTouchMode: BBoxView.BBoxTouchMode?): BBoxView.BBoxTouchMode {
        return when (diffAngle.toInt()) {
            // anticlockwise
            in (45..134) -> when (bboxTouchMode) {
                BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.BBoxTouchMode.BOTTOM_LEFT
                BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.BBoxTouchMode.MIDDLE_LEFT
                BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.BBoxTouchMode.TOP_LEFT
                BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.BBoxTouchMode.TOP_MIDDLE
                BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.BBoxTouchMode.TOP_RIGHT
                BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.BBoxTouchMode.MIDDLE_RIGHT
                BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
                else -> BBoxView.BBoxTouchMode.NONE
            }
            // upside down
            in (135..224) -> when (bboxTouchMode) {
                BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
                BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.BBoxTouchMode.BOTTOM_LEFT
                BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.BBoxTouchMode.MIDDLE_LEFT
                BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.BBoxTouchMode.TOP_LEFT
                BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.BBoxTouchMode.TOP_MIDDLE
                BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.BBoxTouchMode.TOP_RIGHT
                BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.BBoxTouchMode.MIDDLE_RIGHT
                else -> BBoxView.BBoxTouchMode.NONE
            }
            // clockwise
            in (225..314) -> when (bboxTouchMode) {
                BBoxView.BBoxTouchMode.TOP_LEFT -> BBoxView.BBoxTouchMode.TOP_RIGHT
                BBoxView.BBoxTouchMode.TOP_MIDDLE -> BBoxView.BBoxTouchMode.MIDDLE_RIGHT
                BBoxView.BBoxTouchMode.TOP_RIGHT -> BBoxView.BBoxTouchMode.BOTTOM_RIGHT
                BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
                BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> BBoxView.BBoxTouchMode.BOTTOM_LEFT
                BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> BBoxView.BBoxTouchMode.MIDDLE_LEFT
                BBoxView.BBoxTouchMode.BOTTOM_LEFT -> BBoxView.BBoxTouchMode.TOP_LEFT
                BBoxView.BBoxTouchMode.MIDDLE_LEFT -> BBoxView.BBoxTouchMode.TOP_MIDDLE
                else -> BBoxView.BBoxTouchMode.NONE
            }
            else -> bboxTouchMode ?: BBoxView.BBoxTouchMode.NONE
        }
    }

    /**
     * Maps the drag deltas onto the coordinate system of [bBoxTouchMode], using the angle
     * between the current rotation and [angle], and resizes accordingly.
     */
    internal fun onBBoxResize(diffX: Float, diffY: Float, angle: Float) {

        // This runs before the check, so a locked shape ignores resizes even when no handle was
        // picked.
        if (shapeLock) return

        // This throws IllegalStateException if onBBoxDown was not called first, or if it resolved
        // to NONE.
        check(bBoxTouchMode != BBoxView.BBoxTouchMode.NONE) { "BBoxTouchMode is NONE. Check again..." }

        // Same normalisation as in onBBoxDown, so the resize bands line up with the handle chosen
        // there. A difference in (-360, 0) gains 360 once; -60 becomes 300.
        val diffAngle = rotation - angle
        val rotatedAngle = if (diffAngle < 0) {
            diffAngle + 360
        } else {
            diffAngle
        }

        val newDiffX: Float
        val newDiffY: Float

        // toInt truncates toward zero, so 134.9 still counts as 134. Angles of 0..44 and 315 and
        // above keep the raw deltas.
        when (rotatedAngle.toInt()) {
            in (45..134) -> {
                // anticlockwise
                newDiffY = -diffX
                // At a quarter turn the axes swap. diffX=10, diffY=0 gives newDiffX=0,
                // newDiffY=-10.
                newDiffX = diffY
            }
            in (135..224) -> {
                // turned upside down
                newDiffX = -diffX
                newDiffY = -diffY
            }
            in (225..314) -> {
                // clockwise
                newDiffY = diffX
                newDiffX = -diffY
            }
            else -> {
                newDiffX = diffX
                newDiffY = diffY
            }
        }

        // The deltas are scaled by the starting size and divided by zoom. newDiffX=10,
        // initialWidth=2, zoomScale=2 gives 10.
        handleResize(bBoxTouchMode, newDiffX * initialWidth / iTalkToZoomView.zoomScale, newDiffY * initialHeight / iTalkToZoomView.zoomScale)
    }

    // Picks the handle whose centre lies within the zoom-adjusted touch radius of the event.
    private fun obtainTouchMode(event: MotionEvent): BBoxView.BBoxTouchMode {

        // The radius shrinks as zoom grows. radiusTouch=40 at zoomScale=2 gives 20 view units.
        val radius: Double = (radiusTouch / iTalkToZoomView.zoomScale).toDouble()

        return when {
            // The branches are tried in order and the first hit wins. On a box small enough for
            // the circles to overlap, corners take priority over middles.
            radius > sqrt(abs(event.x - bBoxPadding).toDouble().pow(2.0)
                    + abs(event.y - bBoxPadding).toDouble().pow(2.0)) -> BBoxView.BBoxTouchMode.TOP_LEFT
            radius > sqrt(abs(event.x - (totalWidth - bBoxPadding)).toDouble().pow(2.0)
                    + abs(event.y - bBoxPadding).toDouble().pow(2.0)) -> BBoxView.BBoxTouchMode.TOP_RIGHT
            radius > sqrt(abs(event.x - totalWidth + bBoxPadding).toDouble().pow(2.0)
                    + abs(event.y - totalHeight + bBoxPadding).toDouble().pow(2.0)) -> BBoxView.BBoxTouchMode.BOTTOM_RIGHT
            radius > sqrt(abs(event.x - bBoxPadding).toDouble().pow(2.0)
                    + abs(event.y - totalHeight + bBoxPadding).toDouble().pow(2.0)) -> BBoxView.BBoxTouchMode.BOTTOM_LEFT
            radius > sqrt(abs(event.x - totalWidth / 2).toDouble().pow(2.0)
                    + abs(event.y - bBoxPadding).toDouble().pow(2.0)) -> BBoxView.BBoxTouchMode.TOP_MIDDLE
            radius > sqrt(abs(event.x - totalWidth / 2).toDouble().pow(2.0)
                    + abs(event.y - totalHeight + bBoxPadding).toDouble().pow(2.0)) -> BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
            radius > sqrt(abs(event.x - bBoxPadding).toDouble().pow(2.0)
                    + abs(event.y - totalHeight / 2).toDouble().pow(2.0)) -> BBoxView.BBoxTouchMode.MIDDLE_LEFT
            radius > sqrt(abs(event.x - totalWidth + bBoxPadding).toDouble().pow(2.0)
                    + abs(event.y - totalHeight / 2).toDouble().pow(2.0)) -> BBoxView.BBoxTouchMode.MIDDLE_RIGHT
            else -> BBoxView.BBoxTouchMode.NONE
        }
    }

    private fun getShapeTouchMode(bBoxTouchModeSR: BBoxTouchMode?): ShapeTouchMode? {

        // Exact multiples of 90 (0, 90, 180, 270) return null. So do negative rotations and those
        // of 360 or more. Each band shifts the mapping by two steps around the handles.
        val shapeTouchMode = when(rotation.toInt()) {

            in 1..89 -> when (bBoxTouchModeSR) {
                BBoxTouchMode.TOP_LEFT -> ShapeTouchMode.TOP_MOST
                BBoxTouchMode.TOP_MIDDLE -> ShapeTouchMode.TOP_RIGHT_MOST
                BBoxTouchMode.TOP_RIGHT -> ShapeTouchMode.RIGHT_MOST
                BBoxTouchMode.MIDDLE_RIGHT -> ShapeTouchMode.BOTTOM_RIGHT_MOST
                BBoxTouchMode.BOTTOM_RIGHT -> ShapeTouchMode.BOTTOM_MOST
                BBoxTouchMode.BOTTOM_MIDDLE -> ShapeTouchMode.BOTTOM_LEFT_MOST
                BBoxTouchMode.BOTTOM_LEFT -> ShapeTouchMode.LEFT_MOST
                BBoxTouchMode.MIDDLE_LEFT -> ShapeTouchMode.TOP_LEFT_MOST
                else -> null
            }

            in 91..179 -> when (bBoxTouchModeSR) {
                BBoxTouchMode.TOP_LEFT -> ShapeTouchMode.RIGHT_MOST
                BBoxTouchMode.TOP_MIDDLE -> ShapeTouchMode.BOTTOM_RIGHT_MOST
                BBoxTouchMode.TOP_RIGHT -> ShapeTouchMode.BOTTOM_MOST
                BBoxTouchMode.MIDDLE_RIGHT -> ShapeTouchMode.BOTTOM_LEFT_MOST
                BBoxTouchMode.BOTTOM_RIGHT -> ShapeTouchMode.LEFT_MOST
                BBoxTouchMode.BOTTOM_MIDDLE -> ShapeTouchMode.TOP_LEFT_MOST
                BBoxTouchMode.BOTTOM_LEFT -> ShapeTouchMode.TOP_MOST
                BBoxTouchMode.MIDDLE_LEFT -> ShapeTouchMode.TOP_RIGHT_MOST
                else -> null
            }

            in 181..269 -> when (bBoxTouchModeSR) {
                BBoxTouchMode.TOP_LEFT -> ShapeTouchMode.BOTTOM_MOST
                BBoxTouchMode.TOP_MIDDLE -> ShapeTouchMode.BOTTOM_LEFT_MOST
                BBoxTouchMode.TOP_RIGHT -> ShapeTouchMode.LEFT_MOST
                BBoxTouchMode.MIDDLE_RIGHT -> ShapeTouchMode.TOP_LEFT_MOST
                BBoxTouchMode.BOTTOM_RIGHT -> ShapeTouchMode.TOP_MOST
                BBoxTouchMode.BOTTOM_MIDDLE -> ShapeTouchMode.TOP_RIGHT_MOST
                BBoxTouchMode.BOTTOM_LEFT -> ShapeTouchMode.RIGHT_MOST
                BBoxTouchMode.MIDDLE_LEFT -> ShapeTouchMode.BOTTOM_RIGHT_MOST
                else -> null
            }

            in 271..359 -> when (bBoxTouchModeSR) {
                BBoxTouchMode.TOP_LEFT -> ShapeTouchMode.LEFT_MOST
                BBoxTouchMode.TOP_MIDDLE -> ShapeTouchMode.TOP_LEFT_MOST
                BBoxTouchMode.TOP_RIGHT -> ShapeTouchMode.TOP_MOST
                BBoxTouchMode.MIDDLE_RIGHT -> ShapeTouchMode.TOP_RIGHT_MOST
                BBoxTouchMode.BOTTOM_RIGHT -> ShapeTouchMode.RIGHT_MOST
                BBoxTouchMode.BOTTOM_MIDDLE -> ShapeTouchMode.BOTTOM_RIGHT_MOST
                BBoxTouchMode.BOTTOM_LEFT -> ShapeTouchMode.BOTTOM_MOST
                BBoxTouchMode.MIDDLE_LEFT -> ShapeTouchMode.BOTTOM_LEFT_MOST
                else -> null
            }

            else -> null
        }
        return shapeTouchMode
    }

    /**
     * This only records the tap. Returning false leaves the event unconsumed.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleTapped = true
        return false
    }
}
