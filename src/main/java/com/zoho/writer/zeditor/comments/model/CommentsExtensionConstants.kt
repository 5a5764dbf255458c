package com.zoho.writer.zeditor.comments.model

import androidx.annotation.IntDef

object CommentsExtensionConstants {
    /** The comment filter types of CommentsAPIImpl: all, unread, unresolved, resolved, by author. */
    @IntDef(1, 2, 3, 4, 5)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CommentFilterType
}
