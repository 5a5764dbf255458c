package com.zoho.shapes

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A fixed layout of shape views: the shapes are drawn as laid out and take no touch, so none of
 * them can be selected, moved or edited.
 */
class EtchedArea(context: Context) : FrameLayout(context) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
