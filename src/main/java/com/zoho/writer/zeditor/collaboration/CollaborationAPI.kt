/*
 * Declares what the collaboration layer needs from a document backend: pushing and syncing the
 * document, checking the server version and whether a resend is needed, sending operation buffers
 * and comment data, and fetching collaborator info. The network calls return RxJava Single values,
 * so their results reach a subscriber asynchronously. Several of them take a NetworkProgressView
 * that may be null.
 */
package com.zoho.writer.zeditor.collaboration

import com.zoho.writer.zeditor.model.OpUpdateData
import com.zoho.writer.zeditor.model.ResendData
import com.zoho.writer.zeditor.model.SaveData
import com.zoho.writer.zeditor.model.SyncData
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.NetworkProgressView

import io.reactivex.Single

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

interface CollaborationAPI
{
    fun pushDocument(networkProgressView: NetworkProgressView?): Single<DocInfo>

    // Answered synchronously, and may return null.
    fun getDocumentImages(): JSONArray?

    fun syncDocument(networkProgressView: NetworkProgressView?): Single<SaveData>

    fun checkServerVersion(version: Long,
                           revision: Int,
                           sessionID: String,
                           networkProgressView: NetworkProgressView?): Single<SyncData>

    fun checkForResend(version: Long,
                       revision: Int,
                       sessionID: String,
                       networkProgressView: NetworkProgressView?): Single<ResendData>

    fun sendOpsToServer(op: DocOpBuffer, sessionID: String): Single<OpUpdateData>

    // hasOfflineOps and getVersionDiff return directly rather than through a Single.
    fun hasOfflineOps(): Boolean

    fun getVersionDiff(): Int

    fun getCollabUserInfo(): Single<HashMap<String,CollaboratorInfo>>

    fun checkCommentSync(commentSequenceNumber: Int): Single<JSONObject>

    fun sendCommentData(commentData: JSONArray, sessionID: String): Single<JSONObject>


}
