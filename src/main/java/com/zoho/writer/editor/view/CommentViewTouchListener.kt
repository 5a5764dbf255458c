/*
 * Turns a view's touch stream into callbacks that subclasses override: tap, flings in four
 * directions, drag, and a release hook that receives the press and release y. Each event goes
 * first to a GestureDetector, whose inner listener dispatches to those callbacks. On up or cancel,
 * the release hook runs and its result replaces the detector's. The recorded positions are cleared
 * after each gesture, and every default callback returns false.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

abstract class CommentViewTouchListener
(ctx: Context) : View.OnTouchListener {
    // GestureListener is an inner class, so it can call this instance's open callbacks.
    private val gestureDetector: GestureDetector = GestureDetector(ctx, GestureListener())
    private var pressedY1: Float = 0.toFloat()
    private var pressedY2: Float = 0.toFloat()
    private var pressedX1: Float = 0.toFloat()
    private var pressedX2: Float = 0.toFloat()

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        //lets gestureDetector to handle the fling events
        var isTouched = gestureDetector.onTouchEvent(event)

        // Only the y positions reach onTouch(releasedY, pressedY). The x positions are recorded
        // and cleared here but are passed nowhere.
        if (event.action == MotionEvent.ACTION_DOWN) {
            pressedY1 = event.y
            pressedX1 = event.x
        } else {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                pressedY2 = event.y
                pressedX2 = event.x
                // On up or cancel the view gets this callback's result, not the detector's, so
                // with the default override the method returns false even after a tap or fling was
                // handled.
                isTouched = onTouch(pressedY2, pressedY1)
                pressedY1 = 0f
                pressedY2 = 0f
                pressedX1 = 0f
                pressedX2 = 0f
            }
        }
        return isTouched
    }

    open fun onSwipeTop(velocityY: Float): Boolean {
        return false
    }

    open fun onSwipeLeft(velocityX: Float): Boolean {
        return false
    }

    open fun onSwipeRight(velocityX: Float): Boolean {
        return false
    }

    open fun onSwipeBottom(velocityY: Float): Boolean {
        return false
    }

    open fun onClick(): Boolean {
        return false
    }

    open fun onDrag(releasedX: Float, pressedX: Float, releasedY: Float, pressedY: Float): Boolean {
        return false
    }

    open fun onTouch(releasedY: Float, pressedY: Float): Boolean {
        return false
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        
        /**
         * GestureDetector reports taps, flings and scrolls for a gesture only when onDown returns
         * true.
         */
        override fun onDown(e: MotionEvent): Boolean {
            val touched = true
            return touched
        }
        
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return onClick()
        }
        
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The gesture is ignored when the detector has no down event to compare against.
            if (e1 == null)
                return false
            // Example: raw down at (100,100) and up at (160,130) gives |dx| 60 > |dy| 30 with dx
            // positive, so onSwipeRight runs. Equal distances fall through to super.
            val distanceY = e2.rawY - e1.rawY
            val distanceX = e2.rawX - e1.rawX
            // Mostly vertical flings reach the top and bottom callbacks, mostly horizontal ones the
            // left and right callbacks; the rest go to the default handling.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (distanceY > 0) return onSwipeBottom(velocityY)
                return onSwipeTop(velocityY)
            } else if (Math.abs(distanceX) > Math.abs(distanceY)) {
                // A positive distance means the finger moved right, since screen x grows rightward.
                if (distanceX > 0) return onSwipeRight(velocityX)
                return onSwipeLeft(velocityX)
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (e1 == null)
                return false
            val touchY = e2.y
            val initialY = e1.y
            val touchX = e2.x
            val initialX = e1.x
            // onDrag gets the current and first positions in view coordinates, x pair then y pair,
            // not the per-step distances.
            return onDrag(e2.x, e1.x, e2.y, e1.y)
        }
    }

    companion object {

        private val HORIZONTAL_SWIPE_THRESHOLD = 50
        private val HORIZONTAL_SWIPE_VELOCITY_THRESHOLD = 200
        private val VERTICAL_SWIPE_THRESHOLD = 50
        private val VERTICAL_SWIPE_VELOCITY_THRESHOonLD = 200
    }
}
