/*
 * When the watched animator starts, the comment list scales back to full size over 300 ms, and
 * MainListAnimationListener finishes that scale. When the watched animator ends, the comment
 * filter view is set to GONE.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class MainListListener(val panel: ReviewBottomPanel) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Scale 1 restores full size after a 0.9 shrink such as the one AllFiltersFromListListener
        // applies.
        panel.inflatedCommentList.animate().scaleX(1f).scaleY(1f).setDuration(300).
                setListener(MainListAnimationListener(this)).start()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (panel.inflatedCommentFilter.visibility != View.GONE) {
            panel.inflatedCommentFilter.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

}
