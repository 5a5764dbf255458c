package com.zoho.shapes.view

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * Hands touches that land inside the area to each of the views in turn, in list order, until one
 * of them takes the touch. The events are moved into each view's own coordinates.
 */
class ShowTouchDelegate(private val area: Rect, private val views: List<View>) : TouchDelegate(area, views.first()) {

    private var delegating = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> delegating = area.contains(event.x.toInt(), event.y.toInt())
            MotionEvent.ACTION_CANCEL -> if (!delegating) return false
        }
        if (!delegating) {
            return false
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            delegating = false
        }
        for (view in views) {
            val copy = MotionEvent.obtain(event)
            copy.offsetLocation(-view.left.toFloat(), -view.top.toFloat())
            val handled = view.dispatchTouchEvent(copy)
            copy.recycle()
            if (handled) {
                return true
            }
        }
        return false
    }
}
