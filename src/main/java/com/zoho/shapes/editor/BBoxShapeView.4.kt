package com.zoho.shapes.editor

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode.*
import com.zoho.shapes.util.MathUtil
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Bounding-box view that resizes a shape from one of its eight handles. All sizes here include
 * bBoxPadding on each side, so the content size is the total minus 2 * bBoxPadding.
 */
class BBoxShapeView(context: Context?, attributeSet: AttributeSet) : BBoxView(context, attributeSet) {
    /**
     * Handle that later drags continue from. It is only assigned here when a flip hands the drag
     * to the mirrored handle. Being lateinit, reading it before the first assignment throws.
     */
    private lateinit var bBoxTouchModeSR: BBoxTouchMode

    // snap resize start
    private var xOffsetSR = 0f
    private var yOffsetSR = 0f
    /**
     * Sizes applied to the box. In aspect-ratio mode the corner handles change these only through
     * the ratio-keeping branches, so they can drift from the Duplicate fields.
     */
    private var totalWidthSR = 0f
    /**
     * Raw size that follows the pointer exactly, even in aspect-ratio mode. The corner handles use
     * it to measure the real drag and to detect when the handle crosses the opposite edge.
     */
    private var totalWidthDuplicateSR = 0f
    private var totalHeightSR = 0f
    private var totalHeightDuplicateSR = 0f
    /**
     * These are toggled rather than set on every crossing, so crossing back restores the previous
     * value.
     */
    private var flipH = false
    private var flipV = false
    private var maintainAspectRatio = false
    /**
     * Only their ratio is used, as scale in handleSnapResize.
     */
    private var initialWidth=0f
    private var initialHeight=0f
    // snap resize end

