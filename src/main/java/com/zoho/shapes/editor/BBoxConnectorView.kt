/*
 * Draws an editable overlay over a connector shape and turns touches on it into new connector
 * geometry. render runs from init and from reRender: it sizes a frame from the transform and any
 * out-of-range modifiers, places head, tail and modifier handles, and rotates and flips them about
 * the frame centre. It then shifts the handles and a copy of the connector path to fit inside the
 * view, and sets the view's translation and layout size. dispatchTouchEvent picks a mode on
 * ACTION_DOWN, and onTouchEvent passes later moves to handleMove, which rewrites the transform
 * through updateTransform or one modifier through updateModifier. Each change is reported to the
 * BBoxEventListener, which those paths dereference with !!, and nothing here calls render again
 * unless reRender is used.
 */
package com.zoho.shapes.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.Pair
import android.view.MotionEvent
import android.widget.FrameLayout

import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode.DRAG
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode.HEADEND_POINT
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode.MODIFIER_FIRST
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode.MODIFIER_SECOND
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode.MODIFIER_THIRD
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode.NONE
import com.zoho.shapes.editor.BBoxView.BBoxTouchMode.TAILEND_POINT
import com.zoho.shapes.editor.perceiver.BBoxEventListener
import com.zoho.shapes.view.ConnectorView

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Constructor arguments go straight to render; shapeID, gridLines and iTalkToZoomView are passed
 * to the base view.
 */
