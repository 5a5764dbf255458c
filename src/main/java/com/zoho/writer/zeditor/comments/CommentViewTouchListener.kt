/*
 * Turns raw touch events on a view into comment gestures: taps, drags, flings in four directions
 * and a final press/release callback. Every event goes first to a GestureDetector driven by the
 * inner GestureListener, which forwards to the open hooks; subclasses override only the hooks they
 * need, and every default returns false. The listener also records the position at ACTION_DOWN
 * and, on ACTION_UP or ACTION_CANCEL, passes the release and press Y to the onTouch(Float, Float)
 * hook, whose answer becomes the return value.
 */
package com.zoho.writer.zeditor.comments

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class CommentViewTouchListener(ctx: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector
    /**
     * Positions captured at ACTION_DOWN (1) and at release (2), in view coordinates; all four are
     * reset to zero after each release.
     */
    private var pressedY1 = 0f
    private var pressedY2 = 0f
    private var pressedX1 = 0f
    private var pressedX2 = 0f

    open fun onDrag(releasedX: Float, pressedX: Float, releasedY: Float, pressedY: Float): Boolean {
        return false
    }

    open fun onClick(): Boolean {
        return false
    }

    open fun onSwipeRight(velocityX: Float): Boolean {
        return false
    }

    open fun onSwipeLeft(velocityX: Float): Boolean {
        return false
    }

    open fun onSwipeTop(velocityY: Float): Boolean {
        return false
    }

    open fun onSwipeBottom(velocityY: Float): Boolean {
        return false
    }

    open fun onTouch(releasedY: Float, pressedY: Float): Boolean {
        return false
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true makes the detector report the down event as consumed, so the view keeps
         * receiving the rest of the gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return onClick()
        }

        /**
         * A mostly vertical fling reaches onSwipeTop or onSwipeBottom, a mostly horizontal one
         * onSwipeLeft or onSwipeRight; the rest fall through to super.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            e1 ?: return false
            // Raw screen coordinates are compared here, unlike onScroll, which uses view-relative
            // x and y.
            val diffY = e2.rawY - e1.rawY
            val diffX = e2.rawX - e1.rawX
            // Example: diffY = 30 and diffX = -80 pick the horizontal branch and, since diffX is
            // negative, onSwipeLeft.
            if (abs(diffY) > abs(diffX)) {
                return if (diffY > 0) {
                    onSwipeBottom(velocityY)
                } else {
                    onSwipeTop(velocityY)
                }
            } else if (abs(diffX) > abs(diffY)) {
                return if (diffX > 0) {
                    onSwipeRight(velocityX)
                } else {
                    onSwipeLeft(velocityX)
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            e1 ?: return false
            val DeltaY = e2.y - e1.y
            val DeltaX = e2.x - e1.x
            // Runs on every scroll move, not only at release: e1 is the down event and e2 the
            // current move, so the released values are the finger's current position.
            return onDrag(e2.x, e1.x, e2.y, e1.y)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var result = gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            pressedY1 = event.y
            pressedX1 = event.x
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            pressedY2 = event.y
            pressedX2 = event.x
            // The hook's answer replaces the detector's result for the releasing event.
            result = onTouch(pressedY2, pressedY1)
            pressedY1 = 0f
            pressedY2 = 0f
            pressedX1 = 0f
            pressedX2 = 0f
        }
        return result
    }

    companion object {
        private const val VERTICAL_SWIPE_THRESHOLD = 50
        private const val HORIZONTAL_SWIPE_THRESHOLD = 50
        private const val VERTICAL_SWIPE_VELOCITY_THRESHO_ON_LD = 200
        private const val HORIZONTAL_SWIPE_VELOCITY_THRESHOLD = 200
    }

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }
}
