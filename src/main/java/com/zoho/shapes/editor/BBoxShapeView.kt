package com.zoho.shapes.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.shapes.DimensionProtos
import com.zoho.shapes.PositionProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode.*
import com.zoho.shapes.editor.perceiver.BBoxEventListener
import com.zoho.shapes.util.MathUtil
import java.util.ArrayList
import java.util.TreeMap
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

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

    /**
     * Toggled each time a resize drags a handle past the opposite edge, by both handleSnapResize
     * and handleResize, and reported as fliph in getTransform.
     */
    private var flipH: Boolean
    private var flipV: Boolean

    /**
     * Largest distance, in view units, at which an edge is pulled onto a grid line; snapResize
     * halves it for centre lines, while snapTranslate uses it unchanged for every line.
     */
    private val snapVolume: Float

    /**
     * A value of -1 means no fractional size has been recorded; setLayoutParams uses these only
     * when both are set, so that a size rounded to whole pixels for the layout does not replace
     * the exact float size.
     */
    private var totalHeightFloat = -1f
    private var totalWidthFloat = -1f

    /**
     * Divisor that converts view geometry back to shape units in getTransform; with the default of
     * 1 the Transform carries the view values as they are.
     */
    private var scale = 1f

    /**
     * A single Paint is reused for every draw, so onDraw sets colour, style and stroke width again
     * before each shape it draws.
     */
    private val paint: Paint

    init {
        this.flipH = flipH
        this.flipV = flipV
        this.snapVolume = snapVolume
        // Without this call a view that defaults to not drawing would skip onDraw, and the frame
        // and handles would never appear.
        setWillNotDraw(false)
        paint = Paint().apply {
            isDither = true
            isAntiAlias = true
        }
    }

    /**
     * Optional receiver of down, resize and end events; every call site uses a null-safe call, so
     * with no listener the gestures still resize the view.
     */
    private var bBoxEventListener: BBoxEventListener? = null

    /**
     * Handle that the real resize in handleResize acts on; set from the hit test on ACTION_DOWN,
     * switched to ROTATE by a second finger and replaced with the mirrored handle when a flip
     * occurs.
     */
    private var bBoxTouchMode: BBoxView.BBoxTouchMode? = null
    /**
     * Handle followed by the shadow box in handleSnapResize; it starts equal to bBoxTouchMode on
     * ACTION_DOWN but is flipped independently, so the two can differ during a drag.
     */
    private var bBoxTouchModeSR: BBoxView.BBoxTouchMode? = null

    /**
     * Set by onDoubleTap; once true, onTouchEvent returns false for every event except a valid
     * ACTION_DOWN on a handle.
     */
    private var doubleTapped: Boolean = false

    /**
     * Snap distance scaled by the larger of the cosine and sine of the rotation; it is recomputed
     * in setRotation.
     */
    private var snapAngular = 0f

    /**
     * Snap correction, in view units, from the last snapResize: how far the dragged edges (or
     * twice the centre offset) sat past their grid line. It is added back before the next search
     * and replaced after it, so the finger's unsnapped position keeps accumulating.
     */
    private var hResizeAllowance = 0f
    private var vResizeAllowance = 0f

    /**
     * Same correction as the resize allowances but for moves in snapTranslate; the next call adds
     * it back to the requested move before searching for lines again.
     */
    private var hMoveAllowance = 0f
    private var vMoveAllowance = 0f

    /**
     * Last pointer position after being turned into the box's own axes; stored at the end of every
     * unlocked event, so each MOVE delta covers only the span since the previous event.
     */
    private var initRX = 0f
    private var initRY = 0f
    /**
     * Angle between the two pointers when the second finger went down, kept in the range 1 to 360.
     */
    private var initRotation = 0
    /**
     * Raw screen position of the pointer at the last unlocked event, before any rotation is taken
     * out.
     */
    private var initX = 0f
    private var initY = 0f

    /**
     * Inner size, without padding, captured by setInitialDimen at the start of a gesture; it turns
     * pointer deltas into ratios and back, and gives the aspect ratio held while
     * maintainAspectRatio is on.
     */
    private var initialWidth = 0f
    private var initialHeight = 0f

    /**
     * Full size of the view, including bBoxPadding on each side; the drawn rectangle and the
     * Transform dimensions both subtract twice the padding from it.
     */
    private var totalWidth = 0f
    private var totalHeight = 0f

    /**
     * Mirror of translationX and translationY, kept in step by the translation setter overrides
     * and written back by updateLayoutParams.
     */
    private var xOffset = 0f
    private var yOffset = 0f

    /**
     * Size of the shadow box that handleSnapResize resizes in parallel with the real view, so
     * snapResize can find where the edges would land without moving the view.
     */
    private var totalWidthSR = 0f
    private var totalHeightSR = 0f

    /**
     * Unconstrained shadow size that follows the finger exactly, even past the point of flipping,
     * while totalWidthSR may be held at the aspect ratio.
     */
    private var totalWidthDuplicateSR = 0f
    private var totalHeightDuplicateSR = 0f

    /**
     * Offset of the shadow box, corrected after each shadow resize so its opposite handle stays
     * fixed under rotation.
     */
    private var xOffsetSR = 0f
    private var yOffsetSR = 0f

    /**
     * Rotation that updateLayoutParams applies to the view; setRotation overwrites it and
     * setRotationValue adds to it.
     */
    private var rotationValue = 0f

    /**
     * While true, onTouchEvent ignores the gesture, onBBoxResize does nothing and onDraw paints
     * the handles gray.
     */
    internal var shapeLock: Boolean = false

    /**
     * Unconstrained size that follows the raw drag deltas. It may fall below the padding, which is
     * how handleResize detects a flip, and it is the origin and target of the aspect-ratio
     * calculation, while totalWidth may stay on the aspect line.
     */
    private var totalWidthDuplicate = 0f
    private var totalHeightDuplicate = 0f

    /**
     * Any assignment, even of the current value, resets the unconstrained and shadow sizes and
     * offsets to the real box, so setInitialDimen uses a self-assignment as a reset.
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

    /**
     * Builds a Transform from the current geometry: the padding is taken out of position and size,
     * everything is divided by scale, and the view rotation and both flip flags are copied in.
     */
    fun getTransform(): TransformProtos.Transform {
        val transformBuilder = TransformProtos.Transform.newBuilder()
        val position = PositionProtos.Position.newBuilder()
        val dimension = DimensionProtos.Dimension.newBuilder()
        // For example xOffset 40, bBoxPadding 10 and scale 2 give a left of (40 + 10) / 2 = 25.
        position.left = (xOffset + bBoxPadding) / scale
        position.top = (yOffset + bBoxPadding) / scale
        dimension.width = (totalWidth - 2 * bBoxPadding) / scale
        dimension.height = (totalHeight - 2 * bBoxPadding) / scale
        transformBuilder.setDim(dimension)
        transformBuilder.setPos(position)
        // toInt truncates, so a rotation of 44.9 is reported as 44.
        transformBuilder.rotate = rotation.toInt()
        transformBuilder.fliph = flipH
        transformBuilder.flipv = flipV
        return transformBuilder.build()
    }

    fun setbBoxEventListener(bBoxEventListener: BBoxEventListener) {
        this.bBoxEventListener = bBoxEventListener
    }

    /**
     * Handles one pointer stream: ACTION_DOWN picks a handle and starts a gesture, each MOVE snaps
     * and resizes by the movement since the previous event, ACTION_UP reports the final Transform,
     * and a second pointer switches the handle to ROTATE until it is lifted. When shapeLock is
     * set, none of this runs and the geometry is left untouched.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var validList = false
        // The raw screen point is turned by the negated, rounded view rotation about the origin,
        // so MOVE deltas are measured along the box's own axes rather than the screen's.
        val rotated: PointF = MathUtil.getRotatedValue(-Math.round(getRotation()).toFloat(), event.rawX, event.rawY, 0f, 0f)
        if (!shapeLock) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // The hit test uses the event's local coordinates, where the handles sit at
                    // fixed positions whatever the rotation.
                    bBoxTouchMode = obtainTouchMode(event)
                    bBoxTouchModeSR = bBoxTouchMode
                    // Must run before the first MOVE, since MOVE divides by initialWidth and
                    // initialHeight and the snap shadow box starts from the values copied here.
                    setInitialDimen()
                    if (bBoxTouchMode == BBoxTouchMode.NONE) {
                        // Returning false from ACTION_DOWN means Android delivers no further
                        // events of this gesture to the view, so a touch outside every handle
                        // never resizes.
                        return false
                    }
                    // Keeps ancestors from taking over the gesture, for example to scroll or zoom,
                    // while a handle is dragged.
                    parent.requestDisallowInterceptTouchEvent(true)
                    validList = true
                    bBoxEventListener?.onBBoxDown(shapeID, bBoxTouchMode, rotation)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Delta as a fraction of the starting inner size: with initialWidth 200,
                    // moving 10 pixels along the box's x axis gives 0.05, which snapResize and
                    // onBBoxResize multiply back into pixels.
                    val diffX: Float = (rotated.x - initRX) / initialWidth
                    val diffY: Float = (rotated.y - initRY) / initialHeight
                    // Identity comparison with the enum constant; a gesture that started on no
                    // handle never reaches the resize path.
                    if (bBoxTouchMode !== BBoxTouchMode.NONE) {
                        // snapResize runs first because it moves the shadow box, updates the
                        // resize allowances and the guides, and returns the ratio that the real
                        // resize then uses.
                        val ratio = snapResize(diffX, diffY)
                        // Passing the view's own rotation as the angle makes onBBoxResize's angle
                        // difference zero, so the deltas are used without a quarter-turn
                        // remapping.
                        onBBoxResize(ratio.first, ratio.second, rotation)
                        bBoxEventListener?.onBBoxResize(shapeID, bBoxTouchMode, rotation, ratio.first, ratio.second, shapeLock)
                    }
                }
                // Reports the geometry at finger lift; the touch mode is left as it is until the
                // next ACTION_DOWN replaces it.
                MotionEvent.ACTION_UP -> bBoxEventListener?.onBboxEventEnded(getTransform())
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // A second finger switches to ROTATE; later MOVE events still reach
                    // handleResize, whose branches cover only the eight handles, so the size stays
                    // as it is.
                    bBoxTouchMode = BBoxTouchMode.ROTATE
                    // getRotation returns -180 to 180; values of zero or less get 360 added, so
                    // -90 is stored as 270 and 0 as 360.
                    initRotation = if (getRotation(event) > 0) getRotation(event)
                    else getRotation(event) + 360
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // Lifting one of two fingers leaves no active handle, so the remaining
                    // finger's MOVE events no longer resize.
                    bBoxTouchMode = BBoxTouchMode.NONE
                    updateLayoutParams()
                }
            }
            // Stored after the switch so the MOVE branch above compares with the previous event's
            // position, not the current one.
            initRX = rotated.x
            initRY = rotated.y
            // Applies the size, offset and rotation changed by this event to the view; it runs for
            // every unlocked event type.
            updateLayoutParams()
            initX = event.rawX
            initY = event.rawY
        }
        // True unless a double tap has been seen and this event is not an accepted ACTION_DOWN.
        return !(doubleTapped && !validList)
    }

    // Shows the grid guides touched by the resized box's edges and centres, and returns the resize ratios.
    private fun snapResize(diffX: Float, diffY: Float): Pair<Float, Float> {
        // The shadow box is resized first, with the ratios turned back into pixels and divided by
        // zoomScale into view units, so the edge positions read below already include this step.
        handleSnapResize(bBoxTouchModeSR, initialWidth * diffX / iTalkToZoomView.zoomScale, initialHeight * diffY / iTalkToZoomView.zoomScale)
        val angle = Math.toRadians(rotation.toDouble())
        // Inner size of the shadow box after the resize just made.
        val width = totalWidthSR - bBoxPadding * 2
        val height = totalHeightSR - bBoxPadding * 2
        // Size of the axis-aligned box that encloses the rotated shape
        val boundWidth = (width * Math.abs(Math.cos(angle)) + height * Math.abs(Math.sin(angle))).toFloat()
        val boundHeight = (height * Math.abs(Math.cos(angle)) + width * Math.abs(Math.sin(angle))).toFloat()
        // Left edge of the bounding box, centred on the shadow box: a 100 by 50 box at 90 degrees
        // has a bound of 50 by 100, so left is xOffsetSR + bBoxPadding + (100 - 50) / 2 =
        // xOffsetSR + bBoxPadding + 25.
        val left = xOffsetSR + bBoxPadding + (width - boundWidth) / 2
        val top = yOffsetSR + bBoxPadding + (height - boundHeight) / 2
        // getShapeTouchMode is non-null only off the right angles, so at such rotations the shadow
        // box is still resized but no grid snapping or guide update happens.
        if (getShapeTouchMode(bBoxTouchModeSR) != null) {
            return Pair(diffX, diffY)
        }
        // With the aspect ratio held the ratios also pass through unsnapped, after the shadow box
        // has been updated.
        if (maintainAspectRatio) {
            return Pair(diffX, diffY)
        }
        // Translates the dragged handle into the side of the screen it faces: at rotation 90 the
        // angle passed is 270, so the clockwise table turns TOP_LEFT into TOP_RIGHT, while at
        // rotation 0 the angle is 360 and the handle is kept as it is.
        val rotatedMode = getRotatedBboxTouchMode(360 - rotation, bBoxTouchModeSR)
        // A corner counts for both of its sides; a middle handle counts for one, so dragging
        // MIDDLE_LEFT sets only isLeft and isHorizontal.
        val isBottom = rotatedMode == BBoxTouchMode.BOTTOM_LEFT || rotatedMode == BBoxTouchMode.BOTTOM_MIDDLE || rotatedMode == BBoxTouchMode.BOTTOM_RIGHT
        val isTop = rotatedMode == BBoxTouchMode.TOP_LEFT || rotatedMode == BBoxTouchMode.TOP_MIDDLE || rotatedMode == BBoxTouchMode.TOP_RIGHT
        val isLeft = rotatedMode == BBoxTouchMode.TOP_LEFT || rotatedMode == BBoxTouchMode.MIDDLE_LEFT || rotatedMode == BBoxTouchMode.BOTTOM_LEFT
        val isRight = rotatedMode == BBoxTouchMode.TOP_RIGHT || rotatedMode == BBoxTouchMode.MIDDLE_RIGHT || rotatedMode == BBoxTouchMode.BOTTOM_RIGHT
        val isVertical = isTop || isBottom
        val isHorizontal = isLeft || isRight

        // Each edge is matched against the corner lines within the full snap volume, and each
        // centre against the centre lines within half of it.
        val leftEntry = nearestGrid(left, gridLines.cornerVLines as TreeMap<Float, Pair<Float, Float>>)
        val right = left + boundWidth
        val rightEntry = nearestGrid(right, gridLines.cornerVLines as TreeMap<Float, Pair<Float, Float>>)
        val centerX = boundWidth / 2 + left
        val centerVEntry = nearestGrid(centerX, gridLines.centerVLines as TreeMap<Float, Pair<Float, Float>>, snapVolume / 2)
        val topEntry = nearestGrid(top, gridLines.cornerHLines as TreeMap<Float, Pair<Float, Float>>)
        val bottom = top + boundHeight
        val bottomEntry = nearestGrid(bottom, gridLines.cornerHLines as TreeMap<Float, Pair<Float, Float>>)
        val centerY = boundHeight / 2 + top
        val centerHEntry = nearestGrid(centerY, gridLines.centerHLines as TreeMap<Float, Pair<Float, Float>>, snapVolume / 2)

        // Rotates the previous allowances from screen axes into the box's axes; at 90 degrees
        // hAllowance equals vResizeAllowance and vAllowance equals minus hResizeAllowance.
        val hAllowance = (hResizeAllowance * Math.cos(angle) + vResizeAllowance * Math.sin(angle)).toFloat()
        val vAllowance = (vResizeAllowance * Math.cos(angle) - hResizeAllowance * Math.sin(angle)).toFloat()
        // Pixel resize requested by the finger with the previous snap correction added back, so a
        // snap from the last event does not hold the edge in place.
        val resizedX = initialWidth * diffX + hAllowance * iTalkToZoomView.zoomScale
        val resizedY = initialHeight * diffY + vAllowance * iTalkToZoomView.zoomScale

        // Only the sides being dragged, and the centre when a side on that axis moves, take part
        // in choosing the snap, and this call replaces hResizeAllowance with the chosen
        // correction.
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
        // Edges that are not being dragged but already lie near a line are listed for display only
        // and do not change the allowance.
        if (!isLeft && leftEntry != null) {
            val entry = leftEntry
            // Edge lines go to the front of the list while the centre line below is appended at
            // the end.
            vGrids.add(0, Pair(entry.key, modifiedRange(entry.value, Pair(top, bottom))))
        }
        if (!isRight && rightEntry != null) {
            val entry = rightEntry
            vGrids.add(0, Pair(entry.key, modifiedRange(entry.value, Pair(top, bottom))))
        }
        if (!isHorizontal && centerVEntry != null) {
            val entry = centerVEntry
            vGrids.add(Pair(entry.key, modifiedRange(entry.value, Pair(top, bottom))))
        }
        if (!isTop && topEntry != null) {
            val entry = topEntry
            hGrids.add(0, Pair(entry.key, modifiedRange(entry.value, Pair(left, right))))
        }
        if (!isBottom && bottomEntry != null) {
            val entry = bottomEntry
            hGrids.add(0, Pair(entry.key, modifiedRange(entry.value, Pair(left, right))))
        }
        if (!isVertical && centerHEntry != null) {
            val entry = centerHEntry
            hGrids.add(Pair(entry.key, modifiedRange(entry.value, Pair(left, right))))
        }
        // A list with no entries hides the vertical guides, so guides from an earlier event do not
        // linger.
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
        // Recomputed from the allowances the two nearestGrid calls above have just stored.
        val hAllowanceAfter = (hResizeAllowance * Math.cos(angle) + vResizeAllowance * Math.sin(angle)).toFloat()
        val vAllowanceAfter = (vResizeAllowance * Math.cos(angle) - hResizeAllowance * Math.sin(angle)).toFloat()
        // The returned ratio equals the finger's ratio plus the old correction minus the new one:
        // with initialWidth 200, zoom 1 and the moving right edge 3 units past a line, the new
        // allowance is 3 and the ratio drops by 3 / 200 = 0.015, which puts the edge on the line.
        return Pair(
            (resizedX - hAllowanceAfter * iTalkToZoomView.zoomScale) / initialWidth,
            (resizedY - vAllowanceAfter * iTalkToZoomView.zoomScale) / initialHeight
        )
    }

    /**
     * Replaces bBoxTouchMode with the handle that the given handle corresponds to after allowing
     * for the difference between this view's rotation and angle.
     */
    fun onBBoxDown(bboxTouchMode: BBoxView.BBoxTouchMode, angle: Float) {

        // The difference is brought to zero or above; rotation 30 and angle 300 give -270, which
        // becomes 90.
        val diffAngle = rotation - angle
        val rotatedAngle = if (diffAngle < 0) {
            diffAngle + 360
        } else {
            diffAngle
        }

        bBoxTouchMode = getRotatedBboxTouchMode(rotatedAngle, bboxTouchMode)
    }

    /**
     * Remaps a handle by the quarter turn nearest to diffAngle; angles of 0 to 44, 315 and above,
     * or below 0, return the handle unchanged, or NONE when it is null.
     */
    private fun getRotatedBboxTouchMode(diffAngle: Float, bboxTouchMode: BBoxView.BBoxTouchMode?): BBoxView.BBoxTouchMode {
        // toInt truncates, so 44.9 still falls in the unchanged range; in the 45 to 134 range
        // TOP_LEFT becomes BOTTOM_LEFT and TOP_MIDDLE becomes MIDDLE_LEFT.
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

        // A locked shape ignores resize requests from any caller, not only from this view's own
        // touches.
        if (shapeLock) return

        // check throws IllegalStateException when called with no active handle, for example from
        // outside after the gesture has ended.
        check(bBoxTouchMode != BBoxView.BBoxTouchMode.NONE) { "BBoxTouchMode is NONE. Check again..." }

        // The difference is brought to zero or above, the same way as in onBBoxDown.
        val diffAngle = rotation - angle
        val rotatedAngle = if (diffAngle < 0) {
            diffAngle + 360
        } else {
            diffAngle
        }

        val newDiffX: Float
        val newDiffY: Float

        // Turns the deltas by the nearest quarter turn: at 90, a ratio of (0.1, 0) becomes
        // newDiffX 0 and newDiffY -0.1; at 180 both change sign.
        when (rotatedAngle.toInt()) {
            in (45..134) -> {
                // anticlockwise
                newDiffY = -diffX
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

        // Ratios are turned back into view units with the starting inner size and zoomScale, so a
        // ratio of 0.05 on a 200-pixel width at zoom 2 resizes by 5.
        handleResize(bBoxTouchMode, newDiffX * initialWidth / iTalkToZoomView.zoomScale, newDiffY * initialHeight / iTalkToZoomView.zoomScale)
    }

    // Picks the handle whose centre lies within the zoom-adjusted touch radius of the event.
    private fun obtainTouchMode(event: MotionEvent): BBoxView.BBoxTouchMode {

        // The touch radius is divided by zoomScale so it stays the same size on screen at any
        // zoom.
        val radius: Double = (radiusTouch / iTalkToZoomView.zoomScale).toDouble()

        // Conditions are tried in order, corners first, then top and bottom middles, then left and
        // right middles; on a small box where circles overlap, the first match wins.
        return when {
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

    /**
     * Maps a handle to a ShapeTouchMode for rotations strictly between the right angles; rotations
     * of exactly 0, 90, 180 and 270, values outside 0 to 359, and handles other than the eight
     * give null.
     */
    private fun getShapeTouchMode(bBoxTouchModeSR: BBoxTouchMode?): ShapeTouchMode? {

        // toInt truncates, so a rotation of 90.5 still reads as 90 and gives null.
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
     * Only records the double tap; returning false leaves the event unconsumed by the tap handler.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleTapped = true
        return false
    }

    /**
     * Snaps a requested move of (left, top) in view units to the nearest grid lines, shows the
     * matching guides, and returns the corrected move multiplied by zoomScale.
     */
    fun snapTranslate(left: Float, top: Float): Pair<Float, Float> {
        val angleRad = Math.toRadians(rotation.toDouble())
        // Bounding size of the rotated shape from the starting inner size; at 90 degrees a 100 by
        // 50 shape gives 50 by 100.
        val modifiedWidth =
            (initialWidth * abs(cos(angleRad)) + initialHeight * abs(sin(angleRad))).toFloat()
        val modifiedHeight =
            (initialHeight * abs(cos(angleRad)) + initialWidth * abs(sin(angleRad))).toFloat()
        // Left edge of that bounding box where the move would put it, including the allowance kept
        // from the previous snap.
        val shapeLeft =
            xOffset + bBoxPadding + (initialWidth - modifiedWidth) / 2 + left + hMoveAllowance
        val shapeTop =
            yOffset + bBoxPadding + (initialHeight - modifiedHeight) / 2 + top + vMoveAllowance

        // Both edges and the centre are matched within the full snap volume; unlike snapResize,
        // the centre is not given half the volume.
        val nvl1 = nearestGrid(shapeLeft, (gridLines.cornerVLines))
        val nvl2 = nearestGrid(shapeLeft + modifiedWidth, (gridLines.cornerVLines))
        val nvCl = nearestGrid(shapeLeft + modifiedWidth / 2, (gridLines.centerVLines))

        val nhl1 = nearestGrid(shapeTop, (gridLines.cornerHLines))
        val nhl2 = nearestGrid(shapeTop + modifiedHeight, (gridLines.cornerHLines))
        val nhCl = nearestGrid(shapeTop + modifiedHeight / 2, (gridLines.centerHLines))

        // Requested move plus the allowance of the previous snap
        val movedLeft = left + hMoveAllowance
        // The finger's unsnapped move; the previous allowance is removed again in the return value
        // once the new one is known.
        val movedTop = top + vMoveAllowance

        // Chooses the correction with the smallest magnitude among the left edge, right edge and
        // centre, and stores it in hMoveAllowance.
        val vlineMap =
            nearestGrid(
                nvCl,
                nvl2,
                nvl1,
                shapeLeft + modifiedWidth / 2,
                shapeLeft + modifiedWidth,
                shapeLeft,
                Pair(shapeTop, shapeTop + modifiedHeight),
                true,
                false
            )

        val hlineMap =
            nearestGrid(
                nhCl,
                nhl2,
                nhl1,
                shapeTop + modifiedHeight / 2,
                shapeTop + modifiedHeight,
                shapeTop,
                Pair(shapeLeft, shapeLeft + modifiedWidth),
                false,
                false
            )

        // An empty list hides the vertical guides so none are left from the previous move.
        if (vlineMap.isNotEmpty()) {
            getParent().let {
                (it as BboxContainer)
                    .setVGrid(vlineMap)
            }
        } else {
            getParent().let {
                (it as BboxContainer)
                    .hideVGrid()
            }
        }

        if (hlineMap.isNotEmpty()) {
            getParent().let {
                (it as BboxContainer)
                    .setHGrid(hlineMap)
            }
        } else {
            getParent().let {
                (it as BboxContainer)
                    .hideHGrid()
            }
        }

        // The returned move is left + old allowance - new allowance: moving 5 with no previous
        // allowance when the left edge ends 2 past a line returns 3 (times zoomScale), and the
        // next call adds the 2 back so the drag is not lost.
        return Pair(
            (movedLeft - hMoveAllowance) * iTalkToZoomView.getZoomScale(),
            (movedTop - vMoveAllowance) * iTalkToZoomView.getZoomScale()
        )
    }

    /**
     * Chooses the snap for one axis from up to three candidate lines, edges first and the centre
     * last, keeps every line that needs the same shift, records the shift as the move or resize
     * allowance for that axis, and returns those lines with their merged spans.
     */
    private fun nearestGrid(
        nearestVLine1: Map.Entry<Float, Pair<Float, Float>>?,
        nearestVLine2: Map.Entry<Float, Pair<Float, Float>>?,
        nearestVLine3: Map.Entry<Float, Pair<Float, Float>>?,
        offset1: Float,
        offset2: Float,
        offset3: Float,
        currentPosition: Pair<Float, Float>,
        isVertical: Boolean,
        isResize: Boolean
    ): ArrayList<Pair<Float, Pair<Float, Float>>> {
        // Stays 0 when no candidate is present, so the allowance for the axis is cleared once
        // nothing is in snap range.
        var adjusts = 0f
        val returnVal = ArrayList<Pair<Float, Pair<Float, Float>>>()

        // Debug logging for the horizontal-line pass only.
        if (!isVertical) {
            Log.d("snapping", "_____________________")
            Log.d("snapping", "::::::$nearestVLine1::::::$offset1")
            Log.d("snapping", "::::::$nearestVLine2::::::$offset2")
            Log.d("snapping", "::::::$nearestVLine3::::::$offset3")
            Log.d("snapping", "_____________________")
        }

        // The first present line always sets the shift and starts the list.
        if (nearestVLine3 != null) {
            adjusts = offset3 - nearestVLine3.key
            returnVal.add(Pair(nearestVLine3.key, modifiedRange(nearestVLine3.value, currentPosition)))
        }

        // A second line whose shift matches within 0.0005 is shown as well; one with a smaller
        // shift replaces the list; one with a larger shift is dropped.
        if (nearestVLine2 != null) {
            if (returnVal.size > 0) {
                if (abs((offset2 - nearestVLine2.key) - adjusts) < 0.0005f
                ) {
                    returnVal.add(Pair(nearestVLine2.key, modifiedRange(nearestVLine2.value, currentPosition)))
                } else if (abs(offset2 - nearestVLine2.key) < abs(adjusts)) {
                    adjusts = offset2 - nearestVLine2.key
                    returnVal.clear()
                    returnVal.add(Pair(nearestVLine2.key, modifiedRange(nearestVLine2.value, currentPosition)))
                }
            } else {
                adjusts = offset2 - nearestVLine2.key
                returnVal.add(Pair(nearestVLine2.key, modifiedRange(nearestVLine2.value, currentPosition)))
            }

        }

        // When resizing, the shift needed at the edge is twice the centre's offset, because moving
        // one edge by d moves the centre by d/2: a centre 4 units past its line needs an edge
        // shift of 8.
        if (nearestVLine1 != null) {
            val allowance = if (isResize) {
                2 * (offset1 - nearestVLine1.key)
            } else {
                offset1 - nearestVLine1.key
            }
            if (returnVal.size > 0) {
                if (abs(allowance - adjusts) < 0.0005f) {
                    returnVal.add(Pair(nearestVLine1.key, modifiedRange(nearestVLine1.value, currentPosition)))
                } else if (abs(allowance) < abs(adjusts)) {
                    adjusts = allowance
                    returnVal.clear()
                    returnVal.add(Pair(nearestVLine1.key, modifiedRange(nearestVLine1.value, currentPosition)))
                }
            } else {
                adjusts = allowance
                returnVal.add(Pair(nearestVLine1.key, modifiedRange(nearestVLine1.value, currentPosition)))
            }
        }

        // The chosen shift is stored per axis and per kind, so move snapping and resize snapping
        // never overwrite each other's allowance.
        if (isVertical) {
            if (isResize) {
                hResizeAllowance = adjusts
            } else {
                hMoveAllowance = adjusts
            }

        } else {
            if (isResize) {
                vResizeAllowance = adjusts
            } else {
                vMoveAllowance = adjusts
            }
        }

        return returnVal
    }

    /**
     * Returns the grid entry nearest to offset when its key lies within snapVolume, and null
     * otherwise.
     */
    private fun nearestGrid(
        offset: Float,
        treeMap: TreeMap<Float, Pair<Float, Float>>,
        snapVolume: Float = this.snapVolume
    ): Map.Entry<Float, Pair<Float, Float>>? {
        // ceilingEntry and floorEntry give the nearest keys at or above and at or below offset;
        // when only one exists it is used.
        return treeMap.ceilingEntry(offset)
            .let { it2 ->
                treeMap.floorEntry(offset).let {
                    when {
                        it2 == null -> {
                            it
                        }
                        it != null -> {
                            // The upper key wins only when strictly closer, so a tie goes to the
                            // lower key: with lines at 100 and 110, offset 104 picks 100, and that
                            // entry is kept only if 4 is within snapVolume.
                            if (abs(it2.key - offset) < offset - it.key) it2 else it
                        }
                        else -> {
                            it2
                        }
                    }
                }
            }
            .takeIf { abs(it!!.key - offset) <= snapVolume }
    }

    /**
     * Joins the guide's stored span with the box's span so the guide reaches across both: (100,
     * 200) with (150, 260) gives (100, 260).
     */
    private fun modifiedRange(
        cornerVLine2: Pair<Float, Float>,
        pointVLine2: Pair<Float, Float>
    ): Pair<Float, Float> {
        return Pair(min(cornerVLine2.first, pointVLine2.first), max(cornerVLine2.second, pointVLine2.second))
    }

    /**
     * Divides a screen-scale move by zoomScale and adds it to the translation; through the setter
     * overrides this also updates xOffset and yOffset.
     */
    fun translate(left: Float, top: Float) {
        translationX += left / this@BBoxShapeView.iTalkToZoomView.getZoomScale()
        this.translationY += top / this@BBoxShapeView.iTalkToZoomView.getZoomScale()
    }

    /**
     * Affects only the units of getTransform, not the view's size or drawing.
     */
    fun setScale(scale: Float) {
        this.scale = scale
    }

    /**
     * Pushes the working geometry to the view: a layout size rounded to whole pixels, the offsets
     * as translation, and rotationValue as rotation.
     */
    fun updateLayoutParams() {
        val lp = FrameLayout.LayoutParams(totalWidth.roundToInt(), totalHeight.roundToInt())
        // Must be stored before assigning layoutParams, because the setLayoutParams override reads
        // these fields: a width of 120.6 is laid out as 121 while totalWidth stays 120.6.
        totalWidthFloat = totalWidth
        totalHeightFloat = totalHeight
        layoutParams = lp
        translationX = xOffset
        translationY = yOffset
        // Goes through the setRotation override, which also stores rotationValue and recomputes
        // snapAngular.
        rotation = rotationValue
    }

    /**
     * Draws the frame inset by bBoxPadding and filled handle circles at its corners, plus
     * edge-middle circles when the frame is large enough.
     */
    override fun onDraw(canvas: Canvas) {
        // The handle radius is divided by zoomScale so the circles keep the same size on screen.
        val diff = (radiusDisp / this@BBoxShapeView.iTalkToZoomView.getZoomScale())

        paint.color = Color.BLACK
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // The rectangle's corners fall exactly on the corner handle centres that obtainTouchMode
        // tests.
        canvas.drawRect(
            bBoxPadding,
            bBoxPadding,
            this@BBoxShapeView.totalWidth - bBoxPadding,
            this@BBoxShapeView.totalHeight - bBoxPadding,
            paint
        )
        paint.style = Paint.Style.FILL
        // Handle colour signals the lock: the fixed colour when editable, gray when locked.
        if (!shapeLock) {
            paint.color = Color.parseColor("#01579B")
        } else {
            paint.color = Color.GRAY
        }
        // Corner handles are always drawn, however small the frame.
        canvas.drawCircle(bBoxPadding, bBoxPadding, diff / 1, paint)
        canvas.drawCircle(
            this@BBoxShapeView.totalWidth - bBoxPadding,
            bBoxPadding,
            diff / 1,
            paint
        )
        canvas.drawCircle(
            this@BBoxShapeView.totalWidth - bBoxPadding,
            this@BBoxShapeView.totalHeight - bBoxPadding,
            diff / 1,
            paint
        )
        canvas.drawCircle(
            bBoxPadding,
            this@BBoxShapeView.totalHeight - bBoxPadding,
            diff / 1,
            paint
        )
        // Middle handles on the top and bottom edges only when the box is wide enough
        if (this@BBoxShapeView.totalWidth >= 4 * bBoxPadding) {

            canvas.drawCircle(
                (this@BBoxShapeView.totalWidth) / 2,
                this@BBoxShapeView.totalHeight - bBoxPadding,
                diff / 1,
                paint
            )
            canvas.drawCircle(
                (this@BBoxShapeView.totalWidth) / 2,
                bBoxPadding,
                diff / 1,
                paint
            )
        }
        // Middle handles on the left and right edges only when the box is tall enough
        if (this@BBoxShapeView.totalHeight >= 4 * bBoxPadding) {
            canvas.drawCircle(
                bBoxPadding,
                (this@BBoxShapeView.totalHeight) / 2,
                diff / 1,
                paint
            )
            canvas.drawCircle(
                this@BBoxShapeView.totalWidth - bBoxPadding,
                (this@BBoxShapeView.totalHeight) / 2,
                diff / 1,
                paint
            )
        }

    }

    /**
     * Starts a gesture: records the inner size that MOVE ratios and the aspect ratio are based on,
     * then resets the unconstrained and shadow state to the current box.
     */
    fun setInitialDimen() {
        initialWidth = totalWidth - 2 * bBoxPadding
        initialHeight = totalHeight - 2 * bBoxPadding
        // Its setter copies the current size and offset into the duplicate and snap-resize fields.
        maintainAspectRatio = maintainAspectRatio
    }

    // Resizes the snap-resize box from the dragged handle, re-anchoring the offsets on the
    // opposite handle under rotation and flipping when the box is dragged past that handle.
    private fun handleSnapResize(bBoxTouchMode: BBoxTouchMode?, xOffset: Float, yOffset: Float) {
        // Rounded to whole degrees, the same rounding getRotatedPosSR uses, so the before and
        // after corner positions are rotated alike and the correction measures only the size
        // change.
        val seenAngle = rotation.roundToInt()
        // Aspect ratio taken from the gesture's starting size, so it stays fixed however the
        // shadow box changes during the drag.
        val scale = initialWidth/initialHeight
        when (bBoxTouchMode) {
            // Corner branches work on the unconstrained shadow size to decide flips and to drive
            // the aspect-ratio growth, while middle branches below change the shadow size
            // directly.
            TOP_LEFT -> {
                // Position of the opposite corner before resizing; once the size changes, the
                // offset is shifted so this corner stays where it was on screen.
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                val centerPointOfSwappedTouchModeSR: PointF?
                var resizeFromLeftSR = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding)
                var resizeFromTopSR = Math.abs(totalHeightDuplicateSR - 2 * bBoxPadding)
                // Dragging the top-left handle left gives a negative xOffset and so a wider
                // target: inner 200 and xOffset -10 give xNew 210.
                var xNew = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding - xOffset)
                var yNew = Math.abs(totalHeightDuplicateSR - 2 * bBoxPadding - yOffset)

                // Raw growth on each axis for this step.
                val xLength = xNew - resizeFromLeftSR
                val yLength = yNew - resizeFromTopSR

                //snap_resize
                if (maintainAspectRatio) {
                    val lineFnA = lineFunction(resizeFromLeftSR, resizeFromTopSR,scale)
                    val lineFnB = lineFunction(xNew, yNew,scale)
                    val lineFnMultiplied = lineFnA * lineFnB
                    when {
                        lineFnMultiplied < 0 -> {
                            if (lineFnB > 0) {
                                if (getXVal(resizeFromTopSR, scale) < xNew) {
                                    Log.d("aspect","X - increment")
                                    Log.d("aspect","______361______")
                                    totalWidthSR += xLength - (getXVal(resizeFromTopSR, scale) - resizeFromLeftSR)
                                    totalHeightSR += (xLength - (getXVal(resizeFromTopSR, scale)-resizeFromLeftSR))/scale
                                } else {
                                    Log.d("aspect","Y - increment")
                                    Log.d("aspect","______366______")
                                    totalHeightSR += yLength + (getYVal(xNew, scale)-yNew)
                                    totalWidthSR += (yLength + (getYVal(xNew, scale)-yNew))*scale
                                }
                            } else {
                                if (getYVal(totalWidthSR-2*bBoxPadding, scale)> yNew) {
                                    Log.d("aspect","X - increment")
                                    Log.d("aspect","______373______")
                                    totalWidthSR += getXVal(yNew, scale)-xNew + xLength
                                    totalHeightSR += (xLength + (getXVal(yNew, scale)-xNew))/scale
                                } else {
                                    Log.d("aspect","Y - increment")
                                    Log.d("aspect","______378______")
                                    totalHeightSR += yLength - (getYVal(resizeFromLeftSR, scale)-resizeFromTopSR)
                                    totalWidthSR += (yLength - (getYVal(resizeFromLeftSR, scale)-resizeFromTopSR))*scale
                                }
                            }
                        }
                        lineFnMultiplied >= 0 -> {
                            //Horizontal
                            if (lineFnB > 0 || lineFnA > 0) {
                                Log.d("aspect","X - increment")
                                Log.d("aspect","______387______")
                                totalWidthSR += xLength
                                totalHeightSR += xLength/scale
                            }
                            //Vertical
                            else {
                                Log.d("aspect","Y - increment")
                                Log.d("aspect","______392______")
                                totalHeightSR += yLength
                                totalWidthSR += yLength*scale
                            }
                        }
                    }
                    Log.d("aspect", "::::${scale}____${(totalWidthSR-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }

                // The unconstrained size always follows the raw deltas, even when the aspect-held
                // shadow size does not.
                totalWidthDuplicateSR+= -xOffset
                var totalWidthNew = totalWidthDuplicateSR
                totalHeightDuplicateSR+= -yOffset
                var totalHeightNew = totalHeightDuplicateSR

                // Without an aspect lock the shadow box simply takes the unconstrained size.
                if (!maintainAspectRatio){
                    totalWidthSR = totalWidthNew
                    totalHeightSR = totalHeightNew
                }

                // Shifts the shadow offset so its bottom-right corner returns to the spot recorded
                // before the resize.
                centerPointOfSwappedTouchModeSR = getRotatedPosSR(BOTTOM_RIGHT, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchModeSR.x
                yOffsetSR += centerPointOfSwappedTouchModeSR.y

                // Opposite corner after the first correction; the flip below may change the size
                // again, and this point lets a second correction pin the corner once more.
                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )

                // An inner size of exactly zero is nudged to -1 so that it flips rather than
                // stopping at zero size.
                if (totalWidthDuplicateSR==2*bBoxPadding){
                    totalWidthDuplicateSR--
                    if (totalWidthSR==2*bBoxPadding){
                        totalWidthSR--
                    }
                }
                var flippedH = false
                var flippedV = false
                // A negative inner size is mirrored to its absolute value and the flip flag
                // toggled; with the aspect lock the held shadow width is left as it is.
                if (totalWidthDuplicateSR < 2 * bBoxPadding) {
                    flipH = !flipH
                    flippedH = true
                    val diff = ((totalWidthDuplicateSR - 2 * bBoxPadding)*2)
                    totalWidthDuplicateSR -= diff
                    if (!maintainAspectRatio)
                    {
                        totalWidthSR -= diff
                    }
                }
                if (totalHeightDuplicateSR==2*bBoxPadding){
                    totalHeightDuplicateSR--
                    if (totalHeightSR==2*bBoxPadding){
                        totalHeightSR--
                    }
                }
                if (totalHeightDuplicateSR < 2 * bBoxPadding) {
                    flipV = !flipV
                    flippedV = true
                    val diff = 2*((totalHeightDuplicateSR - 2 * bBoxPadding))
                    totalHeightDuplicateSR -= diff
                    if (!maintainAspectRatio)
                    {
                        totalHeightSR -= diff
                    }
                }

                // Second correction, after any flip has changed the size.
                val centerPoint = getRotatedPosSR(BOTTOM_RIGHT, rotatedValue2)
                xOffsetSR += centerPoint.x
                yOffsetSR += centerPoint.y

                val angle = Math.toRadians(seenAngle.toDouble())

                // After a flip, the offset moves by the inner size along the box's rotated axes so
                // the box lies on the far side of the fixed corner, and the shadow handle becomes
                // the mirrored one so the drag continues from it.
                if (flippedH && flippedV){
                    Log.d("flip", "::topLeft -> bottomRight::")
                    yOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    yOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.BOTTOM_RIGHT
                }
                else if (flippedH) {
                    Log.d("flip", "::topLeft -> topRight::")
                    yOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.TOP_RIGHT
                }
                else if (flippedV) {
                    Log.d("flip", "::topLeft -> bottomLeft::")
                    yOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.BOTTOM_LEFT
                }
            }
            // Mirror of the TOP_LEFT branch, anchored on the bottom-left corner; the width grows
            // with a positive xOffset.
            TOP_RIGHT -> {
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                val centerPointOfSwappedTouchModeSR: PointF?
                var resizeFromLeftSR = Math.abs(this.totalWidthDuplicateSR - 2 * bBoxPadding)
                var resizeFromTopSR = Math.abs(this.totalHeightDuplicateSR - 2 * bBoxPadding)
                // Dragging right widens: inner 200 and xOffset 10 give xNew 210.
                var xNew = Math.abs(this.totalWidthDuplicateSR - 2 * bBoxPadding + xOffset)
                var yNew = Math.abs(this.totalHeightDuplicateSR - 2 * bBoxPadding - yOffset)

                val xLength = xNew - resizeFromLeftSR
                val yLength = yNew - resizeFromTopSR

                //snap_resize
                if (maintainAspectRatio) {
                    val lineFnA = lineFunction(resizeFromLeftSR, resizeFromTopSR,scale)
                    val lineFnB = lineFunction(xNew, yNew,scale)
                    val lineFnMultiplied = lineFnA * lineFnB
                    when {
                        lineFnMultiplied < 0 -> {
                            if (lineFnB > 0) {
                                if (getXVal(resizeFromTopSR, scale) < xNew) {
                                    Log.d("aspect","X - increment")
                                    Log.d("aspect","______493______")
                                    totalWidthSR += xLength - (getXVal(resizeFromTopSR, scale) - resizeFromLeftSR)
                                    totalHeightSR += (xLength - (getXVal(resizeFromTopSR, scale)-resizeFromLeftSR))/scale
                                } else {
                                    Log.d("aspect","Y - increment")
                                    Log.d("aspect","______498______")
                                    totalHeightSR += yLength + (getYVal(xNew, scale)-yNew)
                                    totalWidthSR += (yLength + (getYVal(xNew, scale)-yNew))*scale
                                }
                            } else {
                                if (getYVal(totalWidthSR-2*bBoxPadding, scale)> yNew) {
                                    Log.d("aspect","X - increment")
                                    Log.d("aspect","______505______")
                                    totalWidthSR += xLength + (getXVal(yNew, scale)-xNew)
                                    totalHeightSR += (xLength + (getXVal(yNew, scale)-xNew) )/scale
                                } else {
                                    Log.d("aspect","Y - increment")
                                    Log.d("aspect","______510______")
                                    totalHeightSR += yLength - (getYVal(resizeFromLeftSR, scale)-resizeFromTopSR)
                                    totalWidthSR += (yLength - (getYVal(resizeFromLeftSR, scale)-resizeFromTopSR) )*scale
                                }
                            }
                        }
                        lineFnMultiplied >= 0 -> {
                            //Horizontal
                            if (lineFnB > 0 || lineFnA > 0) {
                                Log.d("aspect","X - increment")
                                Log.d("aspect","______519______")
                                totalWidthSR += xLength
                                totalHeightSR += xLength/scale
                            }
                            //Vertical
                            else {
                                Log.d("aspect","Y - increment")
                                Log.d("aspect","______524______")
                                totalHeightSR += yLength
                                totalWidthSR += yLength*scale
                            }
                        }
                    }
                    Log.d("aspect", "::::${scale}____${(totalWidthSR-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }

                totalWidthDuplicateSR+= xOffset
                var totalWidthNew = totalWidthDuplicateSR
                totalHeightDuplicateSR+= -yOffset
                var totalHeightNew = totalHeightDuplicateSR

                if (!maintainAspectRatio){
                    totalWidthSR = totalWidthNew
                    totalHeightSR = totalHeightNew
                }

                centerPointOfSwappedTouchModeSR = getRotatedPosSR(BOTTOM_LEFT, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchModeSR.x
                yOffsetSR += centerPointOfSwappedTouchModeSR.y

                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )

                if (totalWidthDuplicateSR==2*bBoxPadding){
                    totalWidthDuplicateSR--
                    if (totalWidthSR==2*bBoxPadding){
                        totalWidthSR--
                    }
                }
                var flippedH = false
                var flippedV = false
                if (totalWidthDuplicateSR < 2 * bBoxPadding) {
                    flipH = !flipH
                    flippedH = true
                    val diff = ((totalWidthDuplicateSR - 2 * bBoxPadding)*2)
                    totalWidthDuplicateSR -= diff
                    if (!maintainAspectRatio)
                    {
                        totalWidthSR -= diff
                    }
                }
                if (totalHeightDuplicateSR==2*bBoxPadding){
                    totalHeightDuplicateSR--
                    if (totalHeightSR==2*bBoxPadding){
                        totalHeightSR--
                    }
                }
                if (totalHeightDuplicateSR < 2 * bBoxPadding) {
                    flipV = !flipV
                    flippedV = true
                    val diff = 2*((totalHeightDuplicateSR - 2 * bBoxPadding))
                    totalHeightDuplicateSR -= diff
                    if (!maintainAspectRatio)
                    {
                        totalHeightSR -= diff
                    }
                }

                val centerPoint = getRotatedPosSR(BOTTOM_LEFT, rotatedValue2)
                xOffsetSR += centerPoint.x
                yOffsetSR += centerPoint.y

                val angle = Math.toRadians(seenAngle.toDouble())

                if (flippedH && flippedV){
                    Log.d("flip", "::topRight -> bottomLeft::")
                    yOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    yOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.BOTTOM_LEFT
                }
                else if (flippedH) {
                    Log.d("flip", "::topRight -> topLeft::")
                    yOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.TOP_LEFT
                }
                else if (flippedV) {
                    Log.d("flip", "::topRight -> bottomRight::")
                    yOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.BOTTOM_RIGHT
                }
            }
            // Middle handles change the shadow size directly, with no unconstrained copy; with the
            // aspect lock the other side follows at the ratio.
            MIDDLE_LEFT -> {
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR/2,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                // Dragging the left handle left, a negative xOffset, widens the shadow box.
                totalWidthSR += -xOffset
                var totalWidthNew = totalWidthSR
                // With scale 2, widening by 10 adds 5 to the height.
                if (maintainAspectRatio) {
                    totalHeightSR += -xOffset/scale
                    Log.d("aspect", "::::${scale}____${(totalWidthNew-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }
                val centerPointOfSwappedTouchMode = getRotatedPosSR(MIDDLE_RIGHT, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchMode.x
                yOffsetSR += centerPointOfSwappedTouchMode.y
                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR/2,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                var flipped = false
                // Zero inner width is nudged to -1 so it flips; with the aspect lock the height
                // shrinks by 1 / scale to match.
                if (totalWidthSR==2*bBoxPadding){
                    totalWidthSR--
                    if (maintainAspectRatio) {
                        totalHeightSR += -1/scale
                    }
                }
                // Mirrors a negative width to its absolute value and toggles flipH, shrinking the
                // height in step when the aspect ratio is held.
                if (totalWidthSR < 2 * bBoxPadding) {
                    flipH = !flipH
                    flipped = true
                    val diff = ((totalWidthSR - 2 * bBoxPadding)*2)
                    totalWidthSR -= diff
                    if (maintainAspectRatio) {
                        totalHeightSR -= diff/scale
                    }
                }
                // Unlike the corner branches, the second anchor correction and the shift to the
                // far side run only when a flip happened.
                if (flipped) {
                    val centerPoint = getRotatedPosSR(MIDDLE_RIGHT, rotatedValue2)
                    xOffsetSR += centerPoint.x
                    yOffsetSR += centerPoint.y
                    val angle = Math.toRadians(seenAngle.toDouble())
                    yOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.MIDDLE_RIGHT
                }
            }
            // Mirror of MIDDLE_LEFT anchored on the left-middle point; a positive xOffset widens.
            MIDDLE_RIGHT -> {
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR/2,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                totalWidthSR += xOffset
                var totalWidthNew = totalWidthSR
                if (maintainAspectRatio) {
                    totalHeightSR += xOffset/scale
                    Log.d("aspect", "::::${scale}____${(totalWidthNew-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }
                val centerPointOfSwappedTouchMode = getRotatedPosSR(MIDDLE_LEFT, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchMode.x
                yOffsetSR += centerPointOfSwappedTouchMode.y

                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR/2,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )

                var flipped = false
                if (totalWidthSR==2*bBoxPadding){
                    totalWidthSR--
                    if (maintainAspectRatio) {
                        totalHeightSR += -1/scale
                    }
                }
                if (totalWidthSR < 2 * bBoxPadding) {
                    flipH = !flipH
                    flipped = true
                    val diff = ((totalWidthSR - 2 * bBoxPadding)*2)
                    totalWidthSR -= diff
                    if (maintainAspectRatio) {
                        totalHeightSR -= diff/scale
                    }
                }
                if (flipped) {
                    val centerPoint = getRotatedPosSR(MIDDLE_LEFT, rotatedValue2)
                    xOffsetSR += centerPoint.x
                    yOffsetSR += centerPoint.y
                    val angle = Math.toRadians(seenAngle.toDouble())
                    yOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.MIDDLE_LEFT
                }
            }
            // Vertical counterpart of MIDDLE_LEFT: a negative yOffset raises the top edge and adds
            // height, and a flip toggles flipV and hands over to BOTTOM_MIDDLE.
            TOP_MIDDLE -> {
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                totalHeightSR += -yOffset
                var totalHeightNew = totalHeightSR
                if (maintainAspectRatio) {
                    totalWidthSR += -yOffset*scale
                    Log.d("aspect", "::::${scale}____${(totalWidthSR-2*bBoxPadding)/(totalHeightNew-2*bBoxPadding)}::::")
                }
                val centerPointOfSwappedTouchMode = getRotatedPosSR(BOTTOM_MIDDLE, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchMode.x
                yOffsetSR += centerPointOfSwappedTouchMode.y

                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )

                var flipped = false
                if (totalHeightSR==2*bBoxPadding){
                    totalHeightSR--
                    if (maintainAspectRatio) {
                        totalWidthSR += -1*scale
                    }
                }
                if (totalHeightSR < 2 * bBoxPadding) {
                    flipV = !flipV
                    flipped = true
                    val diff = ((totalHeightSR - 2 * bBoxPadding)*2)
                    totalHeightSR -= diff
                    if (maintainAspectRatio) {
                        totalWidthSR -= diff*scale
                    }
                }
                if (flipped) {
                    val centerPoint = getRotatedPosSR(BOTTOM_MIDDLE, rotatedValue2)
                    xOffsetSR += centerPoint.x
                    yOffsetSR += centerPoint.y
                    val angle = Math.toRadians(seenAngle.toDouble())
                    yOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.BOTTOM_MIDDLE
                }
            }

            // Mirror of TOP_MIDDLE anchored on the top-middle point; a positive yOffset adds
            // height.
            BOTTOM_MIDDLE -> {
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                totalHeightSR+=yOffset
                var totalHeightNew = totalHeightSR
                if (maintainAspectRatio) {
                    totalWidthSR += yOffset*scale
                    Log.d("aspect", "::::${scale}____${(totalWidthSR-2*bBoxPadding)/(totalHeightNew-2*bBoxPadding)}::::")
                }
                val centerPointOfSwappedTouchMode = getRotatedPosSR(TOP_MIDDLE, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchMode.x
                yOffsetSR += centerPointOfSwappedTouchMode.y
                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )

                var flipped = false

                if (totalHeightSR==2*bBoxPadding){
                    totalHeightSR--
                    if (maintainAspectRatio) {
                        totalWidthSR += -1*scale
                    }
                }
                if (totalHeightSR < 2 * bBoxPadding) {
                    flipV = !flipV
                    flipped = true
                    val diff = ((totalHeightSR - 2 * bBoxPadding)*2)
                    totalHeightSR -= diff
                    if (maintainAspectRatio) {
                        totalWidthSR -= diff*scale
                    }
                }
                if (flipped) {
                    val centerPoint = getRotatedPosSR(TOP_MIDDLE, rotatedValue2)
                    xOffsetSR += centerPoint.x
                    yOffsetSR += centerPoint.y
                    val angle = Math.toRadians(seenAngle.toDouble())
                    yOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.TOP_MIDDLE
                }
            }
            // Corner branch anchored on the top-right corner: the width grows with a negative
            // xOffset and the height with a positive yOffset.
            BOTTOM_LEFT -> {
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                var resizeFromRightSR = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding)
                var resizeFromTopSR = Math.abs(totalHeightDuplicateSR - 2 * bBoxPadding)
                var xNew = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding - xOffset)
                // Dragging down adds height: inner height 100 and yOffset 10 give yNew 110.
                var yNew = Math.abs(totalHeightDuplicateSR - 2 * bBoxPadding + yOffset)

                val xLength = xNew - resizeFromRightSR
                val yLength = yNew - resizeFromTopSR

                //snap_resize
                if (maintainAspectRatio) {
                    val lineFnA = lineFunction(resizeFromRightSR, resizeFromTopSR,scale)
                    val lineFnB = lineFunction(xNew, yNew,scale)
                    val lineFnMultiplied = lineFnA * lineFnB
                    when {
                        lineFnMultiplied < 0 -> {
                            if (lineFnB > 0) {
                                if (getXVal(resizeFromTopSR, scale) < xNew) {
                                    Log.d("aspect","X - increment")
                                    Log.d("aspect","______796______")
                                    totalWidthSR += xLength - (getXVal(resizeFromTopSR, scale) - resizeFromRightSR)
                                    totalHeightSR += (xLength - (getXVal(resizeFromTopSR, scale)-resizeFromRightSR))/scale
                                } else {
                                    Log.d("aspect","Y - increment")
                                    Log.d("aspect","______801______")
                                    totalHeightSR += yLength + (getYVal(xNew, scale)-yNew)
                                    totalWidthSR += (yLength + (getYVal(xNew, scale)-yNew))*scale
                                }
                            } else {
                                if (getYVal(totalWidthSR-2*bBoxPadding, scale)> yNew) {
                                    Log.d("aspect","X - increment")
                                    Log.d("aspect","______808______")
                                    totalWidthSR += xLength + (getXVal(yNew, scale)-xNew)
                                    totalHeightSR += (xLength + (getXVal(yNew, scale)-xNew) )/scale
                                } else {
                                    Log.d("aspect","Y - increment")
                                    Log.d("aspect","______813______")
                                    totalHeightSR += yLength - (getYVal(resizeFromRightSR, scale)-resizeFromTopSR)
                                    totalWidthSR += (yLength - (getYVal(resizeFromRightSR, scale)-resizeFromTopSR) )*scale
                                }
                            }
                        }
                        lineFnMultiplied >= 0 -> {
                            //Horizontal
                            if (lineFnB > 0 || lineFnA > 0) {
                                Log.d("aspect","X - increment")
                                Log.d("aspect","______822______")
                                totalWidthSR += xLength
                                totalHeightSR += xLength/scale
                            }
                            //Vertical
                            else {
                                Log.d("aspect","Y - increment")
                                Log.d("aspect","______827______")
                                totalHeightSR += yLength
                                totalWidthSR += yLength*scale
                            }
                        }
                    }
                    Log.d("aspect", "::::${scale}____${(totalWidthSR-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }

                totalWidthDuplicateSR += -xOffset
                var totalWidthNew = totalWidthDuplicateSR
                totalHeightDuplicateSR += yOffset
                var totalHeightNew = totalHeightDuplicateSR

                if (!maintainAspectRatio){
                    totalWidthSR = totalWidthNew
                    totalHeightSR = totalHeightNew
                }
                val centerPointOfSwappedTouchMode = getRotatedPosSR(TOP_RIGHT, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchMode.x
                yOffsetSR += centerPointOfSwappedTouchMode.y
                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                // flip when the box is dragged past its opposite edge

                if (totalWidthDuplicateSR == 2 * bBoxPadding) {
                    totalWidthDuplicateSR--
                    if (totalWidthSR == 2 * bBoxPadding) {
                        totalWidthSR--
                    }
                }
                var flippedH = false
                var flippedV = false
                if (totalWidthDuplicateSR < 2 * bBoxPadding) {
                    flipH = !flipH
                    flippedH = true
                    val diff = ((totalWidthDuplicateSR - 2 * bBoxPadding)*2)
                    totalWidthDuplicateSR -= diff
                    if (!maintainAspectRatio)
                    {
                        totalWidthSR -= diff
                    }
                }
                if (totalHeightDuplicateSR == 2 * bBoxPadding) {
                    totalHeightDuplicateSR--
                    if (totalHeightSR == 2 * bBoxPadding) {
                        totalHeightSR--
                    }
                }
                if (totalHeightDuplicateSR < 2 * bBoxPadding) {
                    flipV = !flipV
                    flippedV = true
                    val diff =  2*((totalHeightDuplicateSR - 2 * bBoxPadding))
                    totalHeightDuplicateSR -= diff
                    if (!maintainAspectRatio)
                    {
                        totalHeightSR -= diff
                    }
                }

                val centerPoint = getRotatedPosSR(TOP_RIGHT, rotatedValue2)
                xOffsetSR += centerPoint.x
                yOffsetSR += centerPoint.y

                val angle = Math.toRadians(seenAngle.toDouble())

                if (flippedH && flippedV){
                    Log.d("flip", "::bottomLeft -> topRight::")
                    yOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    yOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.TOP_RIGHT
                }
                else if (flippedH) {
                    Log.d("flip", "::bottomLeft -> bottomRight::")
                    yOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.BOTTOM_RIGHT
                }
                else if (flippedV) {
                    Log.d("flip", "::bottomLeft -> topLeftt::")
                    yOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.TOP_LEFT
                }

            }
            // Corner branch anchored on the top-left corner; positive offsets on both axes enlarge
            // the shadow box.
            BOTTOM_RIGHT -> {

                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )

                var resizeFromLeftSR = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding)
                var resizeFromTopSR = Math.abs(totalHeightDuplicateSR - 2 * bBoxPadding)
                var xNew = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding + xOffset)
                // Both targets add the offsets: inner 200 by 100 with offsets (10, 5) give 210 by
                // 105.
                var yNew = Math.abs(totalHeightDuplicateSR - 2 * bBoxPadding + yOffset)

                val xLength = xNew - resizeFromLeftSR
                val yLength = yNew - resizeFromTopSR

                //snap_resize
                if (maintainAspectRatio) {
                    val lineFnA = lineFunction(resizeFromLeftSR, resizeFromTopSR,scale)
                    val lineFnB = lineFunction(xNew, yNew,scale)
                    val lineFnMultiplied = lineFnA * lineFnB
                    when {
                        lineFnMultiplied < 0 -> {
                            if (lineFnB > 0) {
                                if (getXVal(resizeFromTopSR, scale) < xNew) {
                                    Log.d("aspect","X - increment")
                                    Log.d("aspect","______928______")
                                    totalWidthSR += xLength - (getXVal(resizeFromTopSR, scale) - resizeFromLeftSR)
                                    totalHeightSR += (xLength - (getXVal(resizeFromTopSR, scale)-resizeFromLeftSR))/scale
                                } else {
                                    Log.d("aspect","Y - increment")
                                    Log.d("aspect","______933______")
                                    totalHeightSR += yLength + (getYVal(xNew, scale)-yNew)
                                    totalWidthSR += (yLength + (getYVal(xNew, scale)-yNew))*scale
                                }
                            } else {
                                if (getYVal(totalWidthSR-2*bBoxPadding, scale)> yNew) {
                                    Log.d("aspect","X - increment")
                                    Log.d("aspect","______940______")
                                    totalWidthSR += xLength + (getXVal(yNew, scale)-xNew)
                                    totalHeightSR += (xLength + (getXVal(yNew, scale)-xNew) )/scale
                                } else {
                                    Log.d("aspect","Y - increment")
                                    Log.d("aspect","______945______")
                                    totalHeightSR += yLength - (getYVal(resizeFromLeftSR, scale)-resizeFromTopSR)
                                    totalWidthSR += (yLength - (getYVal(resizeFromLeftSR, scale)-resizeFromTopSR) )*scale
                                }
                            }
                        }
                        lineFnMultiplied >= 0 -> {
                            //Horizontal
                            if (lineFnB > 0 || lineFnA > 0) {
                                Log.d("aspect","X - increment")
                                Log.d("aspect","______954______")
                                totalWidthSR += xLength
                                totalHeightSR += xLength/scale
                            }
                            //Vertical
                            else {
                                Log.d("aspect","Y - increment")
                                Log.d("aspect","______959______")
                                totalHeightSR += yLength
                                totalWidthSR += yLength*scale
                            }
                        }
                    }
                    Log.d("aspect", "::::${scale}____${(totalWidthSR-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }

                totalWidthDuplicateSR += xOffset
                var totalWidthNew = totalWidthDuplicateSR
                totalHeightDuplicateSR += yOffset
                var totalHeightNew = totalHeightDuplicateSR

                if (!maintainAspectRatio){
                    totalWidthSR = totalWidthNew
                    totalHeightSR = totalHeightNew
                }

                val centerPointOfSwappedTouchMode = getRotatedPosSR(TOP_LEFT, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchMode.x
                yOffsetSR += centerPointOfSwappedTouchMode.y

                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )

                if (totalWidthDuplicateSR == 2 * bBoxPadding) {
                    totalWidthDuplicateSR--
                    if (totalWidthSR == 2 * bBoxPadding) {
                        totalWidthSR--
                    }
                }
                var flippedH = false
                var flippedV = false
                if (totalWidthDuplicateSR < 2 * bBoxPadding) {
                    flipH = !flipH
                    flippedH = true
                    val diff = ((totalWidthDuplicateSR - 2 * bBoxPadding)*2)
                    totalWidthDuplicateSR -= diff
                    if (!maintainAspectRatio)
                    {
                        totalWidthSR -= diff
                    }
                }
                if (totalHeightDuplicateSR == 2 * bBoxPadding) {
                    totalHeightDuplicateSR--
                    if (totalHeightSR == 2 * bBoxPadding) {
                        totalHeightSR--
                    }
                }
                if (totalHeightDuplicateSR < 2 * bBoxPadding) {
                    flipV = !flipV
                    flippedV = true
                    val diff =  2*((totalHeightDuplicateSR - 2 * bBoxPadding))
                    totalHeightDuplicateSR -= diff
                    if (!maintainAspectRatio)
                    {
                        totalHeightSR -= diff
                    }
                }

                val centerPoint = getRotatedPosSR(TOP_LEFT, rotatedValue2)
                xOffsetSR += centerPoint.x
                yOffsetSR += centerPoint.y

                val angle = Math.toRadians(seenAngle.toDouble())

                if (flippedH && flippedV){
                    Log.d("flip", "::bottomRight -> topLeft::")
                    yOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    yOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.TOP_LEFT
                }
                else if (flippedH) {
                    Log.d("flip", "::bottomRight -> bottomLeft::")
                    yOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.BOTTOM_LEFT
                }
                else if (flippedV) {
                    Log.d("flip", "::bottomRight -> topRight::")
                    yOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.TOP_RIGHT
                }
            }
            else->{}
        }
    }

	/**
	 * Resizes the real view from the dragged handle by view-unit deltas: corner handles grow an
	 * unconstrained size and, with the aspect lock, derive the held size from it; each handle pins
	 * its opposite point under rotation through getRotatedPos and flips the box when a side goes
	 * negative.
	 */
	private fun handleResize(bBoxTouchMode: BBoxTouchMode?, diffX: Float, diffY: Float) {
		// Shadows the field with twice the padding, so totalWidth - bBoxPadding inside this method
		// is the inner width.
		val bBoxPadding = bBoxPadding * 2
		// Rounded to whole degrees like getRotatedPos, so the before and after corner positions
		// are rotated by the same angle.
		val correctedAngle = Math.round(rotation)
		var hn = false
		var vn = false
		// Fixed for the whole gesture: a starting inner size of 200 by 100 keeps every step at 2.
		val aspectRatio = initialWidth / initialHeight
		when (bBoxTouchMode) {
			// Grows toward the top-left while the bottom-right corner stays fixed on screen.
			BBoxTouchMode.TOP_LEFT -> {
				// Bottom-right corner before resizing, rotated about the current centre.
				val corner4: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset + totalHeight,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)

				// Unconstrained inner size before this step and the target after applying the
				// deltas; abs keeps the aspect calculation working on positive sizes once a side
				// has crossed zero.
				val orgWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding)
				val orgHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding)
				// Negative diffX widens from the left: inner 200 and diffX -10 give 210.
				val targetWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding - diffX)
				val targetHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding - diffY)
				val wDiff = targetWidthBound - orgWidthBound
				val hDiff = targetHeightBound - orgHeightBound

				// lineFunction is positive when a size is wider than the aspect line and negative
				// when it is taller; the signs for the size before and after this step decide
				// which axis drives the growth, the other following at aspectRatio.
				if (maintainAspectRatio) {
					val lineFunctionOriginValue = lineFunction(
						orgWidthBound,
						orgHeightBound,
						aspectRatio
					)
					val lineFunctionTargetValue = lineFunction(
						targetWidthBound,
						targetHeightBound,
						aspectRatio
					)
					val mul = lineFunctionOriginValue * lineFunctionTargetValue
					// The raw size crossed the aspect line during this step. When the target is
					// wider, both sub-branches give a width change of target width minus origin
					// height times the ratio: with ratio 2, 150 by 80 to 170 by 82 gives +10 width
					// and +5 height. When the target is taller, both give a height change of
					// target height minus origin width over the ratio: 170 by 82 to 150 by 80
					// gives -5 height and -10 width.
					if (mul < 0) {
						if (lineFunctionTargetValue > 0) {  //if target point is above the line
							if (getXVal(orgHeightBound, aspectRatio) < targetWidthBound) { // X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______361______")
								totalWidth += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound))
								totalHeight += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound)) / aspectRatio
							} else { //Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______366______")
								totalHeight += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound))
								totalWidth += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound)) * aspectRatio
							}
						} else {// if target point is below the line
							if (getYVal(
									totalWidth - bBoxPadding,
									aspectRatio
								) > targetHeightBound
							) {// X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______373______")
								totalWidth += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound))
								totalHeight += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound)) / aspectRatio
							} else {//Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______378______")
								totalHeight += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound))
								totalWidth += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound)) * aspectRatio
							}
						}
					} else {
						// No crossing: a wider size lets the width change drive and a taller one
						// the height change; with ratio 2, 200 by 80 to 210 by 82 adds 10 to the
						// width and 5 to the height.
						if (mul >= 0) {
							if (lineFunctionTargetValue > 0 || lineFunctionOriginValue > 0) {//X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______387______")
								totalWidth += (wDiff)
								totalHeight += (wDiff) / aspectRatio
							} else {
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______392______")
								totalHeight += (hDiff)
								totalWidth += (hDiff) * aspectRatio
							}
						}
					}
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}

				// logic to flip , when the width or height of object is < padding(2f)
				totalWidthDuplicate += -diffX //update totalWidthDuplicate to limit it in certain bound for flip
				val totalWidthDuplicateY = totalWidthDuplicate
				totalHeightDuplicate += -diffY //update totalHeightDuplicate to limit it in certain bound for flip
				val totalHeightDuplicateY = totalHeightDuplicate

				// Without an aspect lock the real size simply follows the unconstrained size.
				if (!maintainAspectRatio) {
					totalWidth = totalWidthDuplicateY
					totalHeight = totalHeightDuplicateY
				}

				// Shifts the offset so the bottom-right corner returns to where it was before the
				// size change; at rotation 0, a width grown by 10 gives a correction of -10 in x,
				// so the box grows leftward.
				val correctedPoint = getRotatedPos(BBoxTouchMode.BOTTOM_RIGHT, corner4)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				// Corner after the first correction, kept so the flip below can be corrected the
				// same way.
				val corner4n: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset + totalHeight,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				// Exactly zero inner width is nudged to -1 so the next check flips the box instead
				// of leaving it at zero size.
				if (totalWidthDuplicate == bBoxPadding) {
					totalWidthDuplicate--
					if (totalWidth == bBoxPadding) {
						totalWidth--
					}
				}
				/* totalWidthDuplicate < bBoxPadding to avoid object becomes zero size and still can flip */
				if (totalWidthDuplicate < bBoxPadding) {
					this.flipH = !this.flipH
					hn = true
					// Mirrors the negative inner width to its positive value: with doubled padding
					// 20 and totalWidthDuplicate 15, the inner width -5 gives an excess of -10 and
					// a new value of 25, an inner width of 5.
					val widthExcess = 2 * (totalWidthDuplicate - bBoxPadding)
					totalWidthDuplicate -= widthExcess
					if (!maintainAspectRatio) {
						totalWidth -= widthExcess
					}
				}
				// Same zero nudge and mirroring for the height, toggling flipV.
				if (totalHeightDuplicate == bBoxPadding) {
					totalHeightDuplicate--
					if (totalHeight == bBoxPadding) {
						totalHeight--
					}
				}
				if (totalHeightDuplicate < bBoxPadding) {
					this.flipV = !this.flipV
					vn = true
					val heightExcess = 2 * (totalHeightDuplicate - bBoxPadding)
					totalHeightDuplicate -= heightExcess
					if (!maintainAspectRatio) {
						totalHeight -= heightExcess
					}
				}
				// Second correction pins the corner again after the flip changed the size.
				val omCorrectedPoint = getRotatedPos(BBoxTouchMode.BOTTOM_RIGHT, corner4n)
				xOffset += omCorrectedPoint.x
				yOffset += omCorrectedPoint.y
				val angle = Math.toRadians(correctedAngle.toDouble())
				// After a flip, the offset moves by the inner width along the rotated x axis (cos,
				// sin) or by the inner height along the rotated y axis (-sin, cos), so the box
				// lies on the far side of the fixed corner; the handle becomes the mirrored one so
				// later MOVE events keep resizing from under the finger.
				if (hn && vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topLeft -> bottomRight::")
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_RIGHT
				} else if (hn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topLeft -> topRight::")
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_RIGHT
				} else if (vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topLeft -> bottomLeft::")
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_LEFT
				}
			}

			// Mirror of TOP_LEFT with the bottom-left corner fixed; positive diffX widens and
			// negative diffY adds height.
			BBoxTouchMode.TOP_RIGHT -> {
				val corner2: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset + totalHeight,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)

				val orgWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding)
				val orgHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding)
				// Dragging right widens: inner 200 and diffX 10 give 210.
				val targetWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding + diffX)
				val targetHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding - diffY)
				val wDiff = targetWidthBound - orgWidthBound
				val hDiff = targetHeightBound - orgHeightBound

				if (maintainAspectRatio) {
					val lineFunctionOriginValue = lineFunction(
						orgWidthBound,
						orgHeightBound,
						aspectRatio
					)
					val lineFunctionTargetValue = lineFunction(
						targetWidthBound,
						targetHeightBound,
						aspectRatio
					)
					val mul = lineFunctionOriginValue * lineFunctionTargetValue
					if (mul < 0) {
						if (lineFunctionTargetValue > 0) {  //if target point is above the line
							if (getXVal(orgHeightBound, aspectRatio) < targetWidthBound) { // X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______493______")
								totalWidth += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound))
								totalHeight += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound)) / aspectRatio
							} else { //Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______498______")
								totalHeight += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound))
								totalWidth += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound)) * aspectRatio
							}
						} else {// if target point is below the line
							if (getYVal(
									totalWidth - bBoxPadding,
									aspectRatio
								) > targetHeightBound
							) {// X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______505______")
								totalWidth += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound))
								totalHeight += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound)) / aspectRatio
							} else {//Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______510______")
								totalHeight += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound))
								totalWidth += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound)) * aspectRatio
							}
						}
					} else {
						if (mul >= 0) {
							if (lineFunctionTargetValue > 0 || lineFunctionOriginValue > 0) {//X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______519______")
								totalWidth += (wDiff)
								totalHeight += (wDiff) / aspectRatio
							} else {
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______524______")
								totalHeight += (hDiff)
								totalWidth += (hDiff) * aspectRatio
							}
						}
					}
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}

				// logic to flip , when the width or height of object is < padding(2f)
				totalWidthDuplicate += diffX
				val totalWidthDuplicateY = totalWidthDuplicate
				totalHeightDuplicate += -diffY
				val totalHeightDuplicateY = totalHeightDuplicate

				if (!maintainAspectRatio) {
					totalWidth = totalWidthDuplicateY
					totalHeight = totalHeightDuplicateY
				}

				// Correction against the bottom-left corner recorded before the resize.
				val correctedPoint = getRotatedPos(BBoxTouchMode.BOTTOM_LEFT, corner2)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val corner2n: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset + totalHeight,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalWidthDuplicate == bBoxPadding) {
					totalWidthDuplicate--
					if (totalWidth == bBoxPadding) {
						totalWidth--
					}
				}
				if (totalWidthDuplicate < bBoxPadding) {
					this.flipH = !this.flipH
					hn = true
					val widthExcess = 2 * (totalWidthDuplicate - bBoxPadding)
					totalWidthDuplicate -= widthExcess
					if (!maintainAspectRatio) {
						totalWidth -= widthExcess
					}
				}
				if (totalHeightDuplicate == bBoxPadding) {
					totalHeightDuplicate--
					if (totalHeight == bBoxPadding) {
						totalHeight--
					}
				}
				if (totalHeightDuplicate < bBoxPadding) {
					this.flipV = !this.flipV
					vn = true
					val heightExcess = 2 * (totalHeightDuplicate - bBoxPadding)
					totalHeightDuplicate -= heightExcess
					if (!maintainAspectRatio) {
						totalHeight -= heightExcess
					}
				}
				val n = getRotatedPos(BBoxTouchMode.BOTTOM_LEFT, corner2n)
				xOffset += n.x
				yOffset += n.y
				val angle = Math.toRadians(correctedAngle.toDouble())
				if (hn && vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topRight -> bottomLeft::")
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_LEFT
				} else if (hn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topRight -> topLeft::")
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_LEFT
				} else if (vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topRight -> bottomRight::")
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_RIGHT
				}
			}

			// Middle handles change totalWidth directly, with no unconstrained copy, and let the
			// height follow at the ratio when the aspect lock is on.
			BBoxTouchMode.MIDDLE_LEFT -> {
				val c4: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset + totalHeight / 2,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				// Negative diffX moves the left edge out and widens the box.
				totalWidth += -diffX
				val totalWidthDuplicateX = totalWidth
				// With aspectRatio 2, widening by 10 adds 5 to the height.
				if (maintainAspectRatio) {
					totalHeight += ((-diffX) / aspectRatio)
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidthDuplicateX - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}
				val correctedPoint = getRotatedPos(BBoxTouchMode.MIDDLE_RIGHT, c4)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val cn4: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth,
					yOffset + totalHeight / 2,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				// Exactly zero inner width is nudged to -1 so it flips; with the aspect lock the
				// height drops by 1 / aspectRatio to match.
				if (totalWidth == bBoxPadding) {
					totalWidth--
					if (maintainAspectRatio) {
						totalHeight += ((-1) / aspectRatio)
					}
				}
				// A negative width is mirrored to its absolute value and flipH toggled; the second
				// anchor correction and the shift to the far side run only in this case.
				if (totalWidth < bBoxPadding) {
					this.flipH = !this.flipH
					val widthExcess = 2 * (totalWidth - bBoxPadding)
					totalWidth -= widthExcess
					if (maintainAspectRatio) {
						totalHeight -= widthExcess / aspectRatio
					}
					// Pins the right-middle point again after the size change made by the flip.
					val ocp4 = getRotatedPos(BBoxTouchMode.MIDDLE_RIGHT, cn4)
					xOffset += ocp4.x
					yOffset += ocp4.y

					//Update translate x, translate y values
					val angle = Math.toRadians(correctedAngle.toDouble())
					// At rotation 0 this moves the box right by its inner width, so it now extends
					// right from the fixed point and the handle becomes MIDDLE_RIGHT.
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.MIDDLE_RIGHT
				}
			}

			// Mirror of MIDDLE_LEFT with the left-middle point fixed; positive diffX widens.
			BBoxTouchMode.MIDDLE_RIGHT -> {
				val c2: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset + totalHeight / 2,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				totalWidth += diffX
				val totalWidthDuplicateX = totalWidth
				if (maintainAspectRatio) {
					totalHeight += (diffX / aspectRatio)
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidthDuplicateX - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}
				val correctedPoint = getRotatedPos(BBoxTouchMode.MIDDLE_LEFT, c2)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val cn2: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset,
					yOffset + totalHeight / 2,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalWidth == bBoxPadding) {
					totalWidth--
					if (maintainAspectRatio) {
						totalHeight -= (1 / aspectRatio)
					}
				}
				if (totalWidth < bBoxPadding) {
					this.flipH = !this.flipH
					val widthExcess = 2 * (totalWidth - bBoxPadding)
					totalWidth -= widthExcess
					if (maintainAspectRatio) {
						totalHeight -= widthExcess / aspectRatio
					}
					val ocp = getRotatedPos(BBoxTouchMode.MIDDLE_LEFT, cn2)
					xOffset += ocp.x
					yOffset += ocp.y

					//Update translate x, translate y values
					val angle = Math.toRadians(correctedAngle.toDouble())
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.MIDDLE_LEFT
				}
			}

			// Vertical counterpart of MIDDLE_LEFT with the bottom-middle point fixed; negative
			// diffY adds height, and the width follows at aspectRatio when the aspect lock is on.
			BBoxTouchMode.TOP_MIDDLE -> {
				val c1: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth / 2,
					yOffset + totalHeight, xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				totalHeight += -diffY
				val totalHeightDuplicateY = totalHeight
				if (maintainAspectRatio) {
					// With aspectRatio 2, adding 10 to the height adds 20 to the width.
					totalWidth += ((-diffY) * aspectRatio)
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeightDuplicateY - bBoxPadding)) + "::::"
					)
				}
				val correctedPoint = getRotatedPos(BBoxTouchMode.BOTTOM_MIDDLE, c1)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val cn1: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth / 2,
					yOffset + totalHeight, xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalHeight == bBoxPadding) {
					totalHeight--
					if (maintainAspectRatio) {
						totalWidth += ((-1) * aspectRatio)
					}
				}
				if (totalHeight < bBoxPadding) {
					this.flipV = !this.flipV
					val heightExcess = 2 * (totalHeight - bBoxPadding)
					totalHeight -= heightExcess
					if (maintainAspectRatio) {
						totalWidth -= heightExcess * aspectRatio
					}
					val ocp1 = getRotatedPos(BBoxTouchMode.BOTTOM_MIDDLE, cn1)
					xOffset += ocp1.x
					yOffset += ocp1.y

					//Update translate x, translate y values
					val angle = Math.toRadians(correctedAngle.toDouble())
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_MIDDLE
				}
			}

			// Mirror of TOP_MIDDLE with the top-middle point fixed; positive diffY adds height.
			BBoxTouchMode.BOTTOM_MIDDLE -> {
				val c3: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth / 2,
					yOffset, xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				totalHeight += diffY
				val totalHeightDuplicateY = totalHeight
				if (maintainAspectRatio) {
					totalWidth += (diffY * aspectRatio)
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeightDuplicateY - bBoxPadding)) + "::::"
					)
				}
				val correctedPoint = getRotatedPos(BBoxTouchMode.TOP_MIDDLE, c3)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val cn3: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth / 2,
					yOffset, xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalHeight == bBoxPadding) {
					totalHeight--
					if (maintainAspectRatio) {
						totalWidth -= (1 * aspectRatio)
					}
				}
				if (totalHeight < bBoxPadding) {
					this.flipV = !this.flipV
					val heightExcess = 2 * (totalHeight - bBoxPadding)
					totalHeight -= heightExcess
					if (maintainAspectRatio) {
						totalWidth -= heightExcess * aspectRatio
					}
					val ocp3 = getRotatedPos(BBoxTouchMode.TOP_MIDDLE, cn3)
					xOffset += ocp3.x
					yOffset += ocp3.y

					//Update translate x, translate y values
					val angle = Math.toRadians(correctedAngle.toDouble())
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_MIDDLE
				}
			}

			// Corner branch with the top-right corner fixed: negative diffX widens and positive
			// diffY adds height.
			BBoxTouchMode.BOTTOM_LEFT -> {
				val c3: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)

				val orgWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding)
				val orgHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding)
				val targetWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding - diffX)
				// Dragging down adds height: inner height 100 and diffY 10 give 110.
				val targetHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding + diffY)
				val wDiff = targetWidthBound - orgWidthBound
				val hDiff = targetHeightBound - orgHeightBound

				if (maintainAspectRatio) {
					val lineFunctionOriginValue = lineFunction(
						orgWidthBound,
						orgHeightBound,
						aspectRatio
					)
					val lineFunctionTargetValue = lineFunction(
						targetWidthBound,
						targetHeightBound,
						aspectRatio
					)
					val mul = lineFunctionOriginValue * lineFunctionTargetValue
					if (mul < 0) {
						if (lineFunctionTargetValue > 0) {  //if target point is above the line
							if (getXVal(orgHeightBound, aspectRatio) < targetWidthBound) { // X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______796______")
								totalWidth += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound))
								totalHeight += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound)) / aspectRatio
							} else { //Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______801______")
								totalHeight += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound))
								totalWidth += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound)) * aspectRatio
							}
						} else {// if target point is below the line
							if (getYVal(
									totalWidth - bBoxPadding,
									aspectRatio
								) > targetHeightBound
							) {// X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______808______")
								totalWidth += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound))
								totalHeight += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound)) / aspectRatio
							} else {//Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______813______")
								totalHeight += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound))
								totalWidth += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound)) * aspectRatio
							}
						}
					} else {
						if (mul >= 0) {
							if (lineFunctionTargetValue > 0 || lineFunctionOriginValue > 0) {//X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______822______")
								totalWidth += (wDiff)
								totalHeight += (wDiff) / aspectRatio
							} else {
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______827______")
								totalHeight += (hDiff)
								totalWidth += (hDiff) * aspectRatio
							}
						}
					}
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}

				// logic to flip , when the width or height of object is < padding(2f)
				totalWidthDuplicate += -diffX //update totalWidthDuplicate to limit it in certain bound for flip
				val totalWidthDuplicateY = totalWidthDuplicate
				totalHeightDuplicate += diffY //update totalHeightDuplicate to limit it in certain bound for flip
				val totalHeightDuplicateY = totalHeightDuplicate
				if (!maintainAspectRatio) {
					totalWidth = totalWidthDuplicateY
					totalHeight = totalHeightDuplicateY
				}

				// Correction against the top-right corner recorded before the resize.
				val correctedPoint = getRotatedPos(BBoxTouchMode.TOP_RIGHT, c3)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val c: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalWidthDuplicate == bBoxPadding) {
					totalWidthDuplicate--
					if (totalWidth == bBoxPadding) {
						totalWidth--
					}
				}
				if (totalWidthDuplicate < bBoxPadding) {
					this.flipH = !this.flipH
					hn = true
					val widthExcess = 2 * (totalWidthDuplicate - bBoxPadding)
					totalWidthDuplicate -= widthExcess
					if (!maintainAspectRatio) {
						totalWidth -= widthExcess
					}
				}
				if (totalHeightDuplicate == bBoxPadding) {
					totalHeightDuplicate--
					if (totalHeight == bBoxPadding) {
						totalHeight--
					}
				}
				if (totalHeightDuplicate < bBoxPadding) {
					vn = true
					this.flipV = !this.flipV
					val heightExcess = 2 * (totalHeightDuplicate - bBoxPadding)
					totalHeightDuplicate -= heightExcess
					if (!maintainAspectRatio) {
						totalHeight -= heightExcess
					}
				}
				val cn = getRotatedPos(BBoxTouchMode.TOP_RIGHT, c)
				xOffset += cn.x
				yOffset += cn.y
				val angle = Math.toRadians(correctedAngle.toDouble())
				if (hn && vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomLeft -> topRight::")
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_RIGHT
				} else if (hn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomLeft -> bottomRight::")
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_RIGHT
				} else if (vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomLeft -> topLeftt::")
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_LEFT
				}
			}

			// Corner branch with the top-left corner fixed; positive deltas on both axes enlarge
			// the box.
			BBoxTouchMode.BOTTOM_RIGHT -> {
				val corner2: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)

				val orgWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding)
				val orgHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding)
				// Both targets add the deltas: 200 by 100 with (10, 5) gives 210 by 105.
				val targetWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding + diffX)
				val targetHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding + diffY)
				val wDiff = targetWidthBound - orgWidthBound
				val hDiff = targetHeightBound - orgHeightBound

				if (maintainAspectRatio) {
					val lineFunctionOriginValue = lineFunction(
						orgWidthBound,
						orgHeightBound,
						aspectRatio
					)
					val lineFunctionTargetValue = lineFunction(
						targetWidthBound,
						targetHeightBound,
						aspectRatio
					)
					val mul = lineFunctionOriginValue * lineFunctionTargetValue
					if (mul < 0) {
						if (lineFunctionTargetValue > 0) {  //if target point is above the line
							if (getXVal(orgHeightBound, aspectRatio) < targetWidthBound) { // X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______928______")
								totalWidth += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound))
								totalHeight += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound)) / aspectRatio
							} else { //Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______933______")
								totalHeight += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound))
								totalWidth += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound)) * aspectRatio
							}
						} else {// if target point is below the line
							if (getYVal(
									totalWidth - bBoxPadding,
									aspectRatio
								) > targetHeightBound
							) {// X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______940______")
								totalWidth += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound))
								totalHeight += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound)) / aspectRatio
							} else {//Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______945______")
								totalHeight += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound))
								totalWidth += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound)) * aspectRatio
							}
						}
					} else {
						if (mul >= 0) {
							if (lineFunctionTargetValue > 0 || lineFunctionOriginValue > 0) {//X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______954______")
								totalWidth += (wDiff)
								totalHeight += (wDiff) / aspectRatio
							} else {
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______959______")
								totalHeight += (hDiff)
								totalWidth += (hDiff) * aspectRatio
							}
						}
					}
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}

				// logic to flip , when the width or height of object is < padding(2f)
				totalWidthDuplicate += diffX //update totalWidthDuplicate to limit it in certain bound for flip
				val totalWidthDuplicateY = totalWidthDuplicate
				totalHeightDuplicate += diffY //update totalHeightDuplicate to limit it in certain bound for flip
				val totalHeightDuplicateY = totalHeightDuplicate
				if (!maintainAspectRatio) {
					totalWidth = totalWidthDuplicateY
					totalHeight = totalHeightDuplicateY
				}

				// Correction against the top-left corner recorded before the resize.
				val correctedPoint = getRotatedPos(BBoxTouchMode.TOP_LEFT, corner2)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val corner2n: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalWidthDuplicate == bBoxPadding) {
					totalWidthDuplicate--
					if (totalWidth == bBoxPadding) {
						totalWidth--
					}
				}
				if (totalWidthDuplicate < bBoxPadding) {
					this.flipH = !this.flipH
					hn = true
					val widthExcess = 2 * (totalWidthDuplicate - bBoxPadding)
					totalWidthDuplicate -= widthExcess
					if (!maintainAspectRatio) {
						totalWidth -= widthExcess
					}
				}
				if (totalHeightDuplicate == bBoxPadding) {
					totalHeightDuplicate--
					if (totalHeight == bBoxPadding) {
						totalHeight--
					}
				}
				if (totalHeightDuplicate < bBoxPadding) {
					this.flipV = !this.flipV
					vn = true
					val heightExcess = 2 * (totalHeightDuplicate - bBoxPadding)
					totalHeightDuplicate -= heightExcess
					if (!maintainAspectRatio) {
						totalHeight -= heightExcess
					}
				}
				val n = getRotatedPos(BBoxTouchMode.TOP_LEFT, corner2n)
				xOffset += n.x
				yOffset += n.y

				//Update translate x, translate y values and Flip
				val angle = Math.toRadians(correctedAngle.toDouble())
				if (hn && vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomRight -> topLeft::")
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_LEFT
				} else if (hn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomRight -> bottomLeft::")
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_LEFT
				} else if (vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomRight -> topRight::")
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_RIGHT
				}
			}

			else -> {

			}
		}
		// Redraws the frame at the new size; the layout size and translation are applied
		// separately by updateLayoutParams.
		invalidate()
	}

    private var firstBBoxTouchPos = PointF(0f, 0f)

    private var firstBBoxTouchPosRaw = PointF(0f, 0f)

    private var bBoxState = false

    private var isRotate = false

    private var isMultiResize = false

    private var isSmartResize = false

    private var secondTouchPos = PointF(0f, 0f)

    private var shapeRotation = 0f

    private var firstMultiTouchPos = PointF(0f, 0f)

    private var firstMultiTouchPosSR = PointF(0f, 0f)

    private var multiResizeFixedPoint = PointF()

    private var multiResizeFixedPointSR = PointF()

    private var currentDistance = 0f

    private var secondTouchId = BBoxView.TOUCH_INIT

    private var scaleX = 1f

    private var scaleY = 1f

    private var scaleX_SR = 1f

    private var scaleY_SR = 1f

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        // Whole-pixel layout sizes are taken as the working size unless a float size has been
        // recorded.
        totalWidth = params.width.toFloat()
        totalHeight = params.height.toFloat()
        // A size set through setWidthAndHeight takes precedence over the integer layout size
        if (totalHeightFloat != -1f && totalWidthFloat != -1f) {
            totalWidth = totalWidthFloat
            totalHeight = totalHeightFloat
        }
        super.setLayoutParams(params)
    }

    /**
     * Records an exact size that the next setLayoutParams call uses in place of the layout's
     * whole-pixel size.
     */
    fun setWidthAndHeight(totalWidth: Float, totalHeight: Float) {
        this.totalWidthFloat = totalWidth
        this.totalHeightFloat = totalHeight
    }

    // Offset of the given point from the handle of the box, rotated about the box centre
    private fun getRotatedPos(direction: BBoxView.BBoxTouchMode, selectedPos: PointF): PointF {
        // Rounded the same way as the corner positions taken before the resize, so the difference
        // reflects only the change in size and offset.
        val rotation = 1 * Math.round(rotation)
        val nextPosVal = PointF(selectedPos.x, selectedPos.y)

        when (direction) {
            BBoxView.BBoxTouchMode.TOP_LEFT -> nextPosVal.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset, yOffset, xOffset + totalWidth / 2, yOffset + totalHeight / 2))
            }
            BBoxView.BBoxTouchMode.TOP_RIGHT -> nextPosVal.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset + totalWidth, yOffset, xOffset + totalWidth / 2, yOffset + totalHeight / 2))
            }
            BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> nextPosVal.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset + totalWidth, yOffset + totalHeight, xOffset + totalWidth / 2, yOffset + totalHeight / 2))
            }
            BBoxView.BBoxTouchMode.BOTTOM_LEFT -> nextPosVal.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset, yOffset + totalHeight, xOffset + totalWidth / 2, yOffset + totalHeight / 2))
            }
            BBoxView.BBoxTouchMode.TOP_MIDDLE -> nextPosVal.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset + totalWidth / 2, yOffset, xOffset + totalWidth / 2, yOffset + totalHeight / 2))
            }
            BBoxView.BBoxTouchMode.MIDDLE_LEFT -> nextPosVal.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset, yOffset + totalHeight / 2, xOffset + totalWidth / 2, yOffset + totalHeight / 2))
            }
            BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> nextPosVal.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset + totalWidth, yOffset + totalHeight / 2, xOffset + totalWidth / 2, yOffset + totalHeight / 2))
            }
            BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> nextPosVal.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset + totalWidth / 2, yOffset + totalHeight, xOffset + totalWidth / 2, yOffset + totalHeight / 2))
            }
            else -> {
            }
        }
        // Returned as the shift to add to the offsets: the recorded point minus where the handle
        // is now, for example (-10, 0) after a width grown by 10 at rotation 0.
        nextPosVal.x = selectedPos.x - nextPosVal.x
        nextPosVal.y = selectedPos.y - nextPosVal.y
        return nextPosVal
    }

    /**
     * Same correction as getRotatedPos but measured on the shadow box's offsets and sizes; only
     * handleSnapResize calls it.
     */
    private fun getRotatedPosSR(direction: BBoxView.BBoxTouchMode, pos: PointF): PointF {
        val rotation = 1 * Math.round(rotation)
        val point = PointF(pos.x, pos.y)

        when (direction) {
            BBoxView.BBoxTouchMode.TOP_LEFT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffsetSR, yOffsetSR, xOffsetSR + totalWidthSR / 2, yOffsetSR + totalHeightSR / 2))
            }
            BBoxView.BBoxTouchMode.TOP_RIGHT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffsetSR + totalWidthSR, yOffsetSR, xOffsetSR + totalWidthSR / 2, yOffsetSR + totalHeightSR / 2))
            }
            BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffsetSR + totalWidthSR, yOffsetSR + totalHeightSR, xOffsetSR + totalWidthSR / 2, yOffsetSR + totalHeightSR / 2))
            }
            BBoxView.BBoxTouchMode.BOTTOM_LEFT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffsetSR, yOffsetSR + totalHeightSR, xOffsetSR + totalWidthSR / 2, yOffsetSR + totalHeightSR / 2))
            }
            BBoxView.BBoxTouchMode.TOP_MIDDLE -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffsetSR + totalWidthSR / 2, yOffsetSR, xOffsetSR + totalWidthSR / 2, yOffsetSR + totalHeightSR / 2))
            }
            BBoxView.BBoxTouchMode.MIDDLE_LEFT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffsetSR, yOffsetSR + totalHeightSR / 2, xOffsetSR + totalWidthSR / 2, yOffsetSR + totalHeightSR / 2))
            }
            BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffsetSR + totalWidthSR, yOffsetSR + totalHeightSR / 2, xOffsetSR + totalWidthSR / 2, yOffsetSR + totalHeightSR / 2))
            }
            BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffsetSR + totalWidthSR / 2, yOffsetSR + totalHeightSR, xOffsetSR + totalWidthSR / 2, yOffsetSR + totalHeightSR / 2))
            }
            else -> {
            }
        }
        point.x = pos.x - point.x
        point.y = pos.y - point.y
        return point
    }

    /**
     * Keeps yOffset equal to the view's translation whichever path sets it, including translate
     * and updateLayoutParams.
     */
    override fun setTranslationY(translationY: Float) {
        this.yOffset = translationY
        super.setTranslationY(translationY)
    }

    /**
     * Keeps xOffset equal to the view's translation whichever path sets it.
     */
    override fun setTranslationX(translationX: Float) {
        this.xOffset = translationX
        super.setTranslationX(translationX)
    }

    /**
     * Stores the rotation so updateLayoutParams reapplies it, and updates snapAngular before the
     * view itself rotates.
     */
    override fun setRotation(rotation: Float) {
        rotationValue = rotation
        // At rotation 0 the factor is 1, giving snapVolume; at 45 it is about 0.707 of snapVolume.
        snapAngular = snapVolume * (max(cos(Math.toRadians(rotation.toDouble())).toFloat(), sin(Math.toRadians(rotation.toDouble())).toFloat()))
        super.setRotation(rotation)
    }

    /**
     * Adds to the stored rotation without rotating the view; the change appears at the next
     * updateLayoutParams.
     */
    fun setRotationValue(rotationValue: Float) {
        this.rotationValue += rotationValue
    }

    /**
     * Adds to the offsets without moving the view; the next updateLayoutParams writes them to the
     * translation.
     */
    internal fun setTranslation(translationX: Float, translationY: Float) {
        this.xOffset += translationX
        this.yOffset += translationY
    }

    /**
     * Angle in whole degrees, from -180 to 180, of the line from the second pointer to the first
     * in screen coordinates.
     */
    private fun getRotation(event: MotionEvent): Int {
        val firstPoint = getRawPoint(event, 0)
        val secondPoint = getRawPoint(event, 1)

        // atan2 of the y and x differences; pointers side by side with the first on the right give
        // 0, and the first directly below the second gives 90.
        return Math.round(Math.toDegrees(Math.atan2((firstPoint.y - secondPoint.y).toDouble(), (firstPoint.x - secondPoint.x).toDouble()))).toInt()
    }

    // Screen position of the pointer, taking the view's rotation into account
    private fun getRawPoint(ev: MotionEvent, idx: Int): PointF {
        val point = intArrayOf(0, 0)
        // Screen position of the view, added to the rotated pointer offset.
        getLocationOnScreen(point)

        val x = ev.getX(idx)
        val y = ev.getY(idx)

        // Converts the local point to polar form, adds the view rotation to its angle and converts
        // back: a local point (10, 0) at rotation 90 becomes (0, 10) before the screen position is
        // added.
        val angle = Math.toDegrees(Math.atan2(y.toDouble(), x.toDouble())) + rotation
        val radius = PointF.length(x, y)

        return PointF((radius * Math.cos(Math.toRadians(angle))).toFloat() + point[0], (radius * Math.sin(Math.toRadians(angle))).toFloat() + point[1])
    }

    /**
     * Width on the aspect line for a given height: height 80 with slope 2 gives 160.
     */
    private fun getXVal(yValue: Float, slope: Float): Float {
        return yValue * slope
    }

    /**
     * Height on the aspect line for a given width: width 170 with slope 2 gives 85.
     */
    private fun getYVal(xValue: Float, slope: Float): Float {
        return xValue / slope
    }

    /**
     * Signed distance in width from the aspect line: positive when pt is wider than aval times
     * slope, so (200, 80) with slope 2 gives 40.
     */
    private fun lineFunction(pt: Float, aval: Float, slope: Float): Float {
        return pt - (aval * slope)
    }

    /**
     * Returning false leaves flings unconsumed, so they never move or resize the frame.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Long presses have no effect on the frame.
     */
    override fun onLongPress(e: MotionEvent) {
    }

}
