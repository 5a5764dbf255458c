/*
 * When the animator it watches starts, this makes the comment filter view visible and shrinks the
 * comment list to 90% over 300 ms. AllFiltersFromListAnimationListener completes that shrink.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class AllFiltersFromListListener(val panel: ReviewBottomPanel) : Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {
		if (panel.inflatedCommentFilter.visibility != View.VISIBLE) {
			panel.inflatedCommentFilter.visibility = View.VISIBLE
		}
		// A scale of 0.9 keeps the list on screen while it shrinks. The follow-up listener is what
		// sets it to GONE.
		panel.inflatedCommentList.animate().scaleX(0.9f).scaleY(0.9f).setDuration(300).setListener(AllFiltersFromListAnimationListener(this)).start()
	}

	override fun onAnimationRepeat(animation: Animator) {
	}

	override fun onAnimationEnd(animation: Animator) {
	}

	override fun onAnimationCancel(animation: Animator) {
	}

}
