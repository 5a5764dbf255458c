package com.zoho.writer.zeditor

import com.eclipsesource.v8.utils.V8ObjectUtils
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.collaboration.MSGQueue
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.model.FindNode
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Page-view editing. Table, undo and redo commands go to the V8 view manager. Text input, replace
 * and op-processing calls are only logged or ignored.
 */
class PageViewAPIImpl(
    private val editorStreams: EditorStreams,
    val v8Manager: V8API,
    private val appSettingsAPI: AppSettingsAPI,
    private val authenticatorAPI: AuthenticatorAPI
) : EditorStateObserver(), PageViewAPI {

    /**
     * BehaviorRelay replays the latest selection to new subscribers, so a reset reaches late
     * subscribers too.
     */
    private val selectionStream: BehaviorRelay<TextSelection> = BehaviorRelay.create()

    override fun deleteRow() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.sdkExecCMD("table_delete_row")
        }
    }

    override fun deleteTable() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.sdkExecCMD("table_delete")
        }
    }

    override fun insertText(text: String) {
        Logger.d("", "unsupported action in pageview")
    }

    override fun applyFilterInput(inputFilterOp: DocOpBuffer) {
        Logger.d("", "unsupported action in pageview")
    }

    override fun processMessage(opBuffer: DocOpBuffer) {
        Logger.d("", "unsupported action in pageview")
    }

    override fun performUndo() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.execCMD("undo")
        }
    }

    override fun performRedo() {
        v8Manager.coroutineLaunch { _, _ ->
            v8Manager.viewManager.execCMD("redo")
        }
    }

    override fun addNewComment(commentText: String): Single<String> {
        // Single.create defers the work until subscription, and each new subscriber runs the
        // source again.
        return Single.create(addNewCommentSource(commentText))
    }

    private fun addCommentInternal(
        commentText: String,
        emitter: SingleEmitter<String>
    ) {
        // onSuccess is called from inside the launched block, so subscribers receive the id on
        // whichever thread runs V8 work.
        v8Manager.coroutineLaunch { _, v8Runtime ->
            val commentsSelection = commentsAPI.addCommentSelection
            // Sends the comment text with the current comment selection's start and end, packed
            // into one V8 array.
            val remoteID = v8Runtime.getObject("CommentAPI").executeObjectFunction("add", arrayOf<Any>(commentText,commentsSelection.start,commentsSelection.end).toV8Array(v8Runtime))
            // The runtime must return an object whose "id" entry is a String, or these casts throw
            // inside the launched block and the Single never succeeds.
            val remoteIDJava=V8ObjectUtils.getValue(remoteID) as Map<String,Any>
            emitter.onSuccess(remoteIDJava.get("id") as String)
        }
    }

    override fun likeComment(commentModel: CommentModel): Completable {
        return Completable.create(likeCommentSource(commentModel))
    }

    override fun updateComment(commentModel: CommentModel, commentText: String, richText: JSONObject?): Single<Pair<String, String>> {
        return Single.create(updateCommentSource(commentModel, richText, commentText))
    }

    override fun deleteComment(commentModel: CommentModel): Completable {
        return Completable.create(deleteCommentSource(commentModel))
    }

    override fun resolveComment(commentModel: CommentModel): Single<String> {
        return Single.create(resolveCommentSource(commentModel))
    }

    override fun reopenComment(commentModel: CommentModel): Single<String> {
        return Single.create(reopenCommentSource(commentModel))
    }

    override fun addReply(commentModel: CommentModel, replyComment: String): Single<Pair<String, String>> {
        return Single.create(addReplySource(commentModel, replyComment))
    }

    override fun markCommentsRead(commentIDs: List<String>): Completable {
        return Completable.create(markCommentsReadSource(commentIDs))
    }

    override fun canProcessComments(): Boolean {
        // Assumes editorStateStream already holds a value; the !! throws if nothing has been
        // published yet. Both network and sign-in are required.
        return editorStreams.editorStateStream.value!!.isNetworkConnected() && authenticatorAPI.isUserSignedIn()
    }

    override fun replaceText(findNode: FindNode, replaceText: String) {
        Logger.d("", "unsupported action in pageview")
    }

    override fun replaceAllText(findNodes: List<FindNode>, replaceText: String) {
        Logger.d("", "unsupported action in pageview")

    }

    @Throws(InterruptedException::class)
    override fun isTcEnabled(): Boolean {
        // Blocks the calling thread until the runtime answers.
        return runBlocking {
            isTCEnabledSuspend()
        }
    }

    @Throws(InterruptedException::class)
    override fun isLockContentFound(): Boolean {
        return runBlocking {
            isLockFoundContentSuspended()
        }
    }

    override fun isCheckedOut(): Boolean {
        return appSettingsAPI.isDocumentCheckedOut()
    }

    override fun isDocumentFinal(): Boolean {
        return appSettingsAPI.isDocumentFinal()
    }

    override fun isDocumentEditable(): Boolean {
        return runBlocking {
            isDocumentEditableBlock(this@PageViewAPIImpl)
        }
    }

    private suspend fun isTCEnabledSuspend(): Boolean {
        return v8Manager.coroutineAsync { _, v8Runtime -> v8Runtime.executeBooleanFunction(":frontend:collab:istc", null) }.await()
    }

    private suspend fun isLockFoundContentSuspended(): Boolean {
        return v8Manager.coroutineAsync { _, v8Runtime ->
            return@coroutineAsync v8Runtime.executeBooleanFunction("isLockFoundContent", null)
        }.await()
    }

    override fun syncLocalChangesIfAny(): Completable {
        return Completable.create(syncLocalChangesSource())

    }

    override fun applyJSOps(messageQueue: MSGQueue) {
        //unsupported for page view apis
    }

    /**
     * Page view never reports a paragraph split, and setParaSplit ignores its argument.
     */
    override fun isParaSplit(): Boolean {
       return false
    }

    override fun onActionHandled() {
       //unsupported for page view apis
    }

    override fun sendMessage() {
        //unsupported for page view apis
    }

    override fun setParaSplit(value: Boolean) {
        //unsupported for page view apis
    }

    override fun resetSelection() {
        selectionStream.accept(TextSelection())
    }

    companion object {

        /**
         * SOURCE retention keeps this annotation out of compiled classes.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class UiEvents

        val TAG: String = PageViewAPIImpl::class.java.simpleName
    }
}
