/*
 * Makes the more-options layout VISIBLE as its animation starts, so it shows while animating in;
 * end, cancel and repeat do nothing.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout

internal class ShowMoreOptionsListener(private val moreOptionsLayout: RelativeLayout) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Visibility is written only when it actually differs.
        if (moreOptionsLayout.visibility != View.VISIBLE) {
            moreOptionsLayout.visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
