package com.zoho.writer.editor.delegates

import android.view.MotionEvent

/**
 * Told of the gestures on the editor view: zoom, scroll, taps and long presses.
 */
interface SelectionGestureListener {
    fun onScaleStart()
    fun onScale()
    fun onScaleEnd()
    fun onScrollEnd()
    fun onLongPress(event: MotionEvent)
    fun onScroll(l: Int, t: Int)
    fun onSingleTap(event: MotionEvent)
    fun onDoubleTap(event: MotionEvent)
}
