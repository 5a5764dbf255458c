/*
 * Edits an existing comment or reply through the JavaScript CommentAPI on the V8 coroutine, then
 * emits the parent id and id of the resulting model. Which function is called, and with which
 * arguments, depends on whether the model is a top-level comment and whether rich text was
 * supplied. The returned V8 object is stringified, parsed as JSON and turned back into a model by
 * commentsAPI.getCommentData.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8Object
import com.zoho.writer.zeditor.comments.CommentModel

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import org.json.JSONObject

class UpdateCommentOnSubscribe(val pageViewAPI: PageViewAPIImpl, private val commentModel: CommentModel, private val richText: JSONObject?, private val commentText : String) : SingleOnSubscribe<Pair<*, *>> {
    override fun subscribe(emitter: SingleEmitter<Pair<*, *>>) {
        pageViewAPI.v8Manager.coroutineLaunch { _, v8Runtime ->
            // type 0 is a top-level comment, anything else is a reply
            val isComment = (commentModel.type == 0)
            val editCommentResult: V8Object
            if (isComment) {
                // Rich text is added as a last argument only when it is non-null, so edit receives
                // either (id, text, richText) or (id, text).
                editCommentResult = if (richText != null) {
                    v8Runtime.getObject("CommentAPI")
                        .executeObjectFunction("edit", arrayOf(commentModel.id, commentText, richText).toV8Array(v8Runtime))
                } else {
                    v8Runtime.getObject("CommentAPI")
                        .executeObjectFunction("edit", arrayOf<Any>(commentModel.id,commentText).toV8Array(v8Runtime))
                }
            } else {
                editCommentResult = if (richText != null) {
                    // Replies are addressed by parent id first and then reply id, for example
                    // editReply(parentId, id, text) with richText appended when present.
                    v8Runtime.getObject("CommentAPI").executeObjectFunction("editReply", arrayOf( commentModel.parentId,commentModel.id,commentText,richText).toV8Array(v8Runtime))
                } else {
                    v8Runtime.getObject("CommentAPI").executeObjectFunction("editReply", arrayOf<Any>(commentModel.parentId, commentModel.id, commentText).toV8Array(v8Runtime))
                }
            }
            // The V8 result is turned into a string by viewManager before it is parsed into a
            // JSONObject.
            val payload=JSONObject(pageViewAPI.v8Manager.viewManager.stringify(editCommentResult))
            val commentsAPI = pageViewAPI.commentsAPI
            // The type is 1 for replies. The !! throws if getCommentData returns null.
            val createdModelList = commentsAPI.getCommentData(if (isComment) 0 else 1, payload)!!
            val resultPair = Pair(createdModelList.parentId, createdModelList.id)
            emitter.onSuccess(resultPair)
        }
    }

}
