/*
 * Runs the comment list panel grow-back that MainListPanelListener starts. The panel is made
 * visible as scaling begins, and the panel's showMainListView is called when scaling ends.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class MainListPanelAnimationListener(val listener: MainListPanelListener) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Showing the panel at the start lets the whole scale-up be seen.
        if (listener.panel.inflatedCommentListPanel.visibility != View.VISIBLE) {
            listener.panel.inflatedCommentListPanel.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        listener.panel.showMainListView()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
