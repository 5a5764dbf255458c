/*
 * Adds a reply to an existing comment by calling addReply on the CommentAPI object in the V8
 * runtime, inside a V8 coroutine launch. It parses the returned object as JSON and emits its
 * parent id and reply id. Subscribing fails with NotConnected when comments cannot be processed.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import org.json.JSONObject

class AddReplyOnSubscribe(private val impl: PageViewAPIImpl, private val commentModel: CommentModel, private val replyComment: String) : SingleOnSubscribe<Pair<String, String>> {
    override fun subscribe(emitter: SingleEmitter<Pair<String, String>>) {
        if (!impl.canProcessComments()) {
            emitter.onError(NotConnected())
            return
        }
        impl.v8Manager.coroutineLaunch { _, v8Runtime ->
            val commentAPI = v8Runtime.getObject("CommentAPI")
            val args = toV8Array(arrayOf(commentModel.id, replyComment), v8Runtime)
            // The args array and CommentAPI handle are released in finally even if addReply
            // throws; the result object is released after stringify.
            val v8Object = try { commentAPI.executeObjectFunction("addReply", args) } finally { args.release(); commentAPI.release() }
            val json = try { JSONObject(impl.v8Manager.viewManager.stringify(v8Object)) } finally { v8Object.release() }
            // A null from getCommentData makes the !! throw; otherwise parentId becomes the pair's
            // first value and id its second.
            val commentData = impl.commentsAPI.getCommentData(1, json)!!
            emitter.onSuccess(Pair(commentData.parentId, commentData.id))
        }
    }
}
