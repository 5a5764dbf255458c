/*
 * Value object for a comment, an optional reply, a reply-focus mode (default FOCUS_ONLY) and a
 * processed flag.
 */
package com.zoho.writer.zeditor.comments.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

data class CommentDetails(
    val commentID: String,
    val replyID: String? = null,
    @ReplyFocus val replyFocus: Int = FOCUS_ONLY,
    val isProcessed: Boolean = false
) {
    companion object {
        const val FOCUS_ONLY = 1
        const val FOCUS_HIGHLIGHT = 2
        const val FOCUS_SCROLL_TO_BOTTOM = 3

        /**
         * SOURCE retention means lint checks replyFocus values and nothing is kept at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(FOCUS_ONLY, FOCUS_HIGHLIGHT, FOCUS_SCROLL_TO_BOTTOM)
        annotation class ReplyFocus
    }
}
