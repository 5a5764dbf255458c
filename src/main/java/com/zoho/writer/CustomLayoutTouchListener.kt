/*
 * Turns raw touch events on a view into swipe, click, drag and release callbacks that subclasses
 * override, each defaulting to false. The view-level onTouch hands every event to a
 * GestureDetector, whose inner listener classifies flings and scrolls by comparing horizontal and
 * vertical travel against fixed thresholds. The same method also records the raw press and release
 * points and reports them through the four-argument onTouch. What the callbacks return is passed
 * back as whether the event was consumed.
 */
package com.zoho.writer

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class CustomLayoutTouchListener(ctx: Context) : View.OnTouchListener {

    /**
     * The X1/Y1 fields hold the ACTION_DOWN raw point, and the X2/Y2 fields hold the up or cancel
     * point; all four are reset to 0 after each release.
     */
    private var pressedX1 = 0F
    private var pressedX2 = 0F
    private var pressedY1 = 0F
    private var pressedY2 = 0F

    companion object {
        /**
         * Distance thresholds are in raw pixels, and velocity thresholds are in pixels per second
         * as the detector reports them.
         */
        private const val HORIZONTAL_SWIPE_THRESHOLD = 50
        private const val HORIZONTAL_SWIPE_VELOCITY_THRESHOLD = 200
        private const val VERTICAL_SWIPE_THRESHOLD = 50
        private const val VERTICAL_SWIPE_VELOCITY_THRESHOLD = 200
    }

    private val gestureDetector =
        GestureDetector(ctx, GestureListener())

    open fun onSwipeLeft(velocityX: Float): Boolean {
        return false
    }

    open fun onSwipeRight(velocityX: Float): Boolean {
        return false
    }

    open fun onSwipeTop(velocityY: Float): Boolean {
        return false
    }

    open fun onSwipeBottom(velocityY: Float): Boolean {
        return false
    }

    open fun onClick(): Boolean {
        return false
    }

    open fun onDrag(
        releasedX: Float, pressedX: Float, releasedY: Float, pressedY: Float
    ): Boolean {
        return false
    }

    open fun onTouch(
        releasedX: Float, pressedX: Float, releasedY: Float, pressedY: Float
    ): Boolean {
        return false
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true makes the ACTION_DOWN count as consumed, so the view keeps sending this
         * gesture's later events here.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return onClick()
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            val diffY = e2.rawY - e1!!.rawY
            val diffX = e2.rawX - e1.rawX
            // The axis with the larger travel decides the swipe; for example diffX 120, diffY -30
            // and velocityX 800 call onSwipeRight. Below either threshold, the call falls through
            // to super.
            if (abs(diffX) > abs(diffY)) {
                if (abs(diffX) > HORIZONTAL_SWIPE_THRESHOLD && abs(velocityX) > HORIZONTAL_SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        return onSwipeRight(velocityX)
                    } else {
                        return onSwipeLeft(velocityX)
                    }
                }
            } else {
                if (abs(diffY) > VERTICAL_SWIPE_THRESHOLD && abs(velocityY) > VERTICAL_SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        return onSwipeBottom(velocityY)
                    } else {
                        return onSwipeTop(velocityY)
                    }
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val diffY = e2.rawY - e1!!.rawY
            val diffX = e2.rawX - e1.rawX
            // Runs on every scroll update with current and start points; past 50 pixels of
            // horizontal travel, its result is replaced by a swipe callback given a velocity of 1.
            // Vertical scrolls never swipe here.
            var isDrag = onDrag(e2.rawX, e1.rawX, e2.rawY, e1.rawY)
            if (abs(diffX) > abs(diffY)) {
                if (abs(diffX) > HORIZONTAL_SWIPE_THRESHOLD) {
                    if (diffX > 0) {
                        isDrag = onSwipeRight(1F)
                    } else {
                        isDrag = onSwipeLeft(1F)
                    }
                }
            }
            return isDrag
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector sees each event first, but on up or cancel its result, including
        // onSingleTapUp's, is replaced by the four-argument onTouch result.
        var isTouch = gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            pressedY1 = event.rawY
            pressedX1 = event.rawX
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            pressedY2 = event.rawY
            pressedX2 = event.rawX
            isTouch = onTouch(pressedX2, pressedX1, pressedY2, pressedY1)
            // The reset means a later release without a fresh ACTION_DOWN reports 0 as the press
            // point.
            pressedY1 = 0F
            pressedY2 = 0F
            pressedX1 = 0F
            pressedX2 = 0F
        }
        return isTouch
    }
}