    // Resizes the snap-resize box from the dragged handle, re-anchoring the offsets on the
    // opposite handle under rotation and flipping when the box is dragged past that handle.
    private fun handleSnapResize(bBoxTouchMode: BBoxTouchMode?, xOffset: Float, yOffset: Float) {
        // Angle in whole degrees. The same rounded value feeds both the point rotations and the
        // sin/cos shifts, so the two agree.
        val seenAngle = rotation.roundToInt()
        // Width over height. For example, 200 by 100 gives 2, so a width change of 10 goes with a
        // height change of 5. A zero initialHeight makes this Infinity or NaN, and that value then
        // spreads into the aspect-ratio sizes.
        val scale = initialWidth/initialHeight
        // Every handle follows the same order: capture the anchor point, change the size, shift
        // the offsets by getRotatedPosSR, then flip if the content size dropped to zero or below.
        // Any other mode, including null, leaves the box unchanged.
        when (bBoxTouchMode) {
            TOP_LEFT -> {
                // Bottom-right corner rotated about the current center. It is taken before any
                // size changes, because the first re-anchoring needs the pre-resize position.
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                val centerPointOfSwappedTouchModeSR: PointF?
                var resizeFromLeftSR = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding)
                // Content sizes before and after this drag step, as magnitudes, so a drag past the
                // opposite edge still yields a positive size. For example, content width 100 with
                // xOffset 30 gives xNew 70 and xLength -30, because moving the left edge right
                // narrows the box. Content width 20 with xOffset 30 gives xNew 10.
                var resizeFromTopSR = Math.abs(totalHeightDuplicateSR - 2 * bBoxPadding)
                var xNew = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding - xOffset)
                var yNew = Math.abs(totalHeightDuplicateSR - 2 * bBoxPadding - yOffset)

                val xLength = xNew - resizeFromLeftSR
                val yLength = yNew - resizeFromTopSR

                //snap_resize
                if (maintainAspectRatio) {
                    val lineFnA = lineFunction(resizeFromLeftSR, resizeFromTopSR,scale)
                    val lineFnB = lineFunction(xNew, yNew,scale)
                    // A negative product means lineFunction gives results of opposite sign for the
                    // sizes before and after the drag. Zero or a positive product means they share
                    // a sign, or one of them is zero.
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
                        // A zero from either call lands here. The width-led branch is taken when
                        // either result is positive.
                        lineFnMultiplied >= 0 -> {
                            //Horizontal
                            if (lineFnB > 0 || lineFnA > 0) {
                                Log.d("aspect","X - increment")
                                Log.d("aspect","______387______")
                                // Every branch changes width and height together, with height
                                // moving by the width change over scale. Content that starts at
                                // the scale ratio therefore stays at it. For example, scale 2 and
                                // xLength 10 add 10 to width and 5 to height.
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
                    // Debug output comparing scale with the content ratio actually reached.
                    Log.d("aspect", "::::$scale____${(totalWidthSR-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }

                // The raw size tracks the pointer on every path. A top-left handle shrinks the box
                // when dragged right or down, hence the negated offsets.
                totalWidthDuplicateSR+= -xOffset
                var totalWidthNew = totalWidthDuplicateSR
                totalHeightDuplicateSR+= -yOffset
                var totalHeightNew = totalHeightDuplicateSR

                // Without aspect ratio, the applied size is just the raw size.
                if (!maintainAspectRatio){
                    totalWidthSR = totalWidthNew
                    totalHeightSR = totalHeightNew
                }

                // The returned point is added to the offsets as a shift, re-anchoring them on the
                // bottom-right corner captured in rotatedValue after the size change moved the
                // center.
                centerPointOfSwappedTouchModeSR = getRotatedPosSR(BOTTOM_RIGHT, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchModeSR.x
                yOffsetSR += centerPointOfSwappedTouchModeSR.y

                // Captured after resizing but before flipping, so the second re-anchoring measures
                // against the resized box.
                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )

                // A content width of exactly zero is nudged to -1 so the check below flips it,
                // which means a box is never left at zero content width. The applied width is
                // nudged only when it also sits at zero.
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
                    // Mirrors the size about zero content, since diff is twice the negative
                    // content width. With bBoxPadding 10, a width of 15 (content -5) gives diff
                    // -10 and becomes 25 (content 5). After the nudge above, 19 becomes 21.
                    val diff = ((totalWidthDuplicateSR - 2 * bBoxPadding)*2)
                    totalWidthDuplicateSR -= diff
                    // In aspect-ratio mode the applied size was already worked out from magnitudes
                    // above, so only the raw size is mirrored here.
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

                // Second re-anchoring, against the resized box as it was before the flip.
                val centerPoint = getRotatedPosSR(BOTTOM_RIGHT, rotatedValue2)
                xOffsetSR += centerPoint.x
                yOffsetSR += centerPoint.y

                val angle = Math.toRadians(seenAngle.toDouble())

                // After a flip, the offsets move by the content width along the rotated x axis
                // (cos, sin) and by the content height along the rotated y axis (-sin, cos). At 0
                // degrees a content width of 30 adds 30 to xOffsetSR; at 90 degrees it adds 30 to
                // yOffsetSR instead.
                if (flippedH && flippedV){
                    Log.d("flip", "::topLeft -> bottomRight::")
                    yOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    yOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    // Later drags continue from the mirrored handle, so the drag direction stays
                    // consistent after the flip.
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
            TOP_RIGHT -> {
                // Bottom-left corner, captured before resizing.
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
                // Same steps as TOP_LEFT, except the width grows with xOffset because the right
                // edge is the one dragged.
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
                    Log.d("aspect", "::::$scale____${(totalWidthSR-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }

                // The raw width grows with xOffset, while the raw height still shrinks as the top
                // edge moves down.
                totalWidthDuplicateSR+= xOffset
                var totalWidthNew = totalWidthDuplicateSR
                totalHeightDuplicateSR+= -yOffset
                var totalHeightNew = totalHeightDuplicateSR

                if (!maintainAspectRatio){
                    totalWidthSR = totalWidthNew
                    totalHeightSR = totalHeightNew
                }

                // Re-anchors on the bottom-left corner.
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

                // Shifts along the rotated x axis run opposite to TOP_LEFT, because here it is the
                // right edge that crossed over.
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
            MIDDLE_LEFT -> {
                // Edge handles work on totalWidthSR directly, with no raw copy. In aspect-ratio
                // mode the height follows the width immediately.
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR/2,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                totalWidthSR += -xOffset
                var totalWidthNew = totalWidthSR
                if (maintainAspectRatio) {
                    // Height follows width over scale. For example, scale 2 and xOffset -10 add 10
                    // to width and 5 to height.
                    totalHeightSR += -xOffset/scale
                    Log.d("aspect", "::::$scale____${(totalWidthNew-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }
                val centerPointOfSwappedTouchMode = getRotatedPosSR(MIDDLE_RIGHT, rotatedValue)
                xOffsetSR += centerPointOfSwappedTouchMode.x
                yOffsetSR += centerPointOfSwappedTouchMode.y
                // This is only used if the box flips below.
                val rotatedValue2: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR,
                    yOffsetSR + totalHeightSR/2,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                var flipped = false
                // A content width of exactly zero is nudged to -1 to force a flip. The height
                // moves by 1/scale so the ratio holds.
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
                        // Height is mirrored by the same amount over scale. Since diff is
                        // negative, the height grows.
                        totalHeightSR -= diff/scale
                    }
                }
                // Unlike the corner handles, the second re-anchoring here runs only on a flip.
                if (flipped) {
                    val centerPoint = getRotatedPosSR(MIDDLE_RIGHT, rotatedValue2)
                    xOffsetSR += centerPoint.x
                    yOffsetSR += centerPoint.y
                    val angle = Math.toRadians(seenAngle.toDouble())
                    // Shift by the mirrored content width along the rotated x axis, then continue
                    // from the right-middle handle.
                    yOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR += ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.MIDDLE_RIGHT
                }
            }
            MIDDLE_RIGHT -> {
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR,
                    yOffsetSR + totalHeightSR/2,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                // Mirror of MIDDLE_LEFT: width grows with xOffset, and the left-middle point is
                // the anchor.
                totalWidthSR += xOffset
                var totalWidthNew = totalWidthSR
                if (maintainAspectRatio) {
                    totalHeightSR += xOffset/scale
                    Log.d("aspect", "::::$scale____${(totalWidthNew-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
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
                    // Opposite direction along the rotated x axis to MIDDLE_LEFT.
                    yOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    xOffsetSR -= ((totalWidthSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.MIDDLE_LEFT
                }
            }
            TOP_MIDDLE -> {
                // Bottom-middle point is the anchor. Height shrinks as the top edge moves down,
                // and in aspect-ratio mode width follows height times scale.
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
                    Log.d("aspect", "::::$scale____${(totalWidthSR-2*bBoxPadding)/(totalHeightNew-2*bBoxPadding)}::::")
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
                        // The nudge moves the width by scale so the ratio holds.
                        totalWidthSR += -1*scale
                    }
                }
                if (totalHeightSR < 2 * bBoxPadding) {
                    flipV = !flipV
                    flipped = true
                    val diff = ((totalHeightSR - 2 * bBoxPadding)*2)
                    totalHeightSR -= diff
                    if (maintainAspectRatio) {
                        // Width is mirrored by diff times scale. Since diff is negative, the width
                        // grows.
                        totalWidthSR -= diff*scale
                    }
                }
                if (flipped) {
                    val centerPoint = getRotatedPosSR(BOTTOM_MIDDLE, rotatedValue2)
                    xOffsetSR += centerPoint.x
                    yOffsetSR += centerPoint.y
                    val angle = Math.toRadians(seenAngle.toDouble())
                    // Shift by the content height along the rotated y axis (-sin, cos).
                    yOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.BOTTOM_MIDDLE
                }
            }

            BOTTOM_MIDDLE -> {
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )
                // Mirror of TOP_MIDDLE, with the top-middle point as the anchor.
                totalHeightSR+=yOffset
                var totalHeightNew = totalHeightSR
                if (maintainAspectRatio) {
                    totalWidthSR += yOffset*scale
                    Log.d("aspect", "::::$scale____${(totalWidthSR-2*bBoxPadding)/(totalHeightNew-2*bBoxPadding)}::::")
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
                    // Opposite direction along the rotated y axis to TOP_MIDDLE.
                    yOffsetSR -= ((totalHeightSR - 2 * bBoxPadding)* cos(angle).toFloat())
                    xOffsetSR += ((totalHeightSR - 2 * bBoxPadding)* sin(angle).toFloat())
                    bBoxTouchModeSR = BBoxTouchMode.TOP_MIDDLE
                }
            }
            BOTTOM_LEFT -> {
                // Top-right corner is the anchor.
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
                // Height grows with yOffset here, since the bottom edge is the one dragged.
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
                    Log.d("aspect", "::::$scale____${(totalWidthSR-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }

                // The raw width grows when the left edge moves left, and the raw height grows with
                // yOffset.
                totalWidthDuplicateSR += -xOffset
                var totalWidthNew = totalWidthDuplicateSR
                totalHeightDuplicateSR += yOffset
                var totalHeightNew = totalHeightDuplicateSR

                if (!maintainAspectRatio){
                    totalWidthSR = totalWidthNew
                    totalHeightSR = totalHeightNew
                }
                // Re-anchors on the top-right corner.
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
                    // Same zero-content nudge and mirroring as the top corner handles.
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

                // Shifts along the rotated y axis run opposite to the top handles, because the
                // bottom edge crossed over the top.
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
            BOTTOM_RIGHT -> {

                // Top-left corner is the anchor. Both sizes grow with the drag.
                val rotatedValue: PointF = MathUtil.getRotatedValue(
                    seenAngle,
                    xOffsetSR,
                    yOffsetSR,
                    xOffsetSR + totalWidthSR/2,
                    yOffsetSR + totalHeightSR/2
                )

                var resizeFromLeftSR = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding)
                var resizeFromTopSR = Math.abs(totalHeightDuplicateSR - 2 * bBoxPadding)
                // Both offsets are added, as the right and bottom edges are the ones dragged.
                var xNew = Math.abs(totalWidthDuplicateSR - 2 * bBoxPadding + xOffset)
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
                    Log.d("aspect", "::::$scale____${(totalWidthSR-2*bBoxPadding)/(totalHeightSR-2*bBoxPadding)}::::")
                }

                // Raw sizes follow the pointer directly in both axes.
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

                // Both shifts are negative along the rotated axes, the reverse of the TOP_LEFT
                // double flip.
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
}
