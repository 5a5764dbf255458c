/*
 * Keeps a list of touch receivers and hands a window touch to them, newest first. handleTouchEvent
 * first checks every receiver's reported bounds against the touch point. Only if that check allows
 * dispatch does it call onHandleTouch on each receiver from the last added down, returning true at
 * the first that consumes the touch.
 */
package com.zoho.writer.zeditor.backpress

import android.graphics.Rect
import android.view.MotionEvent

import com.zoho.writer.zutils.general.Logger

class WindowTouchManager {

    companion object {
        val TAG: String = WindowTouchManager::class.java.simpleName
    }

    /**
     * Holds touch receivers in order of addition, and the highest index is asked first.
     */
    private val backNavigation: ArrayList<WindowTouchReceiver> = ArrayList()

    fun addReceiver(receiver: WindowTouchReceiver) {
        Logger.d(TAG,"Adding WindowTouchReceiver :"+receiver.javaClass.simpleName)
        backNavigation.add(receiver)
    }

    fun removeReceiver(receiver: WindowTouchReceiver) {
        Logger.d(TAG,"Removing WindowTouchReceiver :"+receiver.javaClass.simpleName)
        if(backNavigation.contains(receiver)) {
            backNavigation.remove(receiver)
        }
    }

    fun handleTouchEvent(ev: MotionEvent): Boolean {
        // The touch is dispatched only when it lies outside the bounds of every receiver that reports bounds
        var skipTouch: Boolean = false
        // allSkip starts true and turns false once any bounds contain the point, while skipTouch
        // records that at least one bounds missed it; if no receiver reports bounds, skipTouch
        // stays false and nothing is dispatched.
        var allSkip: Boolean = true
        for (i in backNavigation.size-1 downTo 0) {
            val viewBounds: Rect? = backNavigation.get(i).getViewBounds()
            if (viewBounds != null) {
                // Coordinates are truncated to Int, so x = 10.9 is tested as 10, and Rect.contains
                // counts the left and top edges as inside but not the right and bottom.
                val contains: Boolean = viewBounds.contains(ev.x.toInt(), ev.y.toInt())
                if (!contains) {
                    skipTouch = true
                    allSkip = allSkip and true
                } else {
                    allSkip = allSkip and false
                }
            }
        }
        // Example: A's bounds miss the point but B's contain it, so skipTouch is true and allSkip
        // false, and no receiver gets the touch.
        if(skipTouch && allSkip ) {
            Logger.d(TAG,"Processing Window touch event")
            for(i in backNavigation.size-1 downTo 0) {
                if(backNavigation.get(i).onHandleTouch(ev)) {
                    return true
                }
            }
        }
        return false

    }

}
