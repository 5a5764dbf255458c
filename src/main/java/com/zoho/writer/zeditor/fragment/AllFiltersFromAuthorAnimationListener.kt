/*
 * Runs the panel's all-filters list slide-in that AllFiltersFromAuthorListener starts. It makes
 * the list visible as the slide begins and calls the panel's showAllFiltersView once the slide
 * ends.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class AllFiltersFromAuthorAnimationListener(val listener: AllFiltersFromAuthorListener) : Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {
		// Visibility is written only when it differs, so a list that is already shown is left as
		// it is.
		if (listener.panel.mAllFiltersRecyclerView.visibility != View.VISIBLE) {
			listener.panel.mAllFiltersRecyclerView.visibility = View.VISIBLE
		}
	}

	override fun onAnimationEnd(animation: Animator) {
		listener.panel.showAllFiltersView()
	}

	override fun onAnimationCancel(animation: Animator) {
	}

	override fun onAnimationRepeat(animation: Animator) {
	}

}
