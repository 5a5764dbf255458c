/*
 * Finishes the comment list panel shrink that PagerViewListener starts. When the shrink ends, the
 * list panel is set to GONE and the panel's showPagerView is called.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class PagerViewAnimationListener(val listener: PagerViewListener) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The list panel is hidden before showPagerView runs.
        if (listener.panel.inflatedCommentListPanel.visibility != View.GONE) {
            listener.panel.inflatedCommentListPanel.visibility = View.GONE
        }
        listener.panel.showPagerView()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
