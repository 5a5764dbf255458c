package com.zoho.writer.editor.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity

/** Swiping the filter panel down closes the whole review panel. */
class FilterAnimationListener(private val panel: ReviewBottomPanel, activity: Activity) : CommentViewTouchListener(activity) {
    override fun onSwipeBottom(velocityY: Float): Boolean {
        panel.onClose()
        return super.onSwipeBottom(velocityY)
    }
}

/** The list panel is back at full size after the pager left: the main list is the current view. */
class MainListPanelScaleListener(private val panel: ReviewBottomPanel) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = panel.showMainListView()
}

/** The comment list is back at full size after the filters left: the main list is the current view. */
class FilterListPanelScaleListener(private val panel: ReviewBottomPanel) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = panel.showMainListView()
}

/** The list panel has shrunk behind the pager that slid in: the pager is the current view. */
class PagerPanelScaleListener(private val panel: ReviewBottomPanel) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = panel.showPagerView()
}

/** The all-filters list has slid back in: it is the current view. */
class AllFiltersSlideListener(private val panel: ReviewBottomPanel) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = panel.showAllFiltersView()
}
