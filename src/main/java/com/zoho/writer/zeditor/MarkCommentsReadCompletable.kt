/*
 * Completable source that marks the listed comments as read. It fails with NotConnected when the
 * manager cannot process comments. In view 1 it hands the emitter to MarkCommentsReadV8Callback on
 * the V8 executor, which is left to finish it. Otherwise it sends the mark-read payload to
 * collaborators, applies it locally and reports it, then completes at once.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.utils.CommonUtils
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class MarkCommentsReadCompletable(val manager: EditorActionsManager,val commentIDs:List<String>) : CompletableOnSubscribe {
    override fun subscribe(it: CompletableEmitter) {
        if (!manager.canProcessComments()){
            it.onError(NotConnected())
            // Returning here keeps the emitter from getting a second terminal event.
            return
        }
        val editorState = manager.editorStreams.editorStateStream.value
        // View 1 runs the comment action inside the V8 runtime
        if (editorState!!.currentView == 1) {
            manager.v8Manager.scheduleInExecutor(MarkCommentsReadV8Callback(commentIDs,it))
        } else {

            val markReadCommentData = manager.commentOp.getMarkReadCommentData(commentIDs)
            manager.collaborationManagerAPI.sendComment(markReadCommentData, true)
            // The local model update gets a copy made by cloneJsonArray, not the array just passed
            // to sendComment.
            manager.updateCommentModel(CommonUtils.cloneJsonArray(markReadCommentData))
            manager.commentAPI.actionMarkReadSent()
            // Completion comes only after the send, the local update and actionMarkReadSent have
            // all run on the calling thread.
            it.onComplete()
        }
    }

}
