/*
 * Finishes the comment list shrink that AllFiltersFromListListener starts. When the shrink ends,
 * the list is set to GONE and then the panel's showAllFiltersView is called.
 */
package com.zoho.writer.zeditor.fragment

import android.animation.Animator
import android.view.View

class AllFiltersFromListAnimationListener(val listener: AllFiltersFromListListener) : Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {
	}

	override fun onAnimationEnd(animation: Animator) {
		// The list is hidden before showAllFiltersView runs, so the panel is asked to show filters
		// only after the list has left layout.
		if (listener.panel.inflatedCommentList.visibility != View.GONE) {
			listener.panel.inflatedCommentList.visibility = View.GONE
		}
		listener.panel.showAllFiltersView()
	}

	override fun onAnimationCancel(animation: Animator) {
	}

	override fun onAnimationRepeat(animation: Animator) {
	}

}
