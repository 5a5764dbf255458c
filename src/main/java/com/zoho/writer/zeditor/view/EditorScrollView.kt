/*
 * A ScrollView that passes every scroll change to one listener, together with a pressed flag. The
 * flag is set on touch down and cleared on up or cancel, so a scroll that goes on after the finger
 * lifts, such as a fling, reports false.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/** The mobile view's scroll view; it tells its listener each scroll and whether a finger is down. */
class EditorScrollView : ScrollView {

    interface ScrollViewListener {
        fun onScrollChanged(scrollView: EditorScrollView, x: Int, y: Int, oldx: Int, oldy: Int, pressed: Boolean)
    }

    private var scrollViewListener: ScrollViewListener? = null
    private var pressed = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setScrollViewListener(listener: ScrollViewListener?) {
        scrollViewListener = listener
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A move leaves the flag as it is, so it stays true for the whole drag.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> pressed = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pressed = false
        }
        return super.onTouchEvent(ev)
    }

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        scrollViewListener?.onScrollChanged(this, x, y, oldx, oldy, pressed)
    }
}
