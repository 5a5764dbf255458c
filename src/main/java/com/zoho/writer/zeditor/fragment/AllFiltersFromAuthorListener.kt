/*
 * Chains a second animation onto the animator it is attached to. When that animator starts, the
 * all-filters list is moved left by width and slid back to 0 over 300 ms. When it ends, the author
 * filters list is set to GONE.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class AllFiltersFromAuthorListener(val panel: ReviewBottomPanel, val width: Int) :
		Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {
		// For example, a width of 1080 puts the list at -1080 before it slides to 0.
		panel.mAllFiltersRecyclerView.translationX = -width.toFloat()
		panel.mAllFiltersRecyclerView.animate().translationX(0f).setDuration(300).setListener(AllFiltersFromAuthorAnimationListener(this)).start()
	}

	override fun onAnimationRepeat(animation: Animator) {
	}

	override fun onAnimationEnd(animation: Animator) {
		if (panel.mAuthorFiltersRecyclerView.visibility != View.GONE) {
			panel.mAuthorFiltersRecyclerView.visibility = View.GONE
		}
	}

	override fun onAnimationCancel(animation: Animator) {
	}

}
