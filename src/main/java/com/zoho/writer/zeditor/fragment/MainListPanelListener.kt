/*
 * When the watched animator starts, the comment list panel scales back to full size over 300 ms,
 * and MainListPanelAnimationListener finishes that scale. When the watched animator ends, the
 * comment pager panel is set to GONE.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class MainListPanelListener(val panel: ReviewBottomPanel) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        panel.inflatedCommentListPanel.animate().scaleX(1f).scaleY(1f).setDuration(300).
                setListener(MainListPanelAnimationListener(this)).start()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Hiding the pager depends on the watched animator's end, not on when the inner scale-up
        // ends.
        if (panel.inflatedCommentPagerPanel.visibility != View.GONE) {
            panel.inflatedCommentPagerPanel.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

}
