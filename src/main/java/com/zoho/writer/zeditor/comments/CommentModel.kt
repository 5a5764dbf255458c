/*
 * A comment or thread entry extending EditorModel with a type code, like state, resolution and
 * read flags, optional rich-text JSON and a mutable list of child entries.
 */
package com.zoho.writer.zeditor.comments

import androidx.annotation.IntDef

import kotlin.annotation.AnnotationRetention

import org.json.JSONArray
import org.json.JSONObject

class CommentModel(val type: Int, commentId: String, parentCommentId: String, commentZuID: String, parentCommentZuID: String, time: String,
                   val isLiked: Boolean, val likesArray: JSONArray, commentText: String, val isResolved: Boolean,
                   val isRead: Boolean, val replies: MutableList<CommentModel>) : EditorModel(commentId, parentCommentId, commentZuID, parentCommentZuID, time, commentText) {

    var richText: JSONObject? = null

    companion object {
        const val TYPE_PARENT_COMMENT = 0
        const val TYPE_REPLY_COMMENT = 1
        const val TYPE_RESOLVE_COMMENT = 2
        const val TYPE_REOPEN_COMMENT = 3

        @IntDef(TYPE_PARENT_COMMENT, TYPE_REPLY_COMMENT, TYPE_RESOLVE_COMMENT, TYPE_REOPEN_COMMENT)
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class COMMENT_TYPE
    }


    /**
     * Counts only children typed TYPE_REPLY_COMMENT, so resolve and reopen entries are excluded;
     * two replies plus one resolve entry gives 2.
     */
    val replyCount: Int
        get() = replies.count { it.type == TYPE_REPLY_COMMENT }
}
