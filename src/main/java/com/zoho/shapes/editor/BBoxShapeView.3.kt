package com.zoho.shapes.editor

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.widget.FrameLayout
import java.util.ArrayList
import java.util.TreeMap
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

// Bounding box around a shape: snapping to grid lines, translation, scaling, layout update and drawing.
@SuppressLint("ViewConstructor")
class BBoxShapeView : BBoxView {

    private val snapVolume = 0f
    private var rotationValue: Float = 0f
    private var totalWidth: Float = 0f
    private var totalHeight: Float = 0f
    private var xOffset: Float = 0f
    private var yOffset: Float = 0f
    private var totalHeightFloat = 0f
    private var totalWidthFloat = 0f
    private var hMoveAllowance = 0f
    private var vMoveAllowance = 0f
    private var hResizeAllowance = 0f
    private var vResizeAllowance = 0f
    private var initialHeight = 0f
    private var initialWidth = 0f
    private var scale = 0f
    private var shapeLock = false
    private val paint = Paint()

    /**
     * Returns the requested move adjusted so a shape edge or center lands on a grid line, in
     * zoomed units. It also shows or hides the guide lines on the parent, which must be a
     * BboxContainer.
     */
    fun snapTranslate(left: Float, top: Float): Pair<Float, Float> {
        val angleRad = Math.toRadians(rotation.toDouble())
        // Axis-aligned extent of the rotated shape. For 100x50 at 90° it gives 50 wide and 100
        // tall; at 45° it gives about 106 each way.
        val modifiedWidth =
            (initialWidth * abs(cos(angleRad)) + initialHeight * abs(sin(angleRad))).toFloat()
        val modifiedHeight =
            (initialHeight * abs(cos(angleRad)) + initialWidth * abs(sin(angleRad))).toFloat()
        // Rotation is about the center, so the visible left edge sits (initialWidth -
        // modifiedWidth) / 2 in from the unrotated one.
        val shapeLeft =
            xOffset + getBBoxPadding() + (initialWidth - modifiedWidth) / 2 + left + hMoveAllowance
        val shapeTop =
            yOffset + getBBoxPadding() + (initialHeight - modifiedHeight) / 2 + top + vMoveAllowance

        // Edges are matched against corner lines and the center against center lines.
        val nvl1 = nearestGrid(shapeLeft, (getGridLines().cornerVLines))
        val nvl2 = nearestGrid(shapeLeft + modifiedWidth, (getGridLines().cornerVLines))
        val nvCl = nearestGrid(shapeLeft + modifiedWidth / 2, (getGridLines().centerVLines))

        val nhl1 = nearestGrid(shapeTop, (getGridLines().cornerHLines))
        val nhl2 = nearestGrid(shapeTop + modifiedHeight, (getGridLines().cornerHLines))
        val nhCl = nearestGrid(shapeTop + modifiedHeight / 2, (getGridLines().centerHLines))

        // Requested move plus the allowance of the previous snap
        val movedLeft = left + hMoveAllowance
        val movedTop = top + vMoveAllowance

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

        // No match hides the guide so a stale line is not left on screen.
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

        // movedLeft was captured with the old allowance and nearestGrid has since stored the new
        // one, so this equals left + old - new. Computing movedLeft after the snap would cancel
        // the correction.
        return Pair(
            (movedLeft - hMoveAllowance) * getITalkToZoomView().getZoomScale(),
            (movedTop - vMoveAllowance) * getITalkToZoomView().getZoomScale()
        )
    }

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
        var adjusts = 0f
        val returnVal = ArrayList<Pair<Float, Pair<Float, Float>>>()

        if (!isVertical) {
            Log.d("snapping", "_____________________")
            Log.d("snapping", "::::::$nearestVLine1::::::$offset1")
            Log.d("snapping", "::::::$nearestVLine2::::::$offset2")
            Log.d("snapping", "::::::$nearestVLine3::::::$offset3")
            Log.d("snapping", "_____________________")
        }

        if (nearestVLine3 != null) {
            adjusts = offset3 - nearestVLine3.key
            returnVal.add(Pair(nearestVLine3.key, modifiedRange(nearestVLine3.value, currentPosition)))
        }

