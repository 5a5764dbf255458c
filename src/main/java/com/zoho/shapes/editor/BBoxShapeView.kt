package com.zoho.shapes.editor

import android.content.Context
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.zoho.shapes.DimensionProtos
import com.zoho.shapes.PositionProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.perceiver.BBoxEventListener
import com.zoho.shapes.util.MathUtil
import java.util.TreeMap

// Bounding-box view that handles touch-driven resizing, rotation, snapping to grid lines
// and the resulting transform.
class BBoxShapeView (
    context: Context,
    shapeID: String,
    flipH: Boolean,
    flipV: Boolean,
    gridLines: GridLines,
    snapVolume: Float,
    iTalkToZoomView: ITalkToZoomView
) : BBoxView(context, shapeID, gridLines, iTalkToZoomView) {

    private var flipH: Boolean
    private var flipV: Boolean

    private val snapVolume: Float

    private var totalHeightFloat = -1f
    private var totalWidthFloat = -1f

    private var scale = 1f

    private val paint: Paint

    init {
        this.flipH = flipH
        this.flipV = flipV
        this.snapVolume = snapVolume
        setWillNotDraw(false)
        paint = Paint().apply {
            isDither = true
            isAntiAlias = true
        }
    }

    private var bBoxEventListener: BBoxEventListener? = null

    private var bBoxTouchMode: BBoxView.BBoxTouchMode? = null
    private var bBoxTouchModeSR: BBoxView.BBoxTouchMode? = null

    private var doubleTapped: Boolean = false

    private var snapAngular = 0f

    private var hResizeAllowance = 0f
    private var vResizeAllowance = 0f

    private var hMoveAllowance = 0f
    private var vMoveAllowance = 0f

    private var initRX = 0f
    private var initRY = 0f
    private var initRotation = 0
    private var initX = 0f
    private var initY = 0f

    private var initialWidth = 0f
    private var initialHeight = 0f

    private var totalWidth = 0f
    private var totalHeight = 0f

    private var xOffset = 0f
    private var yOffset = 0f

    private var totalWidthSR = 0f
    private var totalHeightSR = 0f

    private var totalWidthDuplicateSR = 0f
    private var totalHeightDuplicateSR = 0f

    private var xOffsetSR = 0f
    private var yOffsetSR = 0f

    private var rotationValue = 0f

    internal var shapeLock: Boolean = false

    private var totalWidthDuplicate = 0f
    private var totalHeightDuplicate = 0f

    /**
     * Toggling the aspect mode copies the current size and offset into the snapshot fields, so
     * later snapping starts from the box as it is now.
     */
    internal var maintainAspectRatio = false
        set(value) {
            field = value
            totalWidthDuplicate = totalWidth
            totalHeightDuplicate = totalHeight
            totalWidthSR = totalWidth
            totalHeightSR = totalHeight
            totalWidthDuplicateSR = totalWidth
            totalHeightDuplicateSR = totalHeight
            xOffsetSR = xOffset
            yOffsetSR = yOffset
        }

    fun getTransform(): TransformProtos.Transform {
        val transformBuilder = TransformProtos.Transform.newBuilder()
        val position = PositionProtos.Position.newBuilder()
        val dimension = DimensionProtos.Dimension.newBuilder()
        // Padding is added back to the offset and removed from both sides of the size, then
        // divided by scale. For example, xOffset 90, padding 10 and scale 2 give left 50. A
        // totalWidth of 220 gives width 100.
        position.left = (xOffset + bBoxPadding) / scale
        position.top = (yOffset + bBoxPadding) / scale
        dimension.width = (totalWidth - 2 * bBoxPadding) / scale
        dimension.height = (totalHeight - 2 * bBoxPadding) / scale
        transformBuilder.setDim(dimension)
        transformBuilder.setPos(position)
        // Rotation is truncated to whole degrees.
        transformBuilder.rotate = rotation.toInt()
        transformBuilder.fliph = flipH
        transformBuilder.flipv = flipV
        return transformBuilder.build()
    }

    fun setbBoxEventListener(bBoxEventListener: BBoxEventListener) {
        this.bBoxEventListener = bBoxEventListener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var validList = false
        // The raw touch point is turned back by the view's rotation, so movement deltas are
        // measured along the box's own axes and not the screen's.
        val rotated: PointF = MathUtil.getRotatedValue(-Math.round(getRotation()).toFloat(), event.rawX, event.rawY, 0f, 0f)
        if (!shapeLock) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    bBoxTouchMode = obtainTouchMode(event)
                    bBoxTouchModeSR = bBoxTouchMode
                    setInitialDimen()
                    // setInitialDimen runs before this check, so its values are already updated.
                    // Returning false leaves this gesture's later events unconsumed by this view.
                    if (bBoxTouchMode == BBoxTouchMode.NONE) {
                        return false
                    }
                    // This stops the parent from taking over the drag once a handle has been
                    // grabbed.
                    parent.requestDisallowInterceptTouchEvent(true)
                    validList = true
                    bBoxEventListener?.onBBoxDown(shapeID, bBoxTouchMode, rotation)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Movement since the last event as a fraction of the size at touch-down. For
                    // example, a 20 px drag on a 200 px wide box gives 0.1.
                    val diffX: Float = (rotated.x - initRX) / initialWidth
                    val diffY: Float = (rotated.y - initRY) / initialHeight
                    if (bBoxTouchMode !== BBoxTouchMode.NONE) {
                        val ratio = snapResize(diffX, diffY)
                        onBBoxResize(ratio.first, ratio.second, rotation)
                        bBoxEventListener?.onBBoxResize(shapeID, bBoxTouchMode, rotation, ratio.first, ratio.second, shapeLock)
                    }
                }
                MotionEvent.ACTION_UP -> bBoxEventListener?.onBboxEventEnded(getTransform())
                MotionEvent.ACTION_POINTER_DOWN -> {
                    bBoxTouchMode = BBoxTouchMode.ROTATE
                    // Angles that are zero or below are moved up by 360, so -30 becomes 330 (and 0
                    // becomes 360).
                    initRotation = if (getRotation(event) > 0) getRotation(event)
                    else getRotation(event) + 360
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // Lifting the second finger ends rotation. Later MOVE events do nothing until
                    // the next DOWN.
                    bBoxTouchMode = BBoxTouchMode.NONE
                    updateLayoutParams()
                }
            }
            // These are refreshed after every event, so each MOVE delta is measured from the
            // previous event, not from touch-down.
            initRX = rotated.x
            initRY = rotated.y
            updateLayoutParams()
            initX = event.rawX
            initY = event.rawY
        }
        // The event is consumed unless doubleTapped is set and this event did not start a handle
        // drag.
        return !(doubleTapped && !validList)
    }

    // Shows the grid guides touched by the resized box's edges and centres, and returns the resize ratios.
    private fun snapResize(diffX: Float, diffY: Float): Pair<Float, Float> {
        // The movement is divided by zoomScale, so handleSnapResize works in unzoomed units.
        handleSnapResize(bBoxTouchModeSR, initialWidth * diffX / iTalkToZoomView.zoomScale, initialHeight * diffY / iTalkToZoomView.zoomScale)
        val angle = Math.toRadians(rotation.toDouble())
        val width = totalWidthSR - bBoxPadding * 2
        val height = totalHeightSR - bBoxPadding * 2
        // Size of the axis-aligned box that encloses the rotated shape
        val boundWidth = (width * Math.abs(Math.cos(angle)) + height * Math.abs(Math.sin(angle))).toFloat()
        val boundHeight = (height * Math.abs(Math.cos(angle)) + width * Math.abs(Math.sin(angle))).toFloat()
        // The enclosing box shares the shape's centre. Its left edge shifts by half the size
        // difference, so width 100 and boundWidth 112 move it 6 px left.
        val left = xOffsetSR + bBoxPadding + (width - boundWidth) / 2
        val top = yOffsetSR + bBoxPadding + (height - boundHeight) / 2
        // For these modes, and when aspect ratio is kept, the ratios are returned unchanged and no
        // guides are computed.
        if (getShapeTouchMode(bBoxTouchModeSR) != null) {
            return Pair(diffX, diffY)
        }
        if (maintainAspectRatio) {
            return Pair(diffX, diffY)
        }
        // The handle is mapped back by the rotation, so top, bottom, left and right name sides of
        // the enclosing box on screen.
        val rotatedMode = getRotatedBboxTouchMode(360 - rotation, bBoxTouchModeSR)
        val isBottom = rotatedMode == BBoxTouchMode.BOTTOM_LEFT || rotatedMode == BBoxTouchMode.BOTTOM_MIDDLE || rotatedMode == BBoxTouchMode.BOTTOM_RIGHT
        val isTop = rotatedMode == BBoxTouchMode.TOP_LEFT || rotatedMode == BBoxTouchMode.TOP_MIDDLE || rotatedMode == BBoxTouchMode.TOP_RIGHT
        val isLeft = rotatedMode == BBoxTouchMode.TOP_LEFT || rotatedMode == BBoxTouchMode.MIDDLE_LEFT || rotatedMode == BBoxTouchMode.BOTTOM_LEFT
        val isRight = rotatedMode == BBoxTouchMode.TOP_RIGHT || rotatedMode == BBoxTouchMode.MIDDLE_RIGHT || rotatedMode == BBoxTouchMode.BOTTOM_RIGHT
        val isVertical = isTop || isBottom
        val isHorizontal = isLeft || isRight

        val leftEntry = nearestGrid(left, gridLines.cornerVLines as TreeMap<Float, Pair<Float, Float>>)
        val right = left + boundWidth
        val rightEntry = nearestGrid(right, gridLines.cornerVLines as TreeMap<Float, Pair<Float, Float>>)
        val centerX = boundWidth / 2 + left
        // Centre lines snap within half the distance used for edges.
        val centerVEntry = nearestGrid(centerX, gridLines.centerVLines as TreeMap<Float, Pair<Float, Float>>, snapVolume / 2)
        val topEntry = nearestGrid(top, gridLines.cornerHLines as TreeMap<Float, Pair<Float, Float>>)
        val bottom = top + boundHeight
        val bottomEntry = nearestGrid(bottom, gridLines.cornerHLines as TreeMap<Float, Pair<Float, Float>>)
        val centerY = boundHeight / 2 + top
        val centerHEntry = nearestGrid(centerY, gridLines.centerHLines as TreeMap<Float, Pair<Float, Float>>, snapVolume / 2)

        // The allowances are rotated into the shape's axes before being added to the raw movement.
        val hAllowance = (hResizeAllowance * Math.cos(angle) + vResizeAllowance * Math.sin(angle)).toFloat()
        val vAllowance = (vResizeAllowance * Math.cos(angle) - hResizeAllowance * Math.sin(angle)).toFloat()
        val resizedX = initialWidth * diffX + hAllowance * iTalkToZoomView.zoomScale
        val resizedY = initialHeight * diffY + vAllowance * iTalkToZoomView.zoomScale

        val vGrids = nearestGrid(
            if (isHorizontal) centerVEntry else null,
            if (isRight) rightEntry else null,
            if (isLeft) leftEntry else null,
            centerX, right, left, Pair(top, bottom), true, true
        )
        val hGrids = nearestGrid(
            if (isVertical) centerHEntry else null,
            if (isBottom) bottomEntry else null,
            if (isTop) topEntry else null,
            centerY, bottom, top, Pair(left, right), false, true
        )
        // Sides not being dragged still show their nearest line, clipped to the box's span. These
        // go first and the centre line goes last.
        if (!isLeft) {
            val entry = leftEntry!!
            vGrids.add(0, Pair(entry.key, modifiedRange(entry.value, Pair(top, bottom))))
        }
        if (!isRight) {
            val entry = rightEntry!!
            vGrids.add(0, Pair(entry.key, modifiedRange(entry.value, Pair(top, bottom))))
        }
        if (!isHorizontal) {
            val entry = centerVEntry!!
            vGrids.add(Pair(entry.key, modifiedRange(entry.value, Pair(top, bottom))))
        }
        if (!isTop) {
            val entry = topEntry!!
            hGrids.add(0, Pair(entry.key, modifiedRange(entry.value, Pair(left, right))))
        }
        if (!isBottom) {
            val entry = bottomEntry!!
            hGrids.add(0, Pair(entry.key, modifiedRange(entry.value, Pair(left, right))))
        }
        if (!isVertical) {
            val entry = centerHEntry!!
            hGrids.add(Pair(entry.key, modifiedRange(entry.value, Pair(left, right))))
        }
        // An empty list hides the guides, so stale ones do not stay on screen.
        if (vGrids.size > 0) {
            (parent as BboxContainer).setVGrid(vGrids)
        } else {
            (parent as BboxContainer).hideVGrid()
        }
        if (hGrids.size > 0) {
            (parent as BboxContainer).setHGrid(hGrids)
        } else {
            (parent as BboxContainer).hideHGrid()
        }
        // The allowances are read again after the grid searches. The result removes these values
        // from a size that included the earlier ones.
        val hAllowanceAfter = (hResizeAllowance * Math.cos(angle) + vResizeAllowance * Math.sin(angle)).toFloat()
        val vAllowanceAfter = (vResizeAllowance * Math.cos(angle) - hResizeAllowance * Math.sin(angle)).toFloat()
        return Pair(
            (resizedX - hAllowanceAfter * iTalkToZoomView.zoomScale) / initialWidth,
            (resizedY - vAllowanceAfter * iTalkToZoomView.zoomScale) / initialHeight
        )
    }

}
