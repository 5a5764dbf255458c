/*
 * Hides the more-options layout by setting it to GONE when its animation ends; start, cancel and
 * repeat do nothing.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout

internal class HideMoreOptionsListener(private val moreOptionsLayout: RelativeLayout) : Animator.AnimatorListener {

    /**
     * Android calls this after a cancel too, so a cancelled hide still ends with the layout GONE.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (moreOptionsLayout.visibility != View.GONE) {
            moreOptionsLayout.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
