package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.CommonUtils
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Toggles the like of a comment or a reply: a liked one is unliked. In view 1 the JS comment API
 * does it; otherwise the change goes to the server and into the local comment model.
 */
internal class LikeCommentOnSubscribe(val manager: EditorActionsManager, val commentModel: CommentModel) : CompletableOnSubscribe {
    override fun subscribe(it: CompletableEmitter) {
        if (!manager.canProcessComments()) {
            it.onError(NotConnected())
            return
        }
        if (manager.editorStreams.editorStateStream.value!!.currentView == 1) {
            manager.v8Manager.scheduleInExecutor(LikeCommentV8Callback(this, it))
            return
        }
        val commentOp = manager.commentOp
        val likeData = when {
            commentModel.type == 0 && commentModel.isLiked -> commentOp.getParentUnLikeCommentData(commentModel.id)
            commentModel.type == 0 -> commentOp.getParentLikeCommentData(commentModel.id)
            commentModel.isLiked -> commentOp.getReplyUnLikeCommentData(commentModel.parentId, commentModel.id)
            else -> commentOp.getReplyLikeCommentData(commentModel.parentId, commentModel.id)
        }
        manager.collaborationManagerAPI.sendComment(likeData, true)
        manager.updateCommentModel(CommonUtils.cloneJsonArray(likeData))
        it.onComplete()
    }
}
