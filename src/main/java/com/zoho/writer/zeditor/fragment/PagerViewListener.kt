/*
 * When the watched animator starts, this makes the comment pager panel visible and shrinks the
 * comment list panel to 90% over 300 ms. PagerViewAnimationListener completes that shrink.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class PagerViewListener(val panel: ReviewBottomPanel) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (panel.inflatedCommentPagerPanel.visibility != View.VISIBLE) {
            panel.inflatedCommentPagerPanel.visibility = View.VISIBLE
        }
        // The pager is made visible before the shrink starts, so both panels are visible while the
        // list panel scales down.
        panel.inflatedCommentListPanel.animate().scaleX(0.9f).scaleY(0.9f).setDuration(300).
                setListener(PagerViewAnimationListener(this)).start()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

}
