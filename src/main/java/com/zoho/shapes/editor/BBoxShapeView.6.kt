package com.zoho.shapes.editor

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ViewGroup
import com.zoho.shapes.util.MathUtil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class BBoxShapeView @JvmOverloads constructor(
    context: Context
) : BBoxView(context) {

    private var firstBBoxTouchPos = PointF(0f, 0f)
    private var firstBBoxTouchPosRaw = PointF(0f, 0f)
    private var bBoxState = false
    private var bBoxTouchMode = BBoxView.BBoxTouchMode.OUTOFBOX
    private var isRotate = false
    private var isMultiResize = false
    private var isSmartResize = false
    private var secondTouchPos = PointF(0f, 0f)
    private var rotationValue = 0f
    private var shapeRotation = 0f
    private var firstMultiTouchPos = PointF(0f, 0f)
    private var firstMultiTouchPosSR = PointF(0f, 0f)
    private var multiResizeFixedPoint = PointF()
    private var multiResizeFixedPointSR = PointF()
    private var snapAngular = 0f
    private var currentDistance = 0f
    /**
     * 20 dp in pixels, so 40 px at density 2.
     */
    private val snapVolume = (20 * resources.displayMetrics.density)
    private var secondTouchId = BBoxView.TOUCH_INIT

    private var scaleX = 1f
    private var scaleY = 1f
    private var xOffset = 0f
    private var yOffset = 0f

    private var totalWidth = 0f
    private var totalHeight = 0f

    private var scaleX_SR = 1f
    private var scaleY_SR = 1f
    private var xOffset_SR = 0f
    private var yOffset_SR = 0f

    private var totalWidth_SR = 0f
    private var totalHeight_SR = 0f

    /**
     * -1 means no fractional size has been set.
     */
    private var totalWidthFloat = -1f
    private var totalHeightFloat = -1f

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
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
     * Only stores the size; it is applied on the next setLayoutParams call.
     */
    fun setWidthAndHeight(totalWidth: Float, totalHeight: Float) {
        this.totalWidthFloat = totalWidth
        this.totalHeightFloat = totalHeight
    }

    // Offset of the given point from the handle of the box, rotated about the box centre
    private fun getRotatedPos(direction: BBoxView.BBoxTouchMode, selectedPos: PointF): PointF {
        // The view rotation is rounded to whole degrees before use, so 44.6 is treated as 45.
        val rotation = 1 * Math.round(rotation)
        val nextPosVal = PointF(selectedPos.x, selectedPos.y)

        // Any other touch mode leaves nextPosVal equal to selectedPos, so the method returns (0,
        // 0).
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
        // Returns the touch point minus the rotated handle, so a touch at (110, 60) on a handle
        // that rotates to (100, 50) gives (10, 10).
        nextPosVal.x = selectedPos.x - nextPosVal.x
        nextPosVal.y = selectedPos.y - nextPosVal.y
        return nextPosVal
    }

    /**
     * Same handle offset as getRotatedPos, but measured against the box held in the _SR offset and
     * size fields.
     */
    private fun getRotatedPosSR(direction: BBoxView.BBoxTouchMode, pos: PointF): PointF {
        val rotation = 1 * Math.round(rotation)
        val point = PointF(pos.x, pos.y)

        when (direction) {
            BBoxView.BBoxTouchMode.TOP_LEFT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset_SR, yOffset_SR, xOffset_SR + totalWidth_SR / 2, yOffset_SR + totalHeight_SR / 2))
            }
            BBoxView.BBoxTouchMode.TOP_RIGHT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset_SR + totalWidth_SR, yOffset_SR, xOffset_SR + totalWidth_SR / 2, yOffset_SR + totalHeight_SR / 2))
            }
            BBoxView.BBoxTouchMode.BOTTOM_RIGHT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset_SR + totalWidth_SR, yOffset_SR + totalHeight_SR, xOffset_SR + totalWidth_SR / 2, yOffset_SR + totalHeight_SR / 2))
            }
            BBoxView.BBoxTouchMode.BOTTOM_LEFT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset_SR, yOffset_SR + totalHeight_SR, xOffset_SR + totalWidth_SR / 2, yOffset_SR + totalHeight_SR / 2))
            }
            BBoxView.BBoxTouchMode.TOP_MIDDLE -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset_SR + totalWidth_SR / 2, yOffset_SR, xOffset_SR + totalWidth_SR / 2, yOffset_SR + totalHeight_SR / 2))
            }
            BBoxView.BBoxTouchMode.MIDDLE_LEFT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset_SR, yOffset_SR + totalHeight_SR / 2, xOffset_SR + totalWidth_SR / 2, yOffset_SR + totalHeight_SR / 2))
            }
            BBoxView.BBoxTouchMode.MIDDLE_RIGHT -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset_SR + totalWidth_SR, yOffset_SR + totalHeight_SR / 2, xOffset_SR + totalWidth_SR / 2, yOffset_SR + totalHeight_SR / 2))
            }
            BBoxView.BBoxTouchMode.BOTTOM_MIDDLE -> point.let {
                it.set(MathUtil.getRotatedValue(rotation, xOffset_SR + totalWidth_SR / 2, yOffset_SR + totalHeight_SR, xOffset_SR + totalWidth_SR / 2, yOffset_SR + totalHeight_SR / 2))
            }
            else -> {
            }
        }
        point.x = pos.x - point.x
        point.y = pos.y - point.y
        return point
    }

    /**
     * Keeps yOffset equal to the view translation, since the handle positions are computed from
     * it.
     */
    override fun setTranslationY(translationY: Float) {
        this.yOffset = translationY
        super.setTranslationY(translationY)
    }

    override fun setTranslationX(translationX: Float) {
        this.xOffset = translationX
        super.setTranslationX(translationX)
    }

    override fun setRotation(rotation: Float) {
        rotationValue = rotation
        // At 0 degrees this equals snapVolume; at 45 degrees it is about 0.71 of it; where both
        // cos and sin are negative, as at 225 degrees, it is negative.
        snapAngular = snapVolume * (max(cos(Math.toRadians(rotation.toDouble())).toFloat(), sin(Math.toRadians(rotation.toDouble())).toFloat()))
        super.setRotation(rotation)
    }

    fun setRotationValue(rotationValue: Float) {
        // This adds to rotationValue, while setRotation replaces it.
        this.rotationValue += rotationValue
    }

    /**
     * Shifts the stored box origin without moving the view, unlike setTranslationX and
     * setTranslationY, which replace it and move the view.
     */
    internal fun setTranslation(translationX: Float, translationY: Float) {
        this.xOffset += translationX
        this.yOffset += translationY
    }


    /**
     * Angle in degrees, rounded, of the line from the second pointer to the first; the event must
     * carry at least two pointers.
     */
    private fun getRotation(event: MotionEvent): Int {
        val firstPoint = getRawPoint(event, 0)
        val secondPoint = getRawPoint(event, 1)

        return Math.round(Math.toDegrees(Math.atan2((firstPoint.y - secondPoint.y).toDouble(), (firstPoint.x - secondPoint.x).toDouble()))).toInt()
    }

    // Screen position of the pointer, taking the view's rotation into account
    private fun getRawPoint(ev: MotionEvent, idx: Int): PointF {
        val point = intArrayOf(0, 0)
        getLocationOnScreen(point)

        val x = ev.getX(idx)
        val y = ev.getY(idx)

        // Converts the local point to polar form and adds the view rotation to its angle before
        // returning to x and y. With x = 10, y = 0 and a 90 degree rotation, this gives (0, 10)
        // plus the view's screen location.
        val angle = Math.toDegrees(Math.atan2(y.toDouble(), x.toDouble())) + rotation
        val radius = PointF.length(x, y)

        return PointF((radius * Math.cos(Math.toRadians(angle))).toFloat() + point[0], (radius * Math.sin(Math.toRadians(angle))).toFloat() + point[1])
    }

    private fun getXVal(yValue: Float, slope: Float): Float {
        return yValue * slope
    }

    private fun getYVal(xValue: Float, slope: Float): Float {
        // A zero slope gives an infinite result, or NaN when xValue is also zero.
        return xValue / slope
    }

    /**
     * Intercept of a line through a point: with pt = 10, aval = 2 and slope = 3 this gives 4.
     */
    private fun lineFunction(pt: Float, aval: Float, slope: Float): Float {
        return pt - (aval * slope)
    }

    /**
     * Returning false leaves fling events unconsumed.
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

}
