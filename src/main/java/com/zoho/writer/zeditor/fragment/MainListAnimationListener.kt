/*
 * Runs the comment list grow-back that MainListListener starts. The list is made visible as
 * scaling begins, and the panel's showMainListView is called when scaling ends.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class MainListAnimationListener(val listener: MainListListener) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // The list may still be hidden at this point, so it is shown before it grows.
        if (listener.panel.inflatedCommentList.visibility != View.VISIBLE) {
            listener.panel.inflatedCommentList.visibility = View.VISIBLE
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
