package com.zoho.writer.zeditor.collaboration

import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.CollaborationManagerAPI
import com.zoho.writer.zeditor.DocumentFileAPI
import com.zoho.writer.zeditor.DocumentManagerAPI
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.ImageHandlingAPI
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.model.Version
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends the local edits to the server one batch at a time: an op waits in the MSGQueue until the
 * one before it is acknowledged, and later ones are composed into the next batch. Comments wait in
 * their own queue behind an unacknowledged op unless they are to go at once.
 */
class CollaborationManager(private val documentData: DocumentData,
                           private val networkAPI: EditorNetworkAPI,
                           private val appSettingsAPI: AppSettingsAPI,
                           private val authenticatorAPI: AuthenticatorAPI,
                           private val collaborationAPI: CollaborationAPI,
                           private val documentFileAPI: DocumentFileAPI,
                           private val documentManagerAPI: DocumentManagerAPI,
                           private val commentsAPI: CommentsAPI,
                           private val imageHandlingAPI: ImageHandlingAPI,
                           private val editorStreams: EditorStreams,
                           private val personalContactsManager: PersonalContactsManager,
                           private val collaborationHandler: ZWCollaborationHandler) : CollaborationManagerAPI {

    companion object {
        val TAG: String = CollaborationManager::class.java.simpleName
    }

    private val msgQueue = MSGQueue()
    private val commentQueue = CommentMSGQueue()
    private val compositeDisposable = CompositeDisposable()
    private var documentManuallyDeleted = false

    override val isInCollaboration: Boolean
        get() = documentData.collaboratorInfo.isNotEmpty()

    override var isOpSentToServer = false
        private set

    override fun sendMessage(ops: DocOpBuffer) {
        msgQueue.add(ops)
        sendPendingOps()
    }

    override fun sendComment(commentData: JSONArray, sendNow: Boolean) {
        commentQueue.add(commentData)
        if (sendNow || !msgQueue.isAckPending) {
            sendPendingComments()
        }
    }

    private fun sendPendingOps() {
        if (msgQueue.isAckPending) {
            return
        }
        val ops = msgQueue.shift() ?: return
        // behind batches kept for the sync, a batch is kept too: not sent at the local revision, which the server never
        // gave, ahead of them; the sync sends them all in order
        if (collaborationAPI.hasOfflineOps()) {
            msgQueue.ackReceived()
            keepOffline(ops)
            return
        }
        isOpSentToServer = true
        compositeDisposable.add(collaborationAPI.sendOpsToServer(ops, documentData.sessionID).subscribe({ update ->
            val doc = documentData.doc
            doc.version = update.serverVersion.version
            doc.revision = update.serverVersion.revision
            doc.lastSyncVersion = update.serverVersion
            msgQueue.ackReceived()
            sendPendingComments()
            sendPendingOps()
        }, { error ->
            Logger.e(TAG, "Sending ops failed", error)
            msgQueue.ackReceived()
            keepOffline(ops)
            sendPendingOps()
        }))
    }

    /**
     * A batch the server did not take stays in the document's ops, under the version it was made on, and the
     * document moves past it in its file: the sync uploads it (CollaborationAPI.hasOfflineOps, syncDocument).
     */
    private fun keepOffline(ops: DocOpBuffer) {
        val doc = documentData.doc
        val versionOps = doc.ops.optJSONObject(doc.version.toString()) ?: JSONObject().also { doc.ops.put(doc.version.toString(), it) }
        versionOps.put(doc.revision.toString(), JSONObject().put("op", ops.toString()).put("sid", documentData.sessionID)
                .put("zuid", documentData.docInfo.zuID))
        val next = Version(doc.version, doc.revision).nextVersion
        doc.version = next.version
        doc.revision = next.revision
        documentFileAPI.writeContentToFile(doc.toJSON().toString())
        editorStreams.editorStateStream.accept(editorStreams.editorStateStream.value!!.copy(containOfflineChanges = true))
    }

    private fun sendPendingComments() {
        if (commentQueue.isAckPending) {
            return
        }
        val comments = commentQueue.shift() ?: return
        compositeDisposable.add(collaborationAPI.sendCommentData(comments, documentData.sessionID).subscribe({
            commentQueue.ackReceived()
            sendPendingComments()
        }, { error ->
            Logger.e(TAG, "Sending comments failed", error)
            commentQueue.ackReceived()
        }))
    }

    override fun syncDocument(): Completable {
        return collaborationAPI.syncDocument(null).ignoreElement()
    }

    override fun saveDocument() {
        compositeDisposable.add(syncDocument().subscribe({}, { Logger.e(TAG, "Saving the document failed", it) }))
    }

    override fun isDocumentManuallyDeleted(): Boolean = documentManuallyDeleted

    override fun setDocumentManuallyDeleted(deleted: Boolean) {
        documentManuallyDeleted = deleted
    }
}
