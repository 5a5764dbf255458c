/*
 * Reverses AllFiltersFromAuthorListener. When the watched animator starts, the author filters list
 * becomes visible and the all-filters list slides from 0 to -width over 300 ms.
 * AuthorFiltersViewAnimationListener finishes that slide.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class AuthorFiltersViewListener(val panel: ReviewBottomPanel, val width: Int) :
		Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {
		if (panel.mAuthorFiltersRecyclerView.visibility != View.VISIBLE) {
			panel.mAuthorFiltersRecyclerView.visibility = View.VISIBLE
		}
		// Resetting to 0 first makes the slide start from the resting position, even if an earlier
		// slide left the list elsewhere.
		panel.mAllFiltersRecyclerView.translationX = 0f
		panel.mAllFiltersRecyclerView.animate().translationX(-width.toFloat()).setDuration(300).setListener(AuthorFiltersViewAnimationListener(this)).start()
	}

	override fun onAnimationRepeat(animation: Animator) {
	}

	override fun onAnimationEnd(animation: Animator) {
	}

	override fun onAnimationCancel(animation: Animator) {
	}

}
