/*
 * A FrameLayout that paints an editable overlay, supplied by an EditorOverlay model, on top of its
 * children and then takes over touch input to move or scale it. drawOverlay stores the id,
 * rectangle and model and asks for a redraw. dispatchDraw paints the overlay and marks it as
 * showing. From then on, touches go to a gesture detector and a scale detector instead of the
 * children. An accepted drag sets the resizing state, and the next finger-up reports the final
 * rectangle to the model. A release outside the rectangle removes the overlay, and the attached
 * scroll view is kept from intercepting touches while the overlay shows.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import com.zoho.writer.zeditor.model.EditorOverlay
import com.zoho.writer.zeditor.model.OverlayRect

class BodyOverlay : FrameLayout {

    lateinit var overlayRect: OverlayRect
    var scrollView: EditorScrollView? = null
    lateinit var gestureDetector: GestureDetector
    lateinit var mScaleDetector: ScaleGestureDetector
    internal var overlayModel : EditorOverlay? = null
    private var drawOverlay = false
    /**
     * Becomes true only once dispatchDraw has really painted the overlay, not when drawOverlay is
     * called, so children still get touches until that frame is drawn.
     */
    private var isOverLayShowing = false
    /**
     * Set by a drag that the model accepts; cleared on the next ACTION_UP after the rectangle is
     * reported through onClickUp.
     */
    private var isResizing = false
    private var id : String? = null

    constructor(context: Context) : super(context) {
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initListener()
    }

    /**
     * Called from every constructor, so the detectors and a zero-sized rectangle exist before any
     * touch or draw can reach them.
     */
    internal fun initListener() {
        gestureDetector = GestureDetector(context, GestureListener())
        mScaleDetector = ScaleGestureDetector(context, ScaleListener())
        overlayRect = OverlayRect(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))
    }

    fun attachScrollView(view: EditorScrollView) {
        this.scrollView = view
    }

    fun drawOverlay(id: String, overlayRect : OverlayRect, overlayModel : EditorOverlay) {
        this.id = id
        this.overlayRect = overlayRect
        this.overlayModel = overlayModel
        drawOverlay = true
        invalidate()
    }

    fun invalidate(overlayRect: OverlayRect) {
        this.overlayRect = overlayRect
        invalidate()
    }

    /**
     * While the overlay shows, every gesture is taken from the children and handled in
     * dispatchTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isOverLayShowing
    }

    fun removeOverlay(): Boolean {
        if (isOverLayShowing) {
            drawOverlay = false
            isOverLayShowing = false
            invalidate()
            return true
        }
        return false
    }

    /**
     * True only if the overlay is on screen and was drawn for the same id, so a caller can check
     * whether its own overlay is the visible one.
     */
    fun isOverLayShowing(id : String): Boolean {
        return isOverLayShowing && this.id == id
    }

    private fun isInBounds(ev : MotionEvent): Boolean {
        return overlayRect.contains(ev.x.toInt(), ev.y.toInt())
    }

    override fun dispatchTouchEvent(ev : MotionEvent): Boolean {
        var result = false
        // ACTION_DOWN returns early, so the shared block below never sees a down event.
        // GestureListener.onDown returns true, which makes the down consumed and keeps the rest of
        // the gesture coming here.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isOverLayShowing) {
                scrollView?.requestDisallowInterceptTouchEvent(true)
                if (gestureDetector.onTouchEvent(ev) || mScaleDetector.onTouchEvent(ev)) {
                    return true
                }
                return result
            } else {
                scrollView?.requestDisallowInterceptTouchEvent(false)
            }
        } else if (ev.action == MotionEvent.ACTION_UP) {
            // A release that ends a resize commits the rectangle. Otherwise, a release outside the
            // rectangle hides the overlay. That clears isOverLayShowing before the branch below,
            // so the release goes to super.
            if (isResizing) {
                overlayModel!!.onClickUp(overlayRect)
                isResizing = false
            } else if (!isInBounds(ev)) {
                removeOverlay()
            }
        }
        if(isOverLayShowing) {
            if (gestureDetector.onTouchEvent(ev) || mScaleDetector.onTouchEvent(ev)) {
                result = true
            }
        } else {
            result = super.dispatchTouchEvent(ev)
        }
        return result
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after super.dispatchDraw so the overlay sits above the children; isResizing lets
        // the model draw differently during a drag.
        if (overlayModel != null && drawOverlay) {
            overlayModel!!.draw(canvas, overlayRect, isResizing)
            isOverLayShowing = true
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            overlayModel!!.onScale(scaleFactor, overlayRect)
            return true
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * The model decides whether the drag acts on the overlay. If not, the overlay is removed
         * and the scroll view may intercept again, so the gesture scrolls the content instead.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (overlayModel!!.onDrag(e1, e2, distanceX, distanceY, overlayRect)) {
                isResizing = true
                invalidate()
                return true
            }
            removeOverlay()
            scrollView?.requestDisallowInterceptTouchEvent(false)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
}
