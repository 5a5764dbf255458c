/*
 * Computes the geometry of an image selection overlay: eight resize hotspots at the corners and
 * edge midpoints, a rotate handle a fixed distance above the top edge, and their touch boxes. The
 * points are placed on the unrotated rectangle and then turned by an angle in degrees about a
 * pivot with android.graphics.Matrix; positive angles turn clockwise on screen. The touch boxes
 * stay axis-aligned squares centered on the turned points. Other helpers give the bounds of a
 * rotated rectangle.
 */
package com.zoho.writer.editor.utils

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import kotlin.Pair
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

object ImageOverlayUtils {

    /**
     * This is half the side of the rotate handle's touch square, so the square is 160 by 160.
     */
    val hotspotTouchRegionSize = 80f
    val hotspotPointUISize = 40f
    /**
     * The gap between the midpoint of the top edge and the rotate handle.
     */
    val ROTATE_HANDLE_DISTANE = 150f

    val mainRect = RectF(700f,3000f,2000.3125f,5000.00f)


    /**
     * Calculates the rotatehandler line
     *
     */
    fun calculateRotatehandlerLinePoint(mainRect: RectF): RectF {
        // The result encodes a vertical segment, not a normalized box, so bottom is less than top.
        // For left 700, right 2000.3125 and top 3000, it runs from (1350.15625, 3000) to
        // (1350.15625, 2850).
        val centerTopX = (mainRect.left + mainRect.right) / 2
        val centerTopY = mainRect.top

        return RectF(centerTopX, centerTopY, centerTopX, mainRect.top - ROTATE_HANDLE_DISTANE)
    }

    /**
     * Return the RectF after applying the angle to the RectF
     *
     */
    fun getBoundingRectAfterRotation(originalRect: RectF, rotationAngle: Float): RectF {
        val centerX = originalRect.centerX()
        val centerY = originalRect.centerY()

        // Edge offsets relative to the center
        val left = originalRect.left - centerX
        val top = originalRect.top - centerY
        val right = originalRect.right - centerX
        val bottom = originalRect.bottom - centerY

        // The corners are turned with the same matrix as Matrix.setRotate. Example: a 100 by 50
        // rectangle at 90 degrees maps corner offset (50, 25) to (-25, 50), so the result is 50
        // wide and 100 tall around the same center.
        val radians = Math.toRadians(rotationAngle.toDouble()).toFloat()
        val cosA = cos(radians)
        val sinA = sin(radians)

        // Rotate all four corners
        val x1 = left * cosA - top * sinA
        val y1 = left * sinA + top * cosA
        val x2 = right * cosA - bottom * sinA
        val y2 = right * sinA + bottom * cosA
        val x3 = right * cosA - top * sinA
        val y3 = right * sinA + top * cosA
        val x4 = left * cosA - bottom * sinA
        val y4 = left * sinA + bottom * cosA

        // Find the box spanned by the four rotated corners
        val newLeft = min(min(x1, x2), min(x3, x4))
        val newRight = max(max(x1, x2), max(x3, x4))
        val newTop = min(min(y1, y2), min(y3, y4))
        val newBottom = max(max(y1, y2), max(y3, y4))

        // Calculate the new bounding rect
        return RectF(
            centerX + newLeft,
            centerY + newTop,
            centerX + newLeft + (newRight - newLeft),
            centerY + newTop + (newBottom - newTop)
        )
    }


    /**
     * Calculates the rotatehandler circle center point
     *
     */
    fun calculateRotatehandlerCirclePoint(mainRect: RectF): PointF {
        // This is the far end of the handle line, 150 above the top center, with no rotation
        // applied.
        val centerTopX = (mainRect.left + mainRect.right) / 2
        val centerTopY = mainRect.top

        return PointF(centerTopX, mainRect.top - ROTATE_HANDLE_DISTANE)
    }

    /**
     * Calculates the rotatehandler touch region
     *
     */
    fun calculateRotateHandlerCircleRegion(mainRect: RectF): RectF {
        // The square is centered on the unrotated handle point.
        val startPoint = calculateRotatehandlerCirclePoint(mainRect)

        return RectF(
            startPoint.x - hotspotTouchRegionSize,
            startPoint.y - hotspotTouchRegionSize,
            startPoint.x + hotspotTouchRegionSize,
            startPoint.y + hotspotTouchRegionSize
        )
    }


