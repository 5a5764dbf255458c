/*
 * Finishes the slide-out that AuthorFiltersViewListener starts. When the slide ends, the
 * all-filters list, now moved left by width, is set to GONE and the panel's showAuthorFiltersView
 * is called.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class AuthorFiltersViewAnimationListener(val listener: AuthorFiltersViewListener) : Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {
	}

	override fun onAnimationEnd(animation: Animator) {
		// The check skips the write when the list is already gone.
		if (listener.panel.mAllFiltersRecyclerView.visibility != View.GONE) {
			listener.panel.mAllFiltersRecyclerView.visibility = View.GONE
		}
		listener.panel.showAuthorFiltersView()
	}

	override fun onAnimationCancel(animation: Animator) {
	}

	override fun onAnimationRepeat(animation: Animator) {
	}

}
