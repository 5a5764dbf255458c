package com.zoho.writer.editor.navigation

import android.graphics.Rect
import android.view.MotionEvent

/**
 * Told of a touch outside the bounds of its view (null bounds: none to test); returns true when it
 * consumed the touch.
 */
interface WindowTouchReceiver {
    fun getViewBounds(): Rect?
    fun onHandleTouch(ev: MotionEvent): Boolean
}