    /**
     * Like calculateRotateHandlerCircleRegion, but the handle point is first turned about
     * (mCenterX, mCenterY); the square itself is not turned.
     */
    fun calculateRotateHandlerCircleRegiontouch(mainRect: RectF,angle: Float,mCenterX :Float ,mCenterY :Float): RectF {
        val startPoint = calculateRotatehandlerCirclePoint(mainRect)

        // A zero angle skips the matrix and gives the same box as
        // calculateRotateHandlerCircleRegion.
        if(angle == 0f){
            return RectF(
                startPoint.x - hotspotTouchRegionSize,
                startPoint.y - hotspotTouchRegionSize,
                startPoint.x + hotspotTouchRegionSize,
                startPoint.y + hotspotTouchRegionSize
            )
        }

        // Example: for x 0 to 100 and y 200 to 300 the handle is (50, 50). Turning it 90 degrees
        // about (50, 250) moves it to (250, 250), so the box spans 170 to 330 on both axes.
        val matrix = Matrix()
        matrix.setRotate(angle, mCenterX, mCenterY)


        val point = floatArrayOf(startPoint.x, startPoint.y)
        matrix.mapPoints(point)
        return RectF(
            point[0] - hotspotTouchRegionSize,
            point[1]  - hotspotTouchRegionSize,
            point[0] + hotspotTouchRegionSize,
            point[1]  + hotspotTouchRegionSize
        )
    }


    /**
     * get all the 8 Hotspot touch region Rect of the image
     *
     */
    fun calculateHotspotTouchRegion(mainRect: RectF,rectSize: Float,angle: Float,mCenterX :Float ,mCenterY :Float): ArrayList<RectF> {
        // The output order is top-left, top-center, top-right, center-left, center-right,
        // bottom-left, bottom-center, bottom-right, the same as calculateHotspots, so an index
        // names the same handle in both lists. The pivot is the caller's, not necessarily the
        // rectangle's center.
        val hotspotsList = arrayListOf<RectF>()
        val left = mainRect.left
        val top = mainRect.top
        val right = mainRect.right
        val bottom = mainRect.bottom
        val centerX = (mainRect.left + mainRect.right) / 2
        val centerY = (mainRect.top + mainRect.bottom) / 2


        //Top Left
        val touchRegionpoint1 = calculateTransformPoint(PointF(left,top),angle,mCenterX,mCenterY)
        hotspotsList.add(RectF(
            touchRegionpoint1.x - rectSize,
            touchRegionpoint1.y - rectSize,
            touchRegionpoint1.x + rectSize,
            touchRegionpoint1.y + rectSize
        ))
        //Top Center
        val touchRegionpoint2 = calculateTransformPoint(PointF(centerX,top),angle,mCenterX,mCenterY)
        hotspotsList.add(RectF(
            touchRegionpoint2.x - rectSize,
            touchRegionpoint2.y  - rectSize,
            touchRegionpoint2.x + rectSize,
            touchRegionpoint2.y  + rectSize
        ))
        //Top Right
        val touchRegionpoint3 = calculateTransformPoint(PointF(right,top),angle,mCenterX,mCenterY)
        hotspotsList.add(RectF(
            touchRegionpoint3.x - rectSize,
            touchRegionpoint3.y  - rectSize,
            touchRegionpoint3.x + rectSize,
            touchRegionpoint3.y  + rectSize
        ))

        //Center Left
        val touchRegionpoint4 = calculateTransformPoint(PointF(left,centerY),angle,mCenterX,mCenterY)
        hotspotsList.add(RectF(
            touchRegionpoint4.x - rectSize,
            touchRegionpoint4.y  - rectSize,
            touchRegionpoint4.x + rectSize,
            touchRegionpoint4.y  + rectSize
        ))

        //Center Right
        val touchRegionpoint5 = calculateTransformPoint(PointF(right,centerY),angle,mCenterX,mCenterY)
        hotspotsList.add(RectF(
            touchRegionpoint5.x - rectSize,
            touchRegionpoint5.y  - rectSize,
            touchRegionpoint5.x + rectSize,
            touchRegionpoint5.y  + rectSize
        ))

        //Bottom Left
        val touchRegionpoint6 = calculateTransformPoint(PointF(left,bottom),angle,mCenterX,mCenterY)
        hotspotsList.add(RectF(
            touchRegionpoint6.x - rectSize,
            touchRegionpoint6.y  - rectSize,
            touchRegionpoint6.x + rectSize,
            touchRegionpoint6.y  + rectSize
        ))

        //Bottom Center
        val touchRegionpoint7 = calculateTransformPoint(PointF(centerX,bottom),angle,mCenterX,mCenterY)
        hotspotsList.add(RectF(
            touchRegionpoint7.x - rectSize,
            touchRegionpoint7.y  - rectSize,
            touchRegionpoint7.x + rectSize,
            touchRegionpoint7.y  + rectSize
        ))

        //Bottom Right
        val touchRegionpoint8 = calculateTransformPoint(PointF(right,bottom),angle,mCenterX,mCenterY)
        hotspotsList.add(RectF(
            touchRegionpoint8.x - rectSize,
            touchRegionpoint8.y  - rectSize,
            touchRegionpoint8.x + rectSize,
            touchRegionpoint8.y  + rectSize
        ))

        return hotspotsList
    }

