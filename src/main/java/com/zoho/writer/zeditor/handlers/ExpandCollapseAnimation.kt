package com.zoho.writer.zeditor.handlers

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Expands a hidden view to its height, or collapses a shown one to nothing and hides it, over
 * [duration] ms. The height to expand to is the one setHeightForWrapContent measured.
 */
class ExpandCollapseAnimation(private val view: View?, duration: Int) : Animation() {

    private val fullHeight = view?.layoutParams?.height?.coerceAtLeast(0) ?: 0
    private val expanding = view?.visibility != View.VISIBLE

    init {
        this.duration = duration.toLong()
        if (expanding && view != null) {
            view.layoutParams.height = 0
            view.visibility = View.VISIBLE
        }
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val target = view ?: return
        val fraction = if (expanding) interpolatedTime else 1 - interpolatedTime
        target.layoutParams.height = (fullHeight * fraction).toInt()
        if (interpolatedTime >= 1f) {
            target.layoutParams.height = fullHeight
            if (!expanding) {
                target.visibility = View.GONE
            }
        }
        target.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true

    companion object {
        /** Measures the view at the screen's width with its content's height and keeps that height. */
        @JvmStatic
        fun setHeightForWrapContent(activity: Activity, view: View?) {
            if (view == null) return
            val width = activity.resources.displayMetrics.widthPixels
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layoutParams.height = view.measuredHeight
        }
    }
}
