/*
 * Holds one comment with its like data, resolve and read flags, optional rich text and a list of
 * child entries, which can be replies or resolve and reopen events told apart by type.
 */
package com.zoho.writer.editor.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import org.json.JSONArray
import org.json.JSONObject

class CommentModel(
    val type: Int,
    commentId: String,
    parentCommentId: String,
    commentZuID: String,
    parentCommentZuID: String,
    time: String,
    val isLiked: Boolean,
    val likesArray: JSONArray,
    commentText: String,
    val isResolved: Boolean,
    val isRead: Boolean,
    val replies: MutableList<CommentModel>

    ) : EditorModel(
    commentId, parentCommentId,
    commentZuID, parentCommentZuID, time,
    commentText
) {

    var richText : JSONObject? = null

    /**
     * Counts only entries of TYPE_REPLY_COMMENT, so two replies plus one resolve entry give 2.
     */
    fun getReplyCount(): Int{
        var num=0
        for(cmt in replies)
            if(cmt.type== TYPE_REPLY_COMMENT)
                ++num
        return num
    }

    companion object {
        const val TYPE_PARENT_COMMENT = 0
        const val TYPE_REPLY_COMMENT = 1
        const val TYPE_RESOLVE_COMMENT = 2
        const val TYPE_REOPEN_COMMENT = 3

        /**
         * Source retention means these checks apply to lint only.
         */
        @IntDef(TYPE_PARENT_COMMENT, TYPE_REPLY_COMMENT, TYPE_RESOLVE_COMMENT, TYPE_REOPEN_COMMENT)
        @Retention(AnnotationRetention.SOURCE)
        annotation class COMMENT_TYPE
    }
}