    /**
     * get all the 8 Square of the image
     *
     */
    fun calculateHotspots(mainRect: RectF, rectSize: Float): ArrayList<RectF> {
        // The unrotated form of calculateHotspotTouchRegion: squares of side 2 * rectSize on the
        // same eight points, in the same order.
        val hotspotsList = arrayListOf<RectF>()
        val left = mainRect.left
        val top = mainRect.top
        val right = mainRect.right
        val bottom = mainRect.bottom
        val centerX = (mainRect.left + mainRect.right) / 2
        val centerY = (mainRect.top + mainRect.bottom) / 2

        hotspotsList.add(RectF(
            left - rectSize,
            top - rectSize,
            left + rectSize,
            top + rectSize
        ))

        hotspotsList.add(RectF(
            centerX - rectSize,
            top - rectSize,
            centerX + rectSize,
            top + rectSize
        ))

        hotspotsList.add(RectF(
            right - rectSize,
            top - rectSize,
            right + rectSize,
            top + rectSize
        ))

        hotspotsList.add(RectF(
            left - rectSize,
            centerY - rectSize,
            left + rectSize,
            centerY + rectSize
        ))

        hotspotsList.add(RectF(
            right - rectSize,
            centerY - rectSize,
            right + rectSize,
            centerY + rectSize
        ))

        hotspotsList.add(RectF(
            left - rectSize,
            bottom - rectSize,
            left + rectSize,
            bottom + rectSize
        ))

        hotspotsList.add(RectF(
            centerX - rectSize,
            bottom - rectSize,
            centerX + rectSize,
            bottom + rectSize
        ))

        hotspotsList.add(RectF(
            right - rectSize,
            bottom - rectSize,
            right + rectSize,
            bottom + rectSize
        ))


        return hotspotsList
    }

    /**
     * Example: (10, 0) turned 90 degrees about the origin becomes (0, 10).
     */
    fun calculateTransformPoint(pointF:PointF,angle: Float,mCenterX :Float ,mCenterY :Float):PointF{
        val matrix = Matrix()
        matrix.setRotate(angle, mCenterX, mCenterY)
        val newpoint = floatArrayOf(pointF.x, pointF.y)
        matrix.mapPoints(newpoint)
        return PointF(newpoint[0],newpoint[1])
    }

    /**
     * mapRect stores the axis-aligned bounds of the turned corners, so this matches
     * getBoundingRectAfterRotation for the same angle. The copy leaves the input unchanged.
     */
    fun calculateTransFormRectF(rectF: RectF, angle: Float): RectF {
        val matrix = Matrix()
        val transformedRect = RectF(rectF)

        matrix.setRotate(angle, rectF.centerX(), rectF.centerY())

        matrix.mapRect(transformedRect)
        return transformedRect
    }

    fun calculateNewCenterAfterRotation(mainRect: RectF, angle: Float): Pair<Float, Float> {
        val centerX = mainRect.centerX()
        val centerY = mainRect.centerY()

        // 360 - angle turns the corners by -angle about the rectangle's own center. The opposite
        // corners stay mirrored about that center, so the returned pair equals mainRect's center
        // apart from float rounding.
        val corner1 = PointF(mainRect.left, mainRect.top)
        val corner2 = PointF(mainRect.right, mainRect.bottom)

        // Rotate the corners
        val transformedCorner1 = calculateTransformPoint(corner1, 360f - angle, centerX, centerY)
        val transformedCorner2 = calculateTransformPoint(corner2, 360f - angle, centerX, centerY)

        // Calculate new center
        val newRect = RectF(transformedCorner1.x, transformedCorner1.y, transformedCorner2.x, transformedCorner2.y)
        val newCenterX = newRect.centerX()
        val newCenterY = newRect.centerY()

        return Pair(newCenterX,newCenterY)
    }



}