        if (nearestVLine2 != null) {
            if (returnVal.size > 0) {
                // Lines needing the same shift can all show at once.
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

        if (nearestVLine1 != null) {
            // When resizing, a center offset is doubled before it is compared with the edge
            // offsets.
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
     * When floor and ceiling both exist, the closer one wins and a tie goes to the floor. An entry
     * is kept only if it lies within snapVolume of the offset.
     */
    private fun nearestGrid(
        offset: Float,
        treeMap: TreeMap<Float, Pair<Float, Float>>,
        snapVolume: Float = this.snapVolume
    ): Map.Entry<Float, Pair<Float, Float>>? {
        return treeMap.ceilingEntry(offset)
            .let { it2 ->
                treeMap.floorEntry(offset).let {
                    when {
                        it2 == null -> {
                            it
                        }
                        it != null -> {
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
     * Spans from the lower start to the higher end, so the guide covers both the grid line and the
     * shape.
     */
    private fun modifiedRange(
        cornerVLine2: Pair<Float, Float>,
        pointVLine2: Pair<Float, Float>
    ): Pair<Float, Float> {
        return Pair(min(cornerVLine2.first, pointVLine2.first), max(cornerVLine2.second, pointVLine2.second))
    }

    /**
     * Deltas are in zoomed units: at zoom 2 a 10 px drag moves the view by 5.
     */
    fun translate(left: Float, top: Float) {
        translationX += left / this@BBoxShapeView.getITalkToZoomView().getZoomScale()
        this.translationY += top / this@BBoxShapeView.getITalkToZoomView().getZoomScale()
    }

    fun setScale(scale: Float) {
        this.scale = scale
    }

    /**
     * The layout needs whole pixels. The float sizes keep the unrounded values.
     */
    fun updateLayoutParams() {
        val lp = FrameLayout.LayoutParams(totalWidth.roundToInt(), totalHeight.roundToInt())
        totalWidthFloat = totalWidth
        totalHeightFloat = totalHeight
        layoutParams = lp
        // This resets translation to the offsets and drops any deltas applied by translate.
        translationX = xOffset
        translationY = yOffset
        rotation = rotationValue
    }

    override fun onDraw(canvas: Canvas) {
        // The handle radius is divided by the zoom scale: radiusDisp 10 at zoom 2 draws radius 5.
        val diff = (radiusDisp / this@BBoxShapeView.getITalkToZoomView().getZoomScale())

        paint.color = Color.BLACK
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        // The box is inset by the padding on every side, so the corner handles are centered on its
        // corners.
        canvas.drawRect(
            getBBoxPadding(),
            getBBoxPadding(),
            this@BBoxShapeView.totalWidth - getBBoxPadding(),
            this@BBoxShapeView.totalHeight - getBBoxPadding(),
            paint
        )
        paint.style = Paint.Style.FILL
        // Locked shapes draw their handles gray.
        if (!shapeLock) {
            paint.color = Color.parseColor("#01579B")
        } else {
            paint.color = Color.GRAY
        }
        canvas.drawCircle(getBBoxPadding(), getBBoxPadding(), diff / 1, paint)
        canvas.drawCircle(
            this@BBoxShapeView.totalWidth - getBBoxPadding(),
            getBBoxPadding(),
            diff / 1,
            paint
        )
        canvas.drawCircle(
            this@BBoxShapeView.totalWidth - getBBoxPadding(),
            this@BBoxShapeView.totalHeight - getBBoxPadding(),
            diff / 1,
            paint
        )
        canvas.drawCircle(
            getBBoxPadding(),
            this@BBoxShapeView.totalHeight - getBBoxPadding(),
            diff / 1,
            paint
        )
        // Middle handles on the top and bottom edges only when the box is wide enough
        if (this@BBoxShapeView.totalWidth >= 4 * getBBoxPadding()) {

            canvas.drawCircle(
                (this@BBoxShapeView.totalWidth) / 2,
                this@BBoxShapeView.totalHeight - getBBoxPadding(),
                diff / 1,
                paint
            )
            canvas.drawCircle(
                (this@BBoxShapeView.totalWidth) / 2,
                getBBoxPadding(),
                diff / 1,
                paint
            )
        }
        // Middle handles on the left and right edges only when the box is tall enough
        if (this@BBoxShapeView.totalHeight >= 4 * getBBoxPadding()) {
            canvas.drawCircle(
                getBBoxPadding(),
                (this@BBoxShapeView.totalHeight) / 2,
                diff / 1,
                paint
            )
            canvas.drawCircle(
                this@BBoxShapeView.totalWidth - getBBoxPadding(),
                (this@BBoxShapeView.totalHeight) / 2,
                diff / 1,
                paint
            )
        }

    }

    /**
     * The shape size excludes the padding on both sides. snapTranslate reads these values, so call
     * this after the total size is set.
     */
    fun setInitialDimen() {
        initialWidth = totalWidth - 2 * getBBoxPadding()
        initialHeight = totalHeight - 2 * getBBoxPadding()
    }
}
