package com.zoho.writer.zeditor.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * Sealed, so a when over it can cover CloseIf, NeverClose and CloseAll exhaustively.
 */
sealed class DialogPriority {

	/**
	 * tag should be one of the Tag constants below; lint checks this.
	 */
	data class CloseIf(@Tag val tag: Int) : DialogPriority()
	object NeverClose : DialogPriority()
	object CloseAll : DialogPriority()

	companion object {
		/** Loading failed dialog **/
		const val LOADING_FAILED = 0
		/** Network error dialog for reload **/
		const val RELOAD = 1
		/** Mark as final dialog **/
		const val MARK_AS_FINAL = 2
		/** Check out for editing dialog **/
		const val CHECK_OUT = 3
		/** Page view error dashboard **/
		const val PAGE_VIEW_ERROR = 4
		/** Comment preference not available dialog **/
		const val COMMENT_UNAVAILABLE = 5
		/** Network error for Indirect actions in page view **/
		const val PAGE_VIEW_NETWORK_ERROR = 6
		/** Account not confirmed dialog **/
		const val ACCOUNT_NOT_CONFIRMED = 7
		/** Account info fetch error dialog **/
		const val ACCOUNT_INFO_ERROR = 8

		/**
		 * SOURCE retention means lint-only checking; any new tag constant must also be listed
		 * here.
		 */
		@Retention(SOURCE)
		@IntDef(
				LOADING_FAILED, RELOAD, MARK_AS_FINAL, CHECK_OUT, PAGE_VIEW_ERROR,
				COMMENT_UNAVAILABLE, PAGE_VIEW_NETWORK_ERROR, ACCOUNT_NOT_CONFIRMED,
				ACCOUNT_INFO_ERROR
		)
		annotation class Tag
	}
}
