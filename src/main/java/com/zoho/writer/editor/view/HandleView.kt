/*
 * Draggable handle shown in a PopupWindow over a container view, placed according to
 * getCursorType. show converts a position in the container's content into window coordinates, then
 * shows or moves the popup; the view draws its drawable centered in the popup. Touches go through
 * a gesture detector that forwards taps, long presses and drags to overridable hooks. On a drag
 * near the visible edge, the container scrolls when the subclass accepts the move.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.view.GestureDetectorCompat

import com.zoho.writer.editor.utils.DisplayUtils

abstract class HandleView(
    context: Context,
    drawableID: Int,
    val containerView: View
) : View(
    context
) {
    val drawable: Drawable
    private val gestureListener: GestureDetectorCompat
    internal val container: PopupWindow
    var density: Float
    private var screenHeight: Int
    private var screenWidth: Int
    private var popUpWindowRect: RectF

    init {
        container = PopupWindow(context)
        drawable = context.resources.getDrawable(drawableID)
        gestureListener = GestureDetectorCompat(context, GestureListener())
        setupContainer()
        popUpWindowRect = RectF(
            0f,
            0f,
            drawable.intrinsicWidth + paddingRight.toFloat(),
            drawable.intrinsicHeight + paddingBottom.toFloat()
        )
        val metrics = context.resources.displayMetrics
        density = metrics.density
        screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels
        // Lets the popup be placed partly outside the screen bounds.
        container.isClippingEnabled = false
    }

    /**
     * Return the type of cursor that is represented by this HandleView,
     * which decides how [show] positions the handle (0, 1 or any other value).
     */
    abstract fun getCursorType(): Int
    fun getPositionOnScreen(view: View): IntArray {
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        return locations
    }

    fun getPositionOnWindow(view: View): IntArray {
        val locations = IntArray(2)
        view.getLocationInWindow(locations)
        return locations
    }

    private fun setupContainer() {
        container.setBackgroundDrawable(null)
        container.contentView = this
        container.width = WindowManager.LayoutParams.WRAP_CONTENT
        container.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onDraw(canvas: Canvas) {
        val w = drawable.intrinsicWidth
        // Centers the drawable horizontally within this view's width.
        val offset = container.contentView.width / 2 - w / 2
        drawable.setBounds(offset, 0, offset + w, drawable.intrinsicHeight)
        drawable.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measured as a fixed 40dp square, e.g. 100px at density 2.5.
        val w = DisplayUtils.convertDpToPixel(40F,context).toInt()
        setMeasuredDimension(w, w)
        invalidate()
    }

    fun show(posX: Float, posY: Float) {
        val locations = getPositionOnWindow(containerView)
        // Adds the container's window offset and removes its scroll, turning a content x into a
        // window x.
        val x = locations[0] + posX - containerView.scrollX
        container.contentView.measure(
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.UNSPECIFIED
        )
        val xOffsetForContainer: Float
        // The drawable sits at offset measuredWidth/2 - intrinsicWidth/2. With measuredWidth 100,
        // drawable 40 and x 300: type 0 gives 250, centering the handle on x; type 1 gives
        // 300-100+30 = 230, so the drawable's right edge lands on x; any other type gives 300-30 =
        // 270, so its left edge starts at x.
        xOffsetForContainer =
            if (getCursorType() == 0) x - (container.contentView.measuredWidth / 2).toFloat() else if (getCursorType() == 1) x - container.contentView.measuredWidth.toFloat() + (container.contentView.measuredWidth / 2 - drawable.intrinsicWidth / 2).toFloat() else x - (container.contentView.measuredWidth / 2 - drawable.intrinsicWidth / 2).toFloat()
        val y = locations[1] + posY - containerView.scrollY
        if (container.isShowing) {
            // Moves the popup that is already showing; -1 keeps its current width and height.
            container.update(
                xOffsetForContainer.toInt(),
                y.toInt(), -1, -1
            )
        } else {
            // Gravity 0 makes the offsets relative to the window's top-left corner.
            container.showAtLocation(containerView, 0, xOffsetForContainer.toInt(), y.toInt())
        }
    }

    fun dismiss() {
        container.dismiss()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // onActionUp runs before the detector sees the event, and also on cancel, so subclasses
        // are told however the gesture ends.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            onActionUp()
        }
        gestureListener.onTouchEvent(event)
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true
    }

    open fun onSingleTap(): Boolean {
        return false
    }

    open fun onScroll(coordinates: FloatArray): Boolean {
        return false
    }

    open fun onLongPress() {}
    open fun onActionUp(): Boolean {
        return false
    }

    val handleHeight: Int
        get() = drawable.intrinsicHeight

    val handleWidth: Int
        get() = drawable.intrinsicWidth

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return this@HandleView.onSingleTap()
        }

        override fun onLongPress(event: MotionEvent) {
            this@HandleView.onLongPress()
        }

        /**
         * Returning true is needed for the detector to go on reporting scrolls, taps and long
         * presses.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val locations: IntArray = this@HandleView.getPositionOnScreen(containerView)
            val handleX = e2.rawX - locations[0]
            val handleY = e2.rawY - locations[1]
            val parentRect = Rect()
            val parent = containerView.parent as ViewGroup
            parent.getLocalVisibleRect(parentRect)
            // The edge zone is 10% of the container's measured width on each side. With width
            // 1000, a visible rect of 0..1000 shrinks to 100..900, so handleX 950 scrolls right by
            // one handle width per event.
            val scrollRange = (containerView.measuredWidth * 0.1f).toInt()
            parentRect.inset(scrollRange, scrollRange)
            val scX: Int
            val scY: Int
            if (handleX >= parentRect.right) {
                scX = this@HandleView.handleWidth
            } else if (handleX <= parentRect.left) {
                scX = -this@HandleView.handleWidth
            } else {
                scX = 0
            }
            if (handleY >= parentRect.bottom) {
                scY = this@HandleView.handleHeight
            } else if (handleY <= parentRect.top) {
                scY = -this@HandleView.handleHeight
            } else {
                scY = 0
            }
            // Reports the point one handle height above the touch.
            val indicatorRelativeY = handleY - this@HandleView.handleHeight
            val scrolled = this@HandleView.onScroll(
                floatArrayOf(
                    handleX, indicatorRelativeY
                )
            )
            // The container auto-scrolls only if the subclass accepted the move.
            if (scrolled) {
                if (scX != 0 || scY != 0) {
                    containerView.scrollBy(scX, scY)
                }
            }
            return scrolled
        }
    }
}
