/*
 * Holds a comment ID, an optional reply ID, an Int focus mode defaulting to FOCUS_ONLY, and a
 * processed flag starting false.
 */
package com.zoho.writer.editor.model.comment

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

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
         * Source retention drops this marker at compile time, so it does not restrict which Int
         * values replyFocus accepts.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ReplyFocus
    }
}
