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
        // Adds the reply through the JS CommentAPI; the emitter is completed on the V8 coroutine.
        impl.v8Manager.coroutineLaunch { _, v8Runtime ->
            val v8Object = v8Runtime.getObject("CommentAPI").executeObjectFunction("addReply", toV8Array(arrayOf(commentModel.id, replyComment), v8Runtime))
            // The result is stringified and parsed as JSON; null comment data throws.
            val commentData = impl.commentsAPI.getCommentData(1, JSONObject(impl.v8Manager.viewManager.stringify(v8Object)))!!
            emitter.onSuccess(Pair(commentData.parentId, commentData.id))
        }
    }
}
