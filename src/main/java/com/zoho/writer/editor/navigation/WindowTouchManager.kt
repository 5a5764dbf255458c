/*
 * Offers a touch to registered receivers only when it lands outside their views. Receivers are
 * added and removed like a stack. handleTouchEvent first checks each receiver's getViewBounds,
 * then dispatches newest first until one consumes the event.
 */
package com.zoho.writer.editor.navigation

import android.view.MotionEvent

import com.zoho.writer.zutils.ZWLogger

class WindowTouchManager {

    companion object {
        val TAG: String = WindowTouchManager::class.java.simpleName
    }

    private val backNavigation = ArrayList<WindowTouchReceiver>()

    fun addReceiver(receiver: WindowTouchReceiver) {
        ZWLogger.d("Adding WindowTouchReceiver : %s", receiver.javaClass.simpleName)
        backNavigation.add(receiver)
    }

    fun removeReceiver(receiver: WindowTouchReceiver) {
        ZWLogger.d("Removing WindowTouchReceiver : %s", receiver.javaClass.simpleName)
        if (backNavigation.contains(receiver)) {
            backNavigation.remove(receiver)
        }
    }

    fun handleTouchEvent(ev: MotionEvent): Boolean {
        // outside becomes true only when some receiver reports bounds, so an empty list, or one
        // where no receiver reports bounds, returns false.
        var outside = false
        var consumed = true
        // Null bounds are skipped, and one hit inside any bounds stops the scan with no dispatch.
        // Example: a touch at (150.7, 50) truncates to (150, 50), which lies outside bounds
        // spanning 0 to 100, so dispatch follows.
        for (i in backNavigation.indices.reversed()) {
            val bounds = backNavigation[i].getViewBounds()
            if (bounds != null) {
                if (!bounds.contains(ev.x.toInt(), ev.y.toInt())) {
                    outside = true
                } else {
                    consumed = false
                    break
                }
            }
        }
        // Dispatch only when the touch falls outside every receiver that reports bounds
        if (outside && consumed) {
            ZWLogger.d("Processing Window touch event")
            for (i in backNavigation.indices.reversed()) {
                if (backNavigation[i].onHandleTouch(ev)) {
                    return true
                }
            }
        }
        return false
    }
}
