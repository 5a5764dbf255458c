package com.zoho.writer.zeditor.backpress

import android.graphics.Rect
import android.view.MotionEvent

/** A panel told of touches that land outside its bounds. */
interface WindowTouchReceiver {
    /** Returns true when the touch was consumed. */
    fun onHandleTouch(ev: MotionEvent): Boolean

    /** The panel's bounds on screen, or null when it reports none. */
    fun getViewBounds(): Rect?
}
