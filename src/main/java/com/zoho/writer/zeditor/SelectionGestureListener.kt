package com.zoho.writer.zeditor

import android.view.MotionEvent

/** Told the gestures on the page view surface (ZWZoomableEditor): taps, presses, scrolls and pinches. */
interface SelectionGestureListener {
    fun onSingleTap(event: MotionEvent)

    fun onDoubleTap(event: MotionEvent)

    fun onLongPress(event: MotionEvent)

    /** The surface scrolled by dx, dy pixels. */
    fun onScroll(dx: Int, dy: Int)

    /** No scroll for a moment after the last one. */
    fun onScrollEnd()

    fun onScaleStart()

    fun onScaleEnd()
}
