/*
 * Provides a draggable handle that draws a drawable inside its own PopupWindow floating over a
 * container view. show turns container-relative coordinates into window coordinates, shifts them
 * horizontally according to cursorType, then either moves the open popup or opens it. Touches pass
 * through a gesture detector whose callbacks send drags, taps, long presses and touch-up to open
 * hooks; the base hooks do nothing and return false. While dragging, the container scrolls by one
 * handle size when the touch nears an edge. The second init block reads density and screen size
 * from the display metrics.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.GestureDetectorCompat
import com.zoho.writer.zeditor.utils.DisplayUtils

abstract class HandleView(context: Context, drawableID: Int, val containerView: View) :
    View(context) {

    internal val container: PopupWindow
    private val drawable: Drawable
    private val gestureListener: GestureDetectorCompat
    private var popUpWindowRect: RectF
    var density: Float = 0.toFloat()
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0

    private fun setupContainer() {
        container.setBackgroundDrawable(null)
        container.contentView = this
        container.width = WindowManager.LayoutParams.WRAP_CONTENT
        container.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    val handleHeight: Int
        get() = drawable.intrinsicHeight

    val outerWidth: Int
        get() = container.contentView.measuredWidth

    val outerHeight: Int
        get() = container.contentView.measuredHeight

    open fun onScroll(coordinates: FloatArray): Boolean {
        return false
    }

    open fun onActionUp(): Boolean {
        return false
    }

    open fun onSingleTap(): Boolean {
        return false
    }

    open fun onLongPress() {}

    init {
        container = PopupWindow(context)
        drawable = context.resources.getDrawable(drawableID)
        gestureListener = GestureDetectorCompat(context, GestureListener())
        setupContainer()
        popUpWindowRect = RectF(
                0f, 0f,
                drawable.intrinsicWidth.toFloat() + paddingRight,
                drawable.intrinsicHeight.toFloat() + paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        val drawableWidth = drawable.intrinsicWidth
        // Centres the drawable horizontally in the popup's content view, which is this view; for
        // example a width of 120 and a drawable 60 wide gives left 30.
        val left = container.contentView.width / 2 - drawableWidth / 2
        drawable.setBounds(left, 0, left + drawableWidth, 0 + drawable.intrinsicHeight)
        drawable.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The handle is always a fixed 40dp square, whatever specs the parent passes.
        val size = DisplayUtils.convertDpToPixel(40f, context).toInt()
        setMeasuredDimension(size, size)
        invalidate()
    }

    fun show(x: Float, y: Float) {
        val coordinates = getPositionOnScreen(containerView)
        val left: Float
        // Adds the container's window position to x and removes its horizontal scroll; for example
        // container at 0, x 200 and scrollX 50 give 150.
        var offsetX = coordinates[0] + x - containerView.scrollX
        // Measures first so the measuredWidth read below is current even before the popup is
        // shown.
        container.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Cursor type 0 centres the handle on x, type 1 places it to the left of x
        if (cursorType == 0) {
            // With measuredWidth 80 the example offset 150 becomes left 110.
            offsetX -= container.contentView.measuredWidth / 2
            left = offsetX
        } else if (cursorType == 1) {
            offsetX -= container.contentView.measuredWidth
            left =
                    offsetX + (container.contentView.measuredWidth / 2 - drawable.intrinsicWidth / 2)
        } else {
            left = offsetX - (container.contentView.measuredWidth / 2 - drawable.intrinsicWidth / 2)
        }
        val top = coordinates[1] + y - containerView.scrollY
        if (container.isShowing) {
            // Passing -1 for width and height keeps the popup's current size.
            container.update(left.toInt(), top.toInt(), -1, -1)
        } else {
            container.showAtLocation(containerView, Gravity.NO_GRAVITY, left.toInt(), top.toInt())
        }
    }

    fun dismiss() {
        container.dismiss()
    }

    /**
     * Returns the location in the window, not on the physical screen.
     */
    fun getPositionOnScreen(view: View): IntArray {
        val array = IntArray(2)
        view.getLocationInWindow(array)
        return array
    }

    abstract val cursorType: Int

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The up hook runs before the detector sees the event, and every event is consumed.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            onActionUp()
        }
        gestureListener.onTouchEvent(event)
        return true
    }

    inner class GestureListener :
        GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Returning true from onDown lets the detector go on to report scroll, tap and long
            // press.
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // The starting event can be null, in which case the drag is ignored.
            e1 ?: return false
            val coordinates = getPositionOnScreen(containerView)
            val x = e2.rawX - coordinates.get(0)
            // Removes where the finger touched inside the handle plus 1dp, so the point reported
            // tracks the handle's top edge rather than the finger.
            val y =
                e2.rawY - coordinates.get(1) - (e1.y + (1) * density)

            // Scroll the container when the handle is dragged near its edges
            val minOuterHeightToScroll = outerHeight
            val scrollBoundaryHeight = containerView.parent as ViewGroup
            // The vertical limit comes from the parent view's height, while the horizontal limit
            // uses the screen width.
            if (y > scrollBoundaryHeight.height - outerHeight) {
                containerView.scrollBy(0, outerHeight)
            } else if (y < minOuterHeightToScroll) {
                containerView.scrollBy(0, -outerHeight)
            }

            if (x > screenWidth - outerWidth) {
                containerView.scrollBy(outerWidth, 0)
            } else if (x < outerWidth) {
                containerView.scrollBy(-outerWidth, 0)
            }
            // The coordinates are relative to the container's window position and do not include
            // its scroll offset.
            return this@HandleView.onScroll(floatArrayOf(x, y))
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return onSingleTap()
        }

        override fun onLongPress(e: MotionEvent) {
            this@HandleView.onLongPress()
        }
    }

    init {
        val displayMetrics = context.resources.displayMetrics
        density = displayMetrics.density
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels
    }
}