class BBoxConnectorView(
    context: Context,
    modifierList: ArrayList<Float>,
    transform: Transform,
    handles: ArrayList<PointF>?,
    fillPaths: ArrayList<Path>,
    padding: Pair<Float, Float>,
    scale: Float,
    shapeID: String,
    gridLines: GridLines,
    snapVolume: Float,
    iTalkToZoomView: ITalkToZoomView
) : BBoxView(context, shapeID, gridLines, iTalkToZoomView) {
    private val paint = Paint()
    private lateinit var path: Path
    /**
     * Frame size in view units: the model width and height from the transform multiplied by scale.
     */
    private var width = 0f
    private var height = 0f
    /**
     * Handle positions in this view's local coordinates, keyed by the touch mode each handle
     * starts. Head and tail are always present after render; modifier entries exist only for one
     * to three handles.
     */
    private lateinit var touchModePointFMap: MutableMap<BBoxTouchMode, FloatArray>
    private var bBoxTouchMode: BBoxTouchMode? = null
    /**
     * Raw screen position of the previous touch event, used by handleMove to get the delta since
     * that event.
     */
    private var initX = 0f
    private var initY = 0f
    /**
     * Frame covering the connector plus any modifier overhang; after transformAndTranslate it is
     * the rotated bounds moved to (bBoxPadding, bBoxPadding).
     */
    private lateinit var box: RectF
    private var bBoxEventListener: BBoxEventListener? = null
    internal lateinit var transform: Transform
    /**
     * How far the rotated frame reached left of or above the origin (0 when it did not).
     * offSetPoint then adds bBoxPadding, and getTransformMatrix adds the result to the path
     * offset.
     */
    private var diffX = 0f
    private var diffY = 0f
    /**
     * Offset added to the copied connector path so it lines up with the handles.
     */
    private lateinit var connPathPadding: Pair<Float, Float>
    /**
     * The list passed to render is kept by reference, so modifier edits in handleMove write into
     * it unless it was empty and replaced.
     */
    private lateinit var modifierList:ArrayList<Float>
    private var scale = 1f

    /**
     * render runs first because the lateinit fields it sets are read by onDraw and the touch
     * handlers.
     */
    init {
        render(
            modifierList, transform, handles, fillPaths, padding, scale
        )
        setWillNotDraw(false)
        paint.isDither = true
        paint.isAntiAlias = true
    }

    /**
     * Rebuilds all geometry from scratch. setFrame, setTouchPoints and transformAndTranslate must
     * run in this order because each reads what the previous one left in box and
     * touchModePointFMap.
     */
    private fun render(
        modifierList: ArrayList<Float>,
        transform: Transform,
        handles: ArrayList<PointF>?,
        fillPaths: ArrayList<Path>,
        padding: Pair<Float, Float>,
        scale: Float
    ) {
        this.scale = scale
        this.transform = transform
        width = transform.dim.width * scale
        height = transform.dim.height * scale
        // Only the first fill path is copied, so fillPaths must hold at least one path; the copy
        // is later moved in place while the caller's path stays as it was.
        path = Path().apply {
            set(fillPaths[0])
        }
        connPathPadding = padding
        this.modifierList = modifierList
        // A null handles list gives 0, so no modifier can widen the frame.
        setFrame(handles?.size ?: 0)
        setTouchPoints(handles)
        transformAndTranslate()
    }

    /**
     * Re-reads modifiers, transform, handles, paths, padding and scale from the connector view
     * after it changed; the modifier list is copied into a new ArrayList here.
     */
    fun reRender(view: ConnectorView) {
        render(
            ArrayList(view.connector.props.geom.preset.modifiersList),
            view.connector.props.transform,
            view.handles,
            view.fillPaths,
            view.pathPadding,
            view.scale
        )
    }

    /**
     * Grows the frame where modifiers lie outside 0..1. Even indexes are fractions of width and
     * push the right or left edge; odd ones are fractions of height and push the top or bottom.
     * Only the first numOfModifier entries are read. Example, width 100, height 50: 1.5 at index 0
     * moves right to 150, -0.2 at index 1 moves top to -10, and 1.3 at index 1 adds 0.3 × 50 = 15
     * to bottom.
     */
    private fun setFrame(numOfModifier: Int) {
        box = RectF(0f, 0f, width, height)
        if (!modifierList.isNullOrEmpty()) {
            for (i in 0 until numOfModifier) {
                if (i % 2 == 0) {
                    val second = modifierList[i] * width
                    if (modifierList[i] > 1) {
                        box.right = if (box.right > second) box.right else second
                    } else if (modifierList[i] < 0) {
                        box.left = if (box.left < second) box.left else second
                    }
                } else {
                    // For values above 1 only the part beyond the edge counts, so 1.3 gives 0.3.
                    val modifierValue3 =
                        if (modifierList[i] > 1) modifierList[i] - 1 else modifierList[i]
                    val modValue3 = abs(modifierValue3) * height
                    if (modifierList[i] < 0) {
                        box.top -= modValue3
                    } else if (modifierList[i] > 1) {
                        box.bottom += modValue3
                    }
                }
            }
        }
    }

    /**
     * Head starts at the frame's top-left and tail at its bottom-right, before rotation or flips.
     * A handles list of size 1 to 3 adds that many modifier entries in order; any other size adds
     * none.
     */
    private fun setTouchPoints(handles: ArrayList<PointF>?) {
        touchModePointFMap = HashMap()
        var firstPoint = PointF(0f, 0f)
        var secondPoint = PointF(width, height)
        touchModePointFMap[HEADEND_POINT] = floatArrayOf(firstPoint.x, firstPoint.y)
        touchModePointFMap[TAILEND_POINT] = floatArrayOf(secondPoint.x, secondPoint.y)

        handles?.let { points ->
            when (points.size) {
                1 -> {
                    firstPoint = points[0]
                    touchModePointFMap[MODIFIER_FIRST] = floatArrayOf(firstPoint.x, firstPoint.y)
                }
                2 -> {
                    firstPoint = points[0]
                    secondPoint = points[1]
                    touchModePointFMap[MODIFIER_SECOND] = floatArrayOf(secondPoint.x, secondPoint.y)
                    touchModePointFMap[MODIFIER_FIRST] = floatArrayOf(firstPoint.x, firstPoint.y)
                }
                3 -> {
                    firstPoint = points[0]
                    secondPoint = points[1]
                    val thirdPoint = points[2]
                    touchModePointFMap[MODIFIER_THIRD] =
                        floatArrayOf(thirdPoint.x, thirdPoint.y)
                    touchModePointFMap[MODIFIER_SECOND] =
                        floatArrayOf(secondPoint.x, secondPoint.y)
                    touchModePointFMap[MODIFIER_FIRST] = floatArrayOf(firstPoint.x, firstPoint.y)
                }
            }
        }
    }

    /**
     * Puts the frame and handles into screen orientation and positions the view. Rotation and flip
     * are applied about the frame centre, the view is translated so the model position lands
     * bBoxPadding inside it, and the layout is sized to the rotated frame plus padding on each
     * side.
     */
    private fun transformAndTranslate() {
        val transformMatrix: Matrix = getTransformMatrix(
            rotate = true, flip = true, translatePadding = false
        )
        // mapRect replaces the box with the axis-aligned bounds of the rotated and flipped
        // rectangle, which can reach into negative coordinates.
        transformMatrix.mapRect(box)

        touchModePointFMap.keys.forEach {
            transformMatrix.mapPoints(touchModePointFMap[it])
        }

        // Keeps only the negative overhang: left -25 and top 10 give diffX 25 and diffY 0.
        diffX = box.left
        diffY = box.top
        if (diffX >= 0 && diffY >= 0) {
            diffX = 0f
            diffY = 0f
        } else if (diffX < 0 && diffY >= 0) {
            diffX = abs(diffX)
            diffY = 0f
        } else if (diffX >= 0 && diffY < 0) {
            diffX = 0f
            diffY = abs(diffY)
        } else {
            diffX = abs(diffX)
            diffY = abs(diffY)
        }

        // Moving the view left and up by the overhang keeps rotated content that sits above or
        // left of the model position inside the view.
        translationX = transform.pos.left * scale - bBoxPadding - diffX
        translationY = transform.pos.top * scale - bBoxPadding - diffY

        // The frame now starts at the padding inside the view, whatever its rotated origin was.
        box.offsetTo(bBoxPadding, bBoxPadding)

        // offSetPoint must run before offSetPath, because it adds box.left and box.top (now
        // bBoxPadding) into diffX and diffY, which getTransformMatrix uses to offset the path.
        // offSetView runs last because it measures the moved path.
        offSetPoint()
        offSetPath()
        offSetView()
        // Rounded to whole pixels: the view is the frame plus bBoxPadding on every side.
        layoutParams = FrameLayout.LayoutParams(
            (box.width() + 2 * bBoxPadding).roundToInt(),
            (box.height() + 2 * bBoxPadding).roundToInt()
        )
    }

    /**
     * If the moved path's bounds spill outside the view's own area, shifts the view by the path's
     * left and top minus bBoxPadding. It then moves the handles and path back by the same amount,
     * so nothing moves on screen but the path's top-left now sits at the padding.
     */
    private fun offSetView() {
        val bounds = RectF().also {
            path.computeBounds(it, true)
        }

        val viewBound =
            RectF(0f, 0f, box.width() + 2 * bBoxPadding, box.height() + 2 * bBoxPadding)

        if (!viewBound.contains(bounds)) {

            var dx = bounds.left - bBoxPadding
            var dy = bounds.top - bBoxPadding

            translationX += dx
            translationY += dy

            touchModePointFMap.keys.forEach {
                val touchPointF = touchModePointFMap[it]
                touchPointF!![0] -= dx
                touchPointF[1] -= dy
            }
            val matrix = getTransformMatrix(false, false)
            matrix.postTranslate(-dx, -dy)
            path.transform(matrix)
        }
    }

    /**
     * Called with rotate and flip false, so this only translates the path by connPathPadding plus
     * diffX and diffY; the path is not rotated here.
     */
    private fun offSetPath() {
        val matrix = getTransformMatrix(translatePadding = true)
        path.transform(matrix)
    }

    /**
     * preRotate and preScale build rotation × flip, so when a point is mapped the flip about the
     * frame centre is applied before the rotation; the padding translation is added after both.
     */
    private fun getTransformMatrix(
        rotate: Boolean = false,
        flip: Boolean = false,
        translatePadding: Boolean = false
    ): Matrix {
        val pivotx = width / 2
        val pivoty = height / 2
        val matrix = Matrix()
        if (rotate) {
            matrix.preRotate(transform.rotate.toFloat(), pivotx, pivoty)
        }
        if (flip) {
            matrix.preScale(
                if (transform.fliph) -1f else 1f,
                if (transform.flipv) -1f else 1f,
                pivotx, pivoty
            )
        }
        if (translatePadding) {
            matrix.postTranslate(
                connPathPadding.first + diffX,
                connPathPadding.second + diffY
            )
        }
        return matrix
    }

    /**
     * Shifts every handle by the overhang plus the frame's new origin. Example: diffX 25 with
     * bBoxPadding 20 moves each handle right by 45, and diffX stays 45 for the path offset.
     */
    private fun offSetPoint() {
        diffX += box.left
        diffY += box.top
        touchModePointFMap.keys.forEach {
            val touchPointF = touchModePointFMap[it]
            touchPointF!![0] += diffX
            touchPointF[1] += diffY
        }
    }

    /**
     * Strokes the connector path in translucent blue with the stroke width set to the handle
     * radius, then fills a circle at each handle. The radius is divided by zoomScale, so it
     * shrinks as the zoom grows.
     */
    override fun onDraw(canvas: Canvas) {
        val radius = radiusDisp / iTalkToZoomView.zoomScale
        paint.color = Color.BLACK
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.color = Color.argb(100, 0, 100, 200)
        paint.strokeWidth = radius
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#01579B")
        touchModePointFMap.keys.forEach {
            val point = touchModePointFMap[it]
            canvas.drawCircle(point!![0], point[1], radius, paint)
        }
        // Asks for another draw every time, so onDraw keeps running while the view is shown.
        invalidate()
    }

    fun setBBoxEventListener(bBoxListener: BBoxEventListener) {
        this.bBoxEventListener = bBoxListener
    }

    /**
     * xper and yper are the raw-pixel move since the previous event as a fraction of the frame
     * size, with 1 used for a zero size. updateTransform multiplies them back, so only the zoom
     * division changes the delta. Only endpoint and modifier modes act here; DRAG, NONE and null
     * do nothing.
     */
    private fun handleMove(motionEvent: MotionEvent) {
        val xper = (motionEvent.rawX - initX) / (if (width != 0f) width else 1f)
        val yper = (motionEvent.rawY - initY) / (if (height != 0f) height else 1f)
        bBoxTouchMode?.let {
            when (it) {
                HEADEND_POINT, TAILEND_POINT -> {
                    updateTransform(it, xper, yper)
                }
                MODIFIER_FIRST -> {
                    // An empty or missing list becomes a one-entry list so that index 0 exists.
                    if (modifierList.isNullOrEmpty()) {
                        modifierList = arrayListOf()
                        modifierList.add(0, 0f)
                    }

                    modifierList[0] = updateModifier(motionEvent, 0)
                    bBoxEventListener!!.onBBoxConnectorModified(
                        shapeID,
                        transform,
                        modifierList
                    )
                }
                MODIFIER_SECOND -> {
                    // Creates the missing indexes up to 1 so this modifier can be written.
                    while (modifierList.size <= 1) modifierList.add(0f)
                    modifierList[1] = updateModifier(motionEvent, 1)
                    bBoxEventListener!!.onBBoxConnectorModified(
                        shapeID,
                        transform,
                        modifierList
                    )
                }
                MODIFIER_THIRD -> {
                    // Creates the missing indexes up to 2 so this modifier can be written.
                    while (modifierList.size <= 2) modifierList.add(0f)
                    modifierList[2] = updateModifier(motionEvent, 2)
                    bBoxEventListener!!.onBBoxConnectorModified(
                        shapeID,
                        transform,
                        modifierList
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Copies the transform with only the non-null parts replaced, stores it in the transform field
     * and returns it. Each array is read as [x, y] or [width, height].
     */
    private fun setTransform(
        pos: FloatArray?, dim: FloatArray?, flipxy: BooleanArray?
    ): Transform {
        transform = transform.toBuilder().apply {
            if (dim != null) {
                dimBuilder.setWidth(dim[0])
                dimBuilder.height = dim[1]
            }
            if (flipxy != null) {
                fliph = flipxy[0]
                flipv = flipxy[1]
            }
            if (pos != null) {
                posBuilder.left = pos[0]
                posBuilder.top = pos[1]
            }
        }.build()
        return transform
    }

    /**
     * Applies a screen move of a handle or of the whole connector to the transform. diff starts as
     * the screen delta divided by zoom; for endpoints it is divided by scale before it changes
     * model position and size. relTailPos and relHeadPos give the tail relative to the head and
     * the reverse, and their signs choose whether width and height grow or shrink and whether the
     * left or top edge moves. The listener is called at the end for every mode.
     */
    fun updateTransform(bBox_touch_mode: BBoxTouchMode, xper: Float, yper: Float) {
        bBoxTouchMode = bBox_touch_mode
        // Example: xper 0.15 on a 200-wide frame at zoom 1.5 gives 0.15 × 200 / 1.5 = 20.
        val diff = floatArrayOf(
            xper * (if (width != 0f) width else 1f) / iTalkToZoomView.zoomScale,
            yper * (if (height != 0f) height else 1f) / iTalkToZoomView.zoomScale
        )
        val pos = floatArrayOf(transform.pos.left, transform.pos.top)
        val dim = floatArrayOf(transform.dim.width, transform.dim.height)
        val flipXY = booleanArrayOf(transform.fliph, transform.flipv)

        val relTailPos = floatArrayOf(0f, 0f).apply {
            val tailEnd = touchModePointFMap[TAILEND_POINT]!!
            val headEnd = touchModePointFMap[HEADEND_POINT]!!
            this[0] = tailEnd[0] - headEnd[0]
            this[1] = tailEnd[1] - headEnd[1]
        }

        val relHeadPos = floatArrayOf(0f, 0f).apply {
            val tailEnd = touchModePointFMap[TAILEND_POINT]!!
            val headEnd = touchModePointFMap[HEADEND_POINT]!!
            this[0] = headEnd[0] - tailEnd[0]
            this[1] = headEnd[1] - tailEnd[1]
        }
        when (bBox_touch_mode) {
            TAILEND_POINT -> {
                // setRotate adds 180 − rotate, so any angle that is not a quarter turn becomes
                // exactly 180 (30 + 150 = 180) and is reported. Later steps handle only 0, 90, 180
                // and 270.
                if (transform.rotate != 0 && transform.rotate != 180 && transform.rotate != 90 && transform.rotate != 270) {
                    setRotate(180f - transform.rotate)
                }

                // The tail would cross the head on an axis. rePosition collapses that dimension at
                // the head and leaves in diff only the part past it, so the relative position
                // restarts at 0. A component that starts or ends at exactly 0 also counts, since
                // signum(0) is 0.
                if ((Math.signum(relTailPos[0]) != Math.signum(relTailPos[0] + diff[0])) ||
                    (Math.signum(relTailPos[1]) != Math.signum(relTailPos[1] + diff[1]))
                ) {
                    val reP = rePosition(pos, dim, relTailPos, diff)
                    if (reP[0])
                        relTailPos[0] = 0f
                    if (reP[1])
                        relTailPos[1] = 0f
                }

                // From here on diff is in model units.
                diff[0] /= scale
                diff[1] /= scale
                relTailPos[0] += diff[0]
                relTailPos[1] += diff[1]

                // On quarter turns, screen x and y map to model height and width, so the delta is
                // swapped and the position corrected before the size changes.
                if (transform.rotate == 90) {
                    swapDiff(diff)
                    handelRotation(pos, relTailPos, diff)
                } else if (transform.rotate == 270) {
                    swapDiff(diff)
                    handelRotation(pos, relTailPos, diff)
                }
                // Example at rotate 0 and scale 1: tail at (-100, 50) from head, moved by (-10,
                // 0), gives relTailPos (-110, 50). Width grows by 10 and the left edge moves 10 to
                // the left, so the head stays put.
                if (relTailPos[0] >= 0 && relTailPos[1] >= 0) {
                    dim[0] += diff[0]
                    dim[1] += diff[1]
                } else if (relTailPos[0] < 0 && relTailPos[1] >= 0) {
                    dim[0] -= diff[0]
                    dim[1] += diff[1]
                    pos[0] += diff[0]
                } else if (relTailPos[0] >= 0 && relTailPos[1] < 0) {
                    dim[0] += diff[0]
                    dim[1] -= diff[1]
                    pos[1] += diff[1]
                } else if (relTailPos[0] < 0 && relTailPos[1] < 0) {
                    dim[0] -= diff[0]
                    dim[1] -= diff[1]
                    pos[0] += diff[0]
                    pos[1] += diff[1]
                }
                // Sizes are kept non-negative; which end is which is carried by the flips instead.
                dim[0] = abs(dim[0])
                dim[1] = abs(dim[1])
                // Flips come from the final tail quadrant, and rotate is now one of 0, 90, 180 or
                // 270.
                getFlips(transform.rotate, flipXY, relTailPos)
                setTransform(pos, dim, flipXY)
            }
            // Same steps as the tail branch, with the head as the moving end. relTailPos and
            // relHeadPos move in opposite directions, and the quadrant of the head relative to the
            // tail chooses the size and position updates.
            HEADEND_POINT -> {
                if (transform.rotate != 0 && transform.rotate != 180 && transform.rotate != 90 && transform.rotate != 270) {
                    setRotate(180f - transform.rotate)
                }

                if ((Math.signum(relHeadPos[0]) != Math.signum(relHeadPos[0] + diff[0])) ||
                    (Math.signum(relHeadPos[1]) != Math.signum(relHeadPos[1] + diff[1]))
                ) {
                    // A crossing clears the matching component of both relative positions.
                    val reP = rePosition(pos, dim, relHeadPos, diff)
                    if (reP[0]) {
                        relTailPos[0] = 0f
                        relHeadPos[0] = 0f
                    }
                    if (reP[1]) {
                        relHeadPos[1] = 0f
                        relTailPos[1] = 0f
                    }
                }

                diff[0] /= scale
                diff[1] /= scale
                relTailPos[0] -= diff[0]
                relTailPos[1] -= diff[1]
                relHeadPos[0] += diff[0]
                relHeadPos[1] += diff[1]

                if (transform.rotate == 90) {
                    swapDiff(diff)
                    handelRotation(pos, relHeadPos, diff)
                } else if (transform.rotate == 270) {
                    swapDiff(diff)
                    handelRotation(pos, relHeadPos, diff)
                }
                // Example at rotate 0 and scale 1: head 100 left of and 50 above the tail, moved
                // by (5, 5), makes the size 95 × 45 and moves left and top by 5, so the tail stays
                // put.
                if (relHeadPos[0] < 0 && relHeadPos[1] < 0) {
                    dim[0] -= diff[0]
                    dim[1] -= diff[1]
                    pos[0] += diff[0]
                    pos[1] += diff[1]
                } else if (relHeadPos[0] >= 0 && relHeadPos[1] < 0) {
                    dim[0] += diff[0]
                    dim[1] -= diff[1]
                    pos[1] += diff[1]
                } else if (relHeadPos[0] < 0 && relHeadPos[1] >= 0) {
                    dim[0] -= diff[0]
                    dim[1] += diff[1]
                    pos[0] += diff[0]
                } else if (relHeadPos[0] >= 0 && relHeadPos[1] >= 0) {
                    dim[0] += diff[0]
                    dim[1] += diff[1]
                }
                dim[0] = abs(dim[0])
                dim[1] = abs(dim[1])
                // Flips still use relTailPos, which the head move updated with the opposite sign.
                getFlips(transform.rotate, flipXY, relTailPos)
                setTransform(pos, dim, flipXY)
            }
            // Drag changes only position; size and flips are stored back unchanged.
            DRAG -> {
                pos[0] += diff[0] / scale
                pos[1] += diff[1] / scale
                setTransform(pos, dim, flipXY)
            }
            else -> {
            }
        }
        bBoxEventListener!!.onBBoxConnectorModified(shapeID, transform, modifierList)
    }

    /**
     * Handles an end crossing the other end on one or both axes. The crossed dimension is set to
     * 0, the position moves so that edge sits at the fixed end, and diff is reduced to the
     * overshoot past it. The result flags [x crossed, y crossed]; rotations other than 0, 90, 180
     * and 270 change nothing.
     */
    private fun rePosition(
        pos: FloatArray,
        dim: FloatArray,
        relTailPos: FloatArray,
        diff: FloatArray
    ): Array<Boolean> {
        val isReposition = arrayOf(false, false) // {widthChanged , heightChange}
        // Example at rotate 0: relTailPos x -20, width 20, diff +30. The signs differ, so diff
        // becomes 10, left moves right by 20 onto the fixed end, and width becomes 0; the caller
        // then grows width by 10 to the right.
        if (Math.signum(relTailPos[0]) != Math.signum(relTailPos[0] + diff[0])) {
            if (transform.rotate == 0 || transform.rotate == 180) {
                diff[0] = diff[0] + relTailPos[0]
                if (relTailPos[0] < 0) {
                    pos[0] += dim[0]
                }
                dim[0] = 0f
                isReposition[0] = true
            } else if (transform.rotate == 90 || transform.rotate == 270) {
                diff[0] = diff[0] + relTailPos[0]
                when {
                    relTailPos[0] >= 0 && relTailPos[1] >= 0 -> {
                        handelRotation(
                            pos,
                            relTailPos,
                            floatArrayOf(0f, -relTailPos[0] / scale)
                        )
                    }
                    relTailPos[0] < 0 && relTailPos[1] < 0 -> {
                        handelRotation(
                            pos,
                            relTailPos,
                            floatArrayOf(0f, relTailPos[0] / scale)
                        )
                    }
                    relTailPos[0] < 0 && relTailPos[1] >= 0 -> {
                        handelRotation(
                            pos,
                            relTailPos,
                            floatArrayOf(0f, relTailPos[0] / scale)
                        )
                        pos[1] -= relTailPos[0] / scale
                    }
                    relTailPos[0] >= 0 && relTailPos[1] < 0 -> {
                        handelRotation(
                            pos,
                            relTailPos,
                            floatArrayOf(0f, -relTailPos[0] / scale)
                        )
                        pos[1] += relTailPos[0] / scale
                    }
                }
                if (relTailPos[0] < 0) {
                    pos[0] += dim[1]
                }
                dim[1] = 0f
                isReposition[0] = true
            }
        }

        // The vertical case mirrors this: at 90 or 270 it collapses the model width, and at 0 or
        // 180 the height, moving top down by the height when the moving end was above.
        if (Math.signum(relTailPos[1]) != Math.signum(relTailPos[1] + diff[1])) {
            if (transform.rotate == 90 || transform.rotate == 270) {
                diff[1] = diff[1] + relTailPos[1]
                when {
                    relTailPos[0] >= 0 && relTailPos[1] >= 0 -> {
                        handelRotation(
                            pos,
                            relTailPos,
                            floatArrayOf(-relTailPos[1] / scale, 0f)
                        )
                    }
                    relTailPos[0] < 0 && relTailPos[1] < 0 -> {
                        handelRotation(
                            pos,
                            relTailPos,
                            floatArrayOf(relTailPos[1] / scale, 0f)
                        )
                    }
                    relTailPos[0] < 0 && relTailPos[1] >= 0 -> {
                        handelRotation(
                            pos,
                            relTailPos,
                            floatArrayOf(relTailPos[1] / scale, 0f)
                        )
                        pos[1] -= 2 * (relTailPos[1]) / scale
                    }
                    relTailPos[0] >= 0 && relTailPos[1] < 0 -> {
                        handelRotation(
                            pos,
                            relTailPos,
                            floatArrayOf(-relTailPos[1] / scale, 0f)
                        )
                    }
                }
                if (relTailPos[0] < 0) {
                    pos[1] += dim[0]
                }
                dim[0] = 0f
                isReposition[1] = true

            } else if (transform.rotate == 0 || transform.rotate == 180) {
                diff[1] = diff[1] + relTailPos[1]
                if (relTailPos[1] < 0) pos[1] += dim[1]
                dim[1] = 0f
                isReposition[1] = true
            }
        }
        return isReposition
    }

    /**
     * Swaps the two entries in place: [3, 7] becomes [7, 3].
     */
    private fun swapDiff(dim: FloatArray) {
        dim[0] = dim[1].also { dim[1] = dim[0] }
    }

    /**
     * Adjusts the model position of a quarter-turned box whose width changes by diff[0] and height
     * by diff[1]. When both relPos components are non-negative, left moves by (Δh − Δw)/2 and top
     * by the opposite, which keeps the top-left of its screen bounds fixed. Example: width +10
     * moves left by −5 and top by +5. In the two mixed-sign quadrants, diff is negated in place,
     * so the caller's later updates use the negated values.
     */
    private fun handelRotation(
        pos: FloatArray,
        relPos: FloatArray,
        diff: FloatArray
    ) {
        when {
            relPos[0] >= 0 && relPos[1] >= 0 -> {
                pos[0] += (diff[1] / 2 - diff[0] / 2)
                pos[1] -= (diff[1] / 2 - diff[0] / 2)
            }
            relPos[0] < 0 && relPos[1] >= 0 -> {
                diff[0] = -(diff[0])
                diff[1] = -(diff[1])
                pos[0] -= (diff[1] / 2 + diff[0] / 2)
                pos[1] -= (diff[1] / 2 + diff[0] / 2)
            }
            relPos[0] >= 0 && relPos[1] < 0 -> {
                diff[0] = -(diff[0])
                diff[1] = -(diff[1])
                pos[0] -= (diff[1] / 2 + diff[0] / 2)
                pos[1] -= (diff[1] / 2 + diff[0] / 2)
            }
            relPos[0] < 0 && relPos[1] < 0 -> {
                pos[0] += (diff[1] / 2 - diff[0] / 2)
                pos[1] -= (diff[1] / 2 - diff[0] / 2)
            }
        }
    }

    /**
     * Clears both flips, then sets them from the quadrant of the tail relative to the head for the
     * given quarter turn; the table turns with the angle. Example at 0: tail at (-30, 20) sets
     * only the horizontal flip, (-30, -20) sets both, and (30, 20) sets none. Any other angle
     * leaves both false.
     */
    private fun getFlips(rotate: Int, flipXY: BooleanArray, tailEnd: FloatArray) {
        flipXY[0] = false
        flipXY[1] = false
        when (rotate) {
            0 -> {
                if (tailEnd[0] < 0 && tailEnd[1] >= 0) {
                    flipXY[0] = true
                } else if (tailEnd[0] < 0 && tailEnd[1] < 0) {
                    flipXY[0] = true
                    flipXY[1] = true
                } else if (tailEnd[0] >= 0 && tailEnd[1] < 0) {
                    flipXY[1] = true
                }
            }
            90 -> {
                if (tailEnd[0] < 0 && tailEnd[1] < 0) {
                    flipXY[0] = true
                } else if (tailEnd[0] >= 0 && tailEnd[1] < 0) {
                    flipXY[0] = true
                    flipXY[1] = true
                } else if (tailEnd[0] >= 0 && tailEnd[1] >= 0) {
                    flipXY[1] = true
                }
            }
            180 -> {
                if (tailEnd[0] >= 0 && tailEnd[1] < 0) {
                    flipXY[0] = true

                } else if (tailEnd[0] >= 0 && tailEnd[1] >= 0) {
                    flipXY[0] = true
                    flipXY[1] = true
                } else if (tailEnd[0] < 0 && tailEnd[1] >= 0) {
                    flipXY[1] = true
                }
            }
            270 -> {
                if (tailEnd[0] >= 0 && tailEnd[1] >= 0) {
                    flipXY[0] = true
                } else if (tailEnd[0] < 0 && tailEnd[1] >= 0) {
                    flipXY[0] = true
                    flipXY[1] = true
                } else if (tailEnd[0] < 0 && tailEnd[1] < 0) {
                    flipXY[1] = true
                }
            }
        }
    }

    /**
     * Turns the touch into a modifier value. The touch and the head handle are both unrotated
     * about (width/2, height/2), and the offset between them is divided by height for odd indexes
     * or by width for even ones, negated when that axis is flipped. Example at rotate 0, width
     * 100: head at x 10 and touch at x 60 give 0.5 for index 0.
     */
    private fun updateModifier(motionEvent: MotionEvent, index: Int): Float {
        val point = floatArrayOf(motionEvent.x, motionEvent.y)
        val origin = floatArrayOf(0f, 0f)
        origin[0] = touchModePointFMap[HEADEND_POINT]!![0]
        origin[1] = touchModePointFMap[HEADEND_POINT]!![1]
        val matrix = Matrix()
        val rotate = -transform.rotate.toFloat()
        matrix.postRotate(rotate, width / 2, height / 2)
        matrix.mapPoints(point)
        matrix.mapPoints(origin)

        return if (index % 2 != 0) {
            (point[1] - origin[1]) / height * (if (transform.flipv) -1 else 1)
        } else {
            (point[0] - origin[0]) / width * (if (transform.fliph) -1 else 1)
        }
    }

    /**
     * On ACTION_DOWN the touch picks the mode. A handle wins if the square extending
     * radiusTouch/zoomScale on each side of it contains the touch; otherwise DRAG is chosen if
     * that square around the touch overlaps the path region. If several handles contain the touch,
     * the map's iteration order decides.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        val radius = radiusTouch / iTalkToZoomView.zoomScale
        val aroundTouchXLeft = (motionEvent.x - radius).roundToInt()
        val aroundTouchYleft = (motionEvent.y - radius).roundToInt()
        val aroundTouchXRight = (motionEvent.x + radius).roundToInt()
        val aroundTouchYRight = (motionEvent.y + radius).roundToInt()
        val clickableRegion = Region(
            aroundTouchXLeft,
            aroundTouchYleft,
            aroundTouchXRight,
            aroundTouchYRight
        )

        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
            if (path != null) {
                touchModePointFMap.keys.forEach {
                    val point = touchModePointFMap[it]
                    val removeDragRegion = Region(
                        (point!![0] - radius).roundToInt(),
                        (point[1] - radius).roundToInt(),
                        (point[0] + radius).roundToInt(),
                        (point[1] + radius).roundToInt()
                    )
                    if (removeDragRegion.contains(
                            motionEvent.x.roundToInt(),
                            motionEvent.y.roundToInt()
                        )
                    ) {
                        bBoxTouchMode = it
                        return super.dispatchTouchEvent(motionEvent)
                    }
                }

                val bounds = RectF().also {
                    path.computeBounds(it, true)
                }

                // The path becomes a region clipped to its bounds truncated to whole pixels; op
                // INTERSECT returns true when its overlap with the touch square is non-empty.
                val region = Region()
                region.setPath(
                    path, Region(
                        bounds.left.toInt(),
                        bounds.top.toInt(),
                        bounds.right.toInt(),
                        bounds.bottom.toInt()
                    )
                )
                if (region.op(clickableRegion, Region.Op.INTERSECT)) {
                    bBoxTouchMode = DRAG
                    return super.dispatchTouchEvent(motionEvent)
                }
            }
            // A down that meets neither a handle nor the path is not consumed, so this view
            // receives no later events of that gesture.
            return false
        } else {
            return super.dispatchTouchEvent(motionEvent)
        }
    }

    /**
     * Only a non-drag ACTION_DOWN is claimed: it stops the parent from intercepting and reports
     * the down with the chosen mode and current rotation. On ACTION_UP, if a listener is set, the
     * final transform or modifier list is reported according to the mode, and the mode resets to
     * NONE.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        super.onTouchEvent(motionEvent)

        var shouldIntercept = false
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (bBoxTouchMode != DRAG ) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    bBoxEventListener!!.onBBoxDown(shapeID, bBoxTouchMode, rotation)
                    shouldIntercept = true
                } else {
                    // Returning here skips the initX/initY update, and leaving a drag down
                    // unconsumed means this view gets no moves for that gesture.
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                handleMove(motionEvent)
            }

            MotionEvent.ACTION_UP -> {
                bBoxEventListener?.let {
                    bBoxTouchMode?.let {
                        when (it) {
                            HEADEND_POINT, TAILEND_POINT -> {
                                bBoxEventListener?.onBboxEventEnded(transform)
                            }
                            MODIFIER_FIRST, MODIFIER_SECOND, MODIFIER_THIRD -> {
                                bBoxEventListener?.onModifiersChange(shapeID, modifierList)
                            }
                            else -> {
                            }
                        }
                    }
                    bBoxTouchMode = NONE
                }
            }
        }
        // Recorded after handleMove, so each move sees the delta since the previous event.
        initX = motionEvent.rawX
        initY = motionEvent.rawY

        // true only for a claimed down; moves and ups return false once the gesture already comes
        // here.
        return shouldIntercept
    }

    /**
     * Example: left 30 at zoom 1.5 and scale 2 moves the position by 30 / 1.5 / 2 = 10 model
     * units; size and flips are left as they are.
     */
    fun translate(left: Float, top: Float) {
        val pos = floatArrayOf(transform.pos.left, transform.pos.top)
        // left and top are screen deltas, so they are divided by zoom and scale into model units.
        pos[0] += left / iTalkToZoomView.zoomScale / scale
        pos[1] += top / iTalkToZoomView.zoomScale / scale
        setTransform(pos, null, null)
        bBoxEventListener!!.onBBoxConnectorModified(shapeID, transform, modifierList)
    }

    /**
     * Adds angleDiff to the current angle and truncates the sum toward zero, so 30 + 12.7 stores
     * 42.
     */
    fun setRotate(angleDiff: Float) {
        transform = transform.toBuilder().apply {
            rotate = (rotate + angleDiff).toInt()
        }.build()
        bBoxEventListener!!.onBBoxConnectorModified(shapeID, transform, modifierList)
    }
}
