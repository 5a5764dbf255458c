/*
 * Serves as an abstract base view for a shape's bounding box. It keeps the shape ID, the grid
 * lines and the zoom-view callback. At construction it converts its fixed handle and padding sizes
 * from dp to pixels. It implements every gesture and double-tap callback as a no-op that returns
 * false, so subclasses override only the ones they use.
 */
package com.zoho.shapes.editor

import android.content.Context
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

abstract class BBoxView(
    context: Context,
    val shapeID: String,
    protected val gridLines: GridLines,
    protected var iTalkToZoomView: ITalkToZoomView
) : View(context), GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {

    /**
     * Both radii are dp values scaled by screen density: 10dp for radiusTouch and 6dp for
     * radiusDisp, so at density 2.0 they are 20px and 12px.
     */
    protected val radiusTouch: Float
    protected val radiusDisp: Float
    /**
     * Public padding of 15dp, which is 45px at density 3.0.
     */
    val bBoxPadding: Float
    protected val strokeWidth: Float

    /**
     * Names the four edges and four corners of a shape.
     */
    enum class ShapeTouchMode {
        TOP_MOST,
        BOTTOM_MOST,
        RIGHT_MOST,
        LEFT_MOST,
        TOP_RIGHT_MOST,
        TOP_LEFT_MOST,
        BOTTOM_RIGHT_MOST,
        BOTTOM_LEFT_MOST,
    }

    companion object {
        /** No second pointer is down yet. */
        const val TOUCH_INIT = MotionEvent.INVALID_POINTER_ID
    }

    /**
     * Covers two end points, three modifiers, eight resize handles, rotation, drag, and NONE.
     */
    enum class BBoxTouchMode {
        HEADEND_POINT,
        TAILEND_POINT,
        MODIFIER_FIRST,
        MODIFIER_SECOND,
        MODIFIER_THIRD,
        TOP_LEFT,
        TOP_MIDDLE,
        TOP_RIGHT,
        MIDDLE_LEFT,
        MIDDLE_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_MIDDLE,
        BOTTOM_RIGHT,
        ROTATE,
        DRAG,
        NONE;
    }

    /**
     * Every size here is computed once from the display metrics current at construction.
     */
    init {
        val resources = context.resources
        radiusTouch =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics)
        radiusDisp =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, resources.displayMetrics)
        bBoxPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15F, resources.displayMetrics)
        strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F, resources.displayMetrics)
    }

    /**
     * Each default gesture callback either does nothing or returns false, reporting the event as
     * not consumed.
     */
    override fun onDown(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(motionEvent: MotionEvent) {}

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(motionEvent: MotionEvent?, motionEvent1: MotionEvent, v: Float, v1: Float): Boolean {
        return false
    }

    override fun onLongPress(motionEvent: MotionEvent) {}

    override fun onFling(motionEvent: MotionEvent?, motionEvent1: MotionEvent, v: Float, v1: Float): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(motionEvent: MotionEvent): Boolean {
        return false
    }
}
