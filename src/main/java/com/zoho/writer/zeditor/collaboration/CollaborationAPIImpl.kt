/*
 * Wraps each callback-based request of the editor network layer in an RxJava Single and keeps the
 * pending ops stored in the shared Doc in step with the server. Doc.ops is a JSON object keyed by
 * version and then by revision, and each entry holds an "op" with its "sid" and "zuid".
 * syncDocument looks up the entry at the last synced version and asks the server whether it must
 * be resent. It then folds or rebases the stored ops to match the answer, and calls
 * syncDocumentInternal to upload the document and reset version, revision, last synced version and
 * ops from the reply. The other methods each send one request, for ops, comments, collaborator
 * info or a new document, and map reply strings and error reasons to specific exception types on
 * the Single.
 */
package com.zoho.writer.zeditor.collaboration

import com.zoho.writer.zeditor.DocumentDataUtils
import com.zoho.writer.zeditor.DocumentFileAPI
import com.zoho.writer.zeditor.DocumentFileAPIImpl
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.OpUpdateData
import com.zoho.writer.zeditor.model.ResendData
import com.zoho.writer.zeditor.model.SaveData
import com.zoho.writer.zeditor.model.SyncData
import com.zoho.writer.zeditor.model.Version
import com.zoho.writer.zeditor.rx.exceptions.CheckedOutException
import com.zoho.writer.zeditor.rx.exceptions.ClienVerDiffExceedsException
import com.zoho.writer.zeditor.rx.exceptions.ContentLockedException
import com.zoho.writer.zeditor.rx.exceptions.FailedException
import com.zoho.writer.zeditor.rx.exceptions.MarkedAsFinalException
import com.zoho.writer.zeditor.rx.exceptions.NewVersionUploadStateException
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.ParseException
import com.zoho.writer.zeditor.rx.exceptions.PermissionChangedException
import com.zoho.writer.zeditor.rx.exceptions.ReadOnlyUserException
import com.zoho.writer.zeditor.rx.exceptions.RedisVersionMismatchException
import com.zoho.writer.zeditor.rx.exceptions.ReloadException
import com.zoho.writer.zeditor.rx.exceptions.ResendException
import com.zoho.writer.zeditor.rx.exceptions.RevertedException
import com.zoho.writer.zeditor.rx.exceptions.SameVersionRevisionException
import com.zoho.writer.zeditor.rx.exceptions.SessionExpired
import com.zoho.writer.zeditor.rx.exceptions.TrashedException
import com.zoho.writer.zeditor.rx.exceptions.UnAuthorizedException
import com.zoho.writer.zeditor.rx.exceptions.UnSharedException
import com.zoho.writer.zeditor.rx.exceptions.UnknownError
import com.zoho.writer.zeditor.utils.DocOp
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.DocOpBuilder
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.FinalInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressView

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Action

import java.io.File
import java.util.concurrent.TimeoutException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both doc and docInfo are changed from network callbacks. During sync that means doc's version,
 * revision, lastSyncVersion and ops, and after a successful sync it means docInfo's versionID.
 */
class CollaborationAPIImpl(val docInfo: DocInfo,
                           val doc: Doc,
                           val documentFileAPI: DocumentFileAPI,
                           val networkAPI: EditorNetworkAPI) : CollaborationAPI {

    companion object {
        /**
         * The simple class name, used as the log tag for most log lines in this class.
         */
        val TAG: String = CollaborationAPIImpl::class.java.simpleName

        /**
         * Builds the DocInfo that pushDocument emits from its SUCCESS reply. Missing keys come
         * back as empty strings or 0 through optString and optLong rather than throwing. The
         * extension is always the first entry of WriterConstants.documentType, the boolean is
         * false and the remaining optional fields are null or 0. folderID, zuID and teamID come
         * from the caller, not from the reply.
         */
        fun convertResponse(response: JSONObject, folderID: String, zuID: String, teamID: String?): DocInfo {
            val resourceID = response.optString("RESOURCE_ID")
            val name = response.optString("DOCUMENT_NAME")
            val modifiedTime = response.optLong("MODIFIED_TIME")
            val createdTime = response.optLong("CREATED_DATE")
            val collabID = response.optString("COLLAB_ID")
            val userZUID = response.optString("USER_ZUID")
            // The cast to String throws if that first entry is not a String.
            val extension = WriterConstants.documentType[0] as String
            return DocInfo(resourceID, name, folderID, createdTime, modifiedTime, collabID, extension, false, null, null, 0, zuID, teamID)
        }
    }

    /**
     * Read through on every access, so it follows whatever path documentFileAPI reports at that
     * moment.
     */
    private val filePath: String
        get() = documentFileAPI.documentFilePath

    /**
     * Asks the server whether the op stored at the given version and revision must be sent again.
     * "RESEND" and "NORESEND" succeed with ResendData(true) and ResendData(false). "RELOAD" and
     * "REMOTE_TRASH" fail with ReloadException and TrashedException. Any other value fails with
     * UnknownError. Nothing is sent until the Single is subscribed.
     */
    override fun checkForResend(version: Long,
                                revision: Int,
                                sessionID: String,
                                networkProgressView: NetworkProgressView?): Single<ResendData> {
        Logger.d(TAG, "CHECK FOR RESEND called with version: $version, revision: $revision ")
        return Single.create { emitter ->
            val callBack = object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    Logger.d("RESEND VERIFY RESPONSE", response.toString())
                    val jsonResponse = JSONObject(response as String)
                    val apiResponse = jsonResponse.optString("RESPONSE")
                    // optString gives an empty string when RESPONSE is missing, and that falls
                    // through to the UnknownError branch.
                    when {
                        "RESEND" == apiResponse -> emitter.onSuccess(ResendData(true))
                        "NORESEND" == apiResponse -> emitter.onSuccess(ResendData(false))
                        "RELOAD" == apiResponse -> emitter.onError(ReloadException())
                        "REMOTE_TRASH" == apiResponse -> emitter.onError(TrashedException())
                        else -> emitter.onError(UnknownError())
                    }
                }

                // Transport failures are mapped by reason: "TIMEOUT" to TimeoutException,
                // "NO_CONNECTION" to NotConnected, "SESSION_EXPIRED" to SessionExpired, and every
                // other reason to UnknownError. The same mapping recurs in the other listeners
                // here, some with extra cases in front.
                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    Logger.d(TAG, "RESEND VERIFY ERROR : ${errorObject.reason}")
                    when {
                        "TIMEOUT" == errorObject.reason -> emitter.onError(TimeoutException())
                        "NO_CONNECTION" == errorObject.reason -> emitter.onError(NotConnected())
                        "SESSION_EXPIRED" == errorObject.reason -> emitter.onError(SessionExpired())
                        else -> emitter.onError(UnknownError())
                    }
                }
            }
            // Version and revision travel as decimal strings. The request is started inside
            // Single.create, so each subscription sends a new request.
            networkAPI.checkForResend(sessionID, version.toString(), revision.toString(), null, networkProgressView, callBack)
        }
    }

    /**
     * Asks the server for the changes made after the given version and revision. Only an "UPDATE"
     * of "SYNCUP" succeeds, carrying the server's version and revision, its CHANGES array, the
     * comment sequence number and the version ID. Every other value becomes an error, and "FAILED"
     * is further split by its "REASON".
     */
    override fun checkServerVersion(version: Long, revision: Int, sessionID: String, networkProgressView: NetworkProgressView?): Single<SyncData> {
        Logger.d(TAG, "CHECK SERVER VERSION called with version: $version, revision: $revision ")
        return Single.create { emitter ->
            val callBack = object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    Logger.d(TAG, "CHECK SERVER VERSION response : $response")
                    val jsonResponse = JSONObject(response.toString())
                    val update = jsonResponse.optString("UPDATE")
                    when {
                        "SYNCUP" == update -> {
                            val serverVersion = jsonResponse.optLong("VERSION")
                            val serverRevision = jsonResponse.optInt("REVISION")
                            // optJSONArray returns null when CHANGES is missing or is not an
                            // array.
                            val changes = jsonResponse.optJSONArray("CHANGES")
                            // getString, toInt and getLong throw when their field is missing or
                            // not numeric, unlike the opt calls above. A SYNCUP reply must
                            // therefore carry comment_sequence_number and VERSION_ID.
                            val commentSequenceNumber = jsonResponse.getString("comment_sequence_number").toInt()
                            val versionID = jsonResponse.getLong("VERSION_ID")
                            emitter.onSuccess(SyncData(serverVersion, serverRevision, changes, commentSequenceNumber, versionID))
                        }
                        "CLIENT_VERSIONDIFF_EXCEEDS" == update -> emitter.onError(ClienVerDiffExceedsException())
                        "RESOURCE_PERMISSION_CHANGED" == update -> emitter.onError(PermissionChangedException())
                        "RESOURCE_TRASHED" == update -> emitter.onError(TrashedException())
                        "MARKAS_FINAL" == update -> {
                            // The MARKAS_FINAL reply carries FINAL_INFO with STATUS and zuid,
                            // which are passed on inside MarkedAsFinalException.
                            val finalData = jsonResponse.optJSONObject("FINAL_INFO")
                            val status = finalData.optBoolean("STATUS")
                            val zuid = finalData.optLong("zuid")
                            val finalInfo = FinalInfo(status, zuid)
                            emitter.onError(MarkedAsFinalException(finalInfo))
                        }
                        "FAILED" == update -> {
                            val reason = jsonResponse.optString("REASON")
                            // "OPS_NOT_PRESENT" is reported as UnknownError, while any unlisted
                            // reason becomes FailedException.
                            when {
                                "REVERTED_REVISION" == reason -> emitter.onError(RevertedException())
                                "NEW_VERSION_UPLOAD_STATE" == reason -> emitter.onError(NewVersionUploadStateException())
                                "REMOTE_TRASH" == reason -> emitter.onError(TrashedException())
                                "OPS_NOT_PRESENT" == reason -> emitter.onError(UnknownError())
                                else -> emitter.onError(FailedException())
                            }
                        }
                        else -> emitter.onError(UnknownError())
                    }
                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    Logger.d(TAG, "CHECK SERVER VERSION error : ${errorObject.reason}")
                    when {
                        "UNAUTHORIZED" == errorObject.reason -> {
                            // For "UNAUTHORIZED" the extraData must be non-null. Its string form
                            // "RESOURCE_UNSHARED" selects UnSharedException, and any other value
                            // selects UnAuthorizedException.
                            if (errorObject.extraData!!.toString() == "RESOURCE_UNSHARED") emitter.onError(UnSharedException())
                            else emitter.onError(UnAuthorizedException())
                        }
                        "EDITOR_CHECKOUT" == errorObject.reason -> {
                            // For "EDITOR_CHECKOUT" the extraData must be a CheckOutInfo, which is
                            // passed on inside CheckedOutException.
                            val checkoutInfo = errorObject.extraData as CheckOutInfo
                            emitter.onError(CheckedOutException(checkoutInfo))
                        }
                        "TIMEOUT" == errorObject.reason -> emitter.onError(TimeoutException())
                        "NO_CONNECTION" == errorObject.reason -> emitter.onError(NotConnected())
                        "SESSION_EXPIRED" == errorObject.reason -> emitter.onError(SessionExpired())
                        else -> emitter.onError(UnknownError())
                    }
                }
            }
            networkAPI.checkServerVersion(sessionID, version.toString(), revision.toString(), null, networkProgressView, callBack)
        }
    }

    /**
     * Folds the op stored at (currentVersion, currentRevision) into the next slot before a resend.
     * syncDocument calls this only after finding an entry at that slot. If the next slot already
     * holds an op, the two are composed there and the current entry is removed. Otherwise the
     * current entry is moved to the next slot, and doc version and revision move to it.
     */
    fun composeOpsRESEND(currentVersion: Long, currentRevision: Int) {
        Logger.d(TAG, "Composing ops for RESEND")
        val ops = doc.ops
        val versionOpsContent = ops.optJSONObject(currentVersion.toString())
        val revisionOpContent = versionOpsContent.optJSONObject(currentRevision.toString())
        // Each stored "op" is read through optString and reparsed into a JSONArray, so whatever is
        // stored there must have a JSON array as its string form.
        val currentOps = JSONArray(revisionOpContent.optString("op"))
        // nextVersion must be non-null here, or the !! throws.
        val nextVersion = Version(currentVersion, currentRevision).nextVersion!!
        val nextStoreVersion = nextVersion.version.toString()
        val nextStoreRevision = nextVersion.revision.toString()
        var nextOpsVersionContent = ops.optJSONObject(nextStoreVersion)
        var nextOpsRevisionContent: JSONObject? = null
        if (nextOpsVersionContent != null) {
            nextOpsRevisionContent = nextOpsVersionContent.optJSONObject(nextStoreRevision)
        }
        if (nextOpsVersionContent != null && nextOpsRevisionContent != null) {
            val nextOps = JSONArray(nextOpsRevisionContent.optString("op"))
            val finalOps = try {
                // The current op is the first argument and the next op the second. The composed op
                // therefore stands for the current changes followed by the next ones.
                DocOpBuilder.compose(DocOpBuffer(currentOps), DocOpBuffer(nextOps))
            } catch (e: Exception) {
                // The stack trace is printed and the exception rethrown, and syncDocument emits it
                // as the error of its Single. No stored entry has been changed yet at this point.
                e.printStackTrace()
                throw e
            }
            //currentOps is composed with nextOps, hence making sure currentOps removed from ops
            versionOpsContent.remove(currentRevision.toString())
            // The next entry keeps its own sid and zuid; only its op is replaced. The doc version
            // and revision stay as they are in this branch.
            nextOpsRevisionContent.put("op", finalOps)
        } else {
            // A fresh JSONObject is used only when no bucket exists for the next version, so other
            // revisions stored under that version are kept. The current entry moves to the next slot.
            versionOpsContent.remove(currentRevision.toString())
            nextOpsVersionContent = nextOpsVersionContent ?: JSONObject()
            // The whole current entry, with its sid and zuid, is stored unchanged under the next
            // slot.
            nextOpsVersionContent.put(nextStoreRevision, revisionOpContent)
            ops.put(nextStoreVersion, nextOpsVersionContent)
            doc.version = nextVersion.version
            doc.revision = nextVersion.revision
        }
    }

    /**
     * Rebases the stored ops after the server reported changes past resendVersion without asking
     * for a resend. syncDocument calls it only when the version distance from resendVersion to
     * serverVersion is at least one and equals the number of changes. With exactly one change, the
     * resend entry is dropped and the following stored op moves up one slot. With more changes,
     * all later stored ops are composed, transformed past other sessions' changes, and become the
     * only entry in doc.ops.
     */
    @Throws(JSONException::class)
    fun composeOpsNORESEND(resendVersion: Version, serverVersion: Version, changes: JSONArray) {
        Logger.d(TAG, "Composing ops for NORESEND")
        val ops = doc.ops
        // Both lookups assume an entry exists at resendVersion, which syncDocument checks before
        // calling. Its sid and zuid are kept to tag the rebuilt entry.
        val resendOpsVersionContent = ops.optJSONObject(resendVersion.version.toString())
        val resendOpsRevisionContent = resendOpsVersionContent.optJSONObject(resendVersion.revision.toString())
        val currentSID = resendOpsRevisionContent.optString("sid")
        val currentUID = resendOpsRevisionContent.optString("zuid")
        // Call resendVersion S and its successors S+1 and S+2. With one change, the server's
        // version becomes the last synced version and the entry at S is removed. An op at S+1 is
        // then taken out and either composed in front of the op at S+2, or moved to S+2 with the
        // doc version set to S+2 when S+2 is empty. With nothing at S+1, the doc version becomes
        // the server's version.
        if (changes.length() == 1) {
            doc.lastSyncVersion = Version(serverVersion.version, serverVersion.revision)
            resendOpsVersionContent.remove(resendVersion.revision.toString())
            val nextVersion = resendVersion.nextVersion!!
            val nextOpsRevisionContent = getRevision(ops, "" + nextVersion.version.toString(), "" + nextVersion.revision.toString())
            if (nextOpsRevisionContent != null) {
                ops.optJSONObject("" + nextVersion.version.toString()).remove(nextVersion.revision.toString())
                val nextNextVersion = nextVersion.nextVersion!!
                val nextNextOpsRevisionContent = getRevision(ops, "" + nextNextVersion.version.toString(), "" + nextNextVersion.revision.toString())
                if (nextNextOpsRevisionContent != null) {
                    val nextOpsRaw = nextOpsRevisionContent.optString("op")
                    val nextOps = JSONArray(nextOpsRaw)
                    val nextNextOpsRaw = nextNextOpsRevisionContent.optString("op")
                    val nextNextOps = JSONArray(nextNextOpsRaw)
                    // The S+1 op is the first argument and the S+2 op the second, the same order
                    // used in composeOpsRESEND.
                    val finalOps = DocOpBuilder.compose(DocOpBuffer(nextOps), DocOpBuffer(nextNextOps))
                    nextNextOpsRevisionContent.put("op", finalOps)
                } else {
                    var nextNextOpsVersionContent: JSONObject? = ops.optJSONObject("" + nextNextVersion.version.toString())
                    if (nextNextOpsVersionContent == null) nextNextOpsVersionContent = JSONObject()
                    // The moved entry keeps its sid and zuid.
                    nextNextOpsVersionContent.put("" + nextNextVersion.revision, nextOpsRevisionContent)
                    ops.put("" + nextNextVersion.version, nextNextOpsVersionContent)
                    doc.version = nextNextVersion.version
                    doc.revision = nextNextVersion.revision
                }
            } else {
                doc.version = serverVersion.version
                doc.revision = serverVersion.revision
            }
        } else if (changes.length() > 1) {
            var serverCurrentItr = resendVersion.nextVersion!!
            val changesArray = ArrayList<DocOpBuffer>()
            // Slots are visited one after another. The loop ends after the first slot whose buffer
            // is empty, and that empty buffer is not added. The resend slot itself is never read
            // in this loop.
            while (true) {
                val currentHistoryOp = getOps(ops, serverCurrentItr.version.toString(), serverCurrentItr.revision.toString())
                val currentOpBuffer = DocOpBuffer(currentHistoryOp)
                if (!currentOpBuffer.isEmpty()) {
                    changesArray.add(currentOpBuffer)
                }

                // The successor is taken before the break check, so nextVersion must be non-null
                // even for the slot that ends the loop.
                serverCurrentItr = serverCurrentItr.nextVersion!!

                if (currentOpBuffer.isEmpty()) break
            }

            // A failed compose is rethrown before any stored ops are changed.
            var serverFinalOpBuffer: DocOpBuffer? = try {
                //all stored ops after the resend version are composed
                DocOpBuilder.composeOps(changesArray)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }

            var appVer = ""
            var appRev = ""
            var moved: DocOpBuffer? = null

            // Walks the server changes in order. A run of changes from other sessions is composed
            // into moved. When the next change from this session arrives, the combined local op is
            // transformed against that run, index 0 of the result is kept, and that change's
            // VERSION and REVISION become the anchor. Example: for changes [own, A, own, B], index
            // 0 sets the anchor and A is composed into moved. Index 2 transforms over A and moves
            // the anchor there, and B is then composed into moved before the loop ends.
            for (i in 0 until changes.length()) {
                if (currentSID == changes.getJSONObject(i).optString("sid")) {
                    Logger.d(TAG, " SID == UUID ")
                    if (moved != null) {
                        try {
                            val authorServerOps = DocOpBuilder.transform(serverFinalOpBuffer, moved, "")
                            serverFinalOpBuffer = authorServerOps[0] as DocOpBuffer
                        } catch (e: Exception) {
                            // A failed transform is only printed. The combined op then stays as it
                            // was before this step, and the anchor still moves to this change.
                            e.printStackTrace()
                        }

                    }
                    appVer = changes.optJSONObject(i).optString("VERSION")
                    appRev = changes.optJSONObject(i).optString("REVISION")
                    moved = null
                } else {
                    Logger.d(TAG, " SID != UUID ")
                    val currentOp = changes.getJSONObject(i).optJSONArray("op")
                    Logger.d("Collaboration", "handleSyncOpsResponse: currentItem : $currentOp i:$i")
                    moved = if (moved == null) {
                        DocOpBuffer(currentOp)
                    } else {
                        DocOpBuilder.compose(moved, DocOpBuffer(currentOp))
                    }
                }
            }

            // If no change carries this session's sid, appVer and appRev are still empty here.
            // toLong and toInt then throw, and syncDocument emits that as an error before doc.ops
            // is replaced.
            val appVersion = Version(appVer.toLong(), appRev.toInt())
            val nextAppVersion = appVersion.nextVersion!!
            // doc.ops is replaced by a new object holding one entry, tagged with this session's
            // sid and zuid and stored at the slot after the anchor. Every other stored entry is
            // dropped. The anchor becomes the last synced version, and its successor becomes the
            // doc version and revision.
            val updatedOps = JSONObject()
            updatedOps.put("zuid", currentUID)
            updatedOps.put("sid", currentSID)
            updatedOps.put("op", serverFinalOpBuffer)
            val updatedOpObj = JSONObject()
            updatedOpObj.put(nextAppVersion.revision.toString(), updatedOps)
            val updateOps = JSONObject()
            updateOps.put(nextAppVersion.version.toString(), updatedOpObj)
            doc.ops = updateOps
            doc.lastSyncVersion = Version(appVer.toLong(), appRev.toInt())
            doc.version = nextAppVersion.version
            doc.revision = nextAppVersion.revision
        }
    }

    @Throws(JSONException::class)
    fun getOps(opsContent: JSONObject, version: String, revision: String): JSONArray? {
        val contentObject = getRevision(opsContent, version, revision)
        return if (contentObject != null) {
            JSONArray(contentObject.optString("op"))
        } else null
    }

    /**
     * Two-level lookup in an ops object keyed by version strings and then revision strings. It
     * returns null when either key is missing or does not map to a JSON object.
     */
    fun getRevision(opsContent: JSONObject, version: String, revision: String): JSONObject? {
        val contentObject = opsContent.optJSONObject(version)
        return contentObject?.optJSONObject(revision)
    }

    /**
     * Entry point for syncing, and doc state is read only when the Single is subscribed. With no
     * stored entry at the last synced version it goes straight to syncDocumentInternal. Otherwise
     * it first calls checkForResend with that entry's sid, and on a no-resend answer also calls
     * checkServerVersion, adjusting doc.ops before the upload.
     */
    override fun syncDocument(networkProgressView: NetworkProgressView?): Single<SaveData> {
        Logger.d(TAG, "Sync document called. ver: ${doc.version}, rev: ${doc.revision}, " +
                "syncVer: ${doc.lastSyncVersion.version}, syncRev: ${doc.lastSyncVersion.revision}, ops: ${doc.ops}")
        return Single.create { emitter ->
            var versionInfo: HashMap<String, Any>? = null
            var version = doc.lastSyncVersion.version
            var revision = doc.lastSyncVersion.revision
            // An entry counts only when the version bucket exists and its revision key maps to a
            // JSON object.
            val versionOps = doc.ops.optJSONObject(version.toString())
            if (versionOps != null) {
                val revisionOps = versionOps.optJSONObject(revision.toString())
                if (revisionOps != null) {
                    val sid = revisionOps.optString("sid")
                    versionInfo = HashMap()
                    versionInfo["version"] = version
                    versionInfo["revision"] = revision
                    versionInfo["sid"] = sid
                }
            }
            if (versionInfo == null) {
                Logger.i(TAG, "Version Info not found. Skipping resendVerity")
                syncDocumentInternal(emitter, networkProgressView)
                return@create
            }
            // These read back the values just stored, so version and revision are unchanged. sid
            // is the entry's session id, or an empty string when the entry has none.
            val sid = versionInfo["sid"] as String
            version = versionInfo["version"] as Long
            revision = versionInfo["revision"] as Int
            // Errors from either inner Single go to the outer emitter. Every success path ends in
            // syncDocumentInternal, which emits the result, unless composing stored ops fails,
            // which is emitted as an error.
            checkForResend(version, revision, sid, networkProgressView)
                    .subscribe({ resendData ->
                        if (resendData.shouldResend) {
                            // A RESEND answer folds the pending entry into its successor slot
                            // before the upload.
                            val composed = try {
                                composeOpsRESEND(version, revision)
                                true
                            } catch (e: Exception) {
                                emitter.onError(e)
                                false
                            }
                            if (composed) syncDocumentInternal(emitter, networkProgressView)
                        } else {
                            checkServerVersion(version, revision, sid, networkProgressView)
                                    .subscribe({ syncData ->
                                        val serverVersion = syncData.serverVer
                                        val serverRevision = syncData.serverRev
                                        val changes = syncData.changes
                                        val serverStoreVersion = Version(serverVersion, serverRevision)
                                        val appStoreVersion = Version(version, revision)
                                        // The server's version is compared with the app's last
                                        // synced version. The branches below treat a result of 1
                                        // or more as server changes that can be merged.
                                        val versionDiff = Version.versionDiff(serverStoreVersion, appStoreVersion)
                                        // A negative distance, a distance of exactly 0, no
                                        // changes, or a number of changes different from the
                                        // distance all skip composing and upload as is. Example: a
                                        // distance of 2 with two entries in changes runs
                                        // composeOpsNORESEND, while three entries skip it.
                                        if (versionDiff < 0) {
                                            Logger.d(TAG, "CHECK SERVER VERSION: VERSION DIFF < 0")
                                            syncDocumentInternal(emitter, networkProgressView)
                                        } else if (versionDiff >= 1) {
                                            if (changes.length() == 0) {
                                                Logger.d(TAG, "CHECK SERVER VERSION: VERSION DIFF > =1 BUT NO CHANGES ")
                                                syncDocumentInternal(emitter, networkProgressView)
                                            } else if (changes.length() != versionDiff) {
                                                Logger.d(TAG, "CHECK SERVER VERSION: VERSION DIFF > =1 BUT CHANGES LENGTH != VERSION DIFF ")
                                                syncDocumentInternal(emitter, networkProgressView)
                                            } else {
                                                val composed = try {
                                                    composeOpsNORESEND(appStoreVersion, serverStoreVersion, changes)
                                                    true
                                                } catch (e: Exception) {
                                                    emitter.onError(e)
                                                    false
                                                }
                                                if (composed) syncDocumentInternal(emitter, networkProgressView)
                                            }
                                        } else {
                                            syncDocumentInternal(emitter, networkProgressView)
                                        }
                                    }, { error -> emitter.onError(error) })

                        }
                    }, { error -> emitter.onError(error) })
        }
    }

    override fun getVersionDiff(): Int {
        // Last synced version
        val version = doc.lastSyncVersion.version
        val revision = doc.lastSyncVersion.revision
        // Current version
        val currentVersion = doc.version
        val currentRevision = doc.revision
        // syncDocumentInternal and hasOfflineOps treat a result above zero as local changes not
        // yet synced.
        val lastSyncVersion = Version(version, revision)
        val currentVersionObj = Version(currentVersion, currentRevision)
        // Version diff b/w current and last synced version
        return Version.versionDiff(currentVersionObj, lastSyncVersion)
    }

    override fun hasOfflineOps(): Boolean {
        // Last synced version
        val version = doc.lastSyncVersion.version
        val revision = doc.lastSyncVersion.revision

        // If ops exist for the last synced version / revision, there are offline ops that need to be synced
        val versionOps = doc.ops.optJSONObject(version.toString())
        // has() checks only that the revision key exists, whatever its value.
        val hasOps = versionOps?.has(revision.toString()) == true
        val hasVersionDiff = getVersionDiff() > 0

        // Either condition alone is enough, because an op entry at the last synced slot can exist
        // even when the versions match.
        return hasOps || hasVersionDiff
    }

    /**
     * Uploads the document. On a SUCCESS reply it takes the server's version, revision, last
     * synced version and version ID and clears all stored ops. It emits SaveData code 0 when there
     * is nothing to sync, 1 after a sync with no returned content, and 2 after a sync whose
     * returned content was written to the file. Code 3 means the server answered FAILED and its
     * content replaced the local file after a backup. syncDocument calls it as the last step of
     * every success path.
     */
    internal fun syncDocumentInternal(resultEmitter: SingleEmitter<SaveData>, networkProgressView: NetworkProgressView?) {
        Logger.d(TAG, "Syncing document. ver: ${doc.version}, rev: ${doc.revision}, " +
                "syncVer: ${doc.lastSyncVersion.version}, syncRev: ${doc.lastSyncVersion.revision}")

        // If there's no ver diff, then no point syncing document. So return
        if (getVersionDiff() <= 0) {
            Logger.i(TAG, "No version diff found. Skipping sync")
            resultEmitter.onSuccess(SaveData(0, null))
            return
        }

        val imagesArray = getDocumentImages()
        val docObj = doc.toJSON()
        // The content, defaults, styles and comments keys are dropped from the JSON sent here, and
        // images go as a separate array of paths.
        docObj.remove("content")
        docObj.remove("defaults")
        docObj.remove("styles")
        docObj.remove("comments")
        val callBack = object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {
                Logger.d(TAG, "SYNC DOCUMENT RESPONSE : $response")
                try {
                    val jsonResponse = JSONObject(response as String)
                    val apiResponse = jsonResponse.optString("RESPONSE")
                    if (apiResponse != null) {
                        when (apiResponse) {
                            "SUCCESS" -> {
                                // The last synced version and the current version come from
                                // separate fields, sync_version/sync_revision and
                                // VERSION/REVISION. Missing fields read as 0.
                                val syncErs = jsonResponse.optInt("sync_version")
                                val syncRevision = jsonResponse.optInt("sync_revision")
                                val appVer = jsonResponse.optInt("VERSION")
                                val appRev = jsonResponse.optInt("REVISION")
                                doc.version = appVer.toLong()
                                doc.revision = appRev
                                doc.lastSyncVersion = Version(syncErs.toLong(), syncRevision)
                                doc.ops = JSONObject() // Empty the ops on successful sync
                                val versionId = jsonResponse.optLong("VERSION_ID")
                                // docInfo keeps the VERSION_ID, which is also passed along when
                                // returned content is written.
                                docInfo.versionID = versionId

                                val content = jsonResponse.optString("CONTENT")
                                // Empty or missing CONTENT leaves the local file as it is.
                                if ("" != content) {
                                    documentFileAPI.writeContentToFile(content, versionId)
                                    resultEmitter.onSuccess(SaveData(2, jsonResponse))
                                } else {
                                    resultEmitter.onSuccess(SaveData(1, jsonResponse))
                                }
                            }
                            "FAILED" -> {
                                val localFileContent = jsonResponse.optString("CONTENT")

                                // The current file is backed up before the server's CONTENT, which
                                // may be empty, overwrites it. The doc version and ops are left
                                // untouched in this branch.
                                backupOldContent(File(filePath))

                                documentFileAPI.writeContentToFile(localFileContent)
                                resultEmitter.onSuccess(SaveData(3, jsonResponse))
                            }
                            else -> resultEmitter.onError(UnknownError())
                        }
                    } else {
                        resultEmitter.onError(UnknownError())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    resultEmitter.onError(ParseException())
                }

            }

            // On UNAUTHORIZED the doc version and revision are set back to the last synced
            // version, while stored ops stay. When the resource is not unshared, the local file is
            // also backed up first. Other reasons change no state.
            override fun onError(errorObject: ErrorObject, extras: Any?) {
                Logger.d(TAG, "SYNC DOCUMENT ERROR : " + errorObject.reason)
                when {
                    "UNAUTHORIZED" == errorObject.reason -> if (errorObject.extraData!!.toString() == "RESOURCE_UNSHARED") {
                        doc.version = doc.lastSyncVersion.version
                        doc.revision = doc.lastSyncVersion.revision
                        resultEmitter.onError(UnSharedException())
                    } else {
                        val docPath = filePath
                        backupOldContent(File(docPath))

                        doc.version = doc.lastSyncVersion.version
                        doc.revision = doc.lastSyncVersion.revision
                        resultEmitter.onError(UnAuthorizedException())
                    }
                    "TIMEOUT" == errorObject.reason -> resultEmitter.onError(TimeoutException())
                    "NO_CONNECTION" == errorObject.reason -> resultEmitter.onError(NotConnected())
                    "SESSION_EXPIRED" == errorObject.reason -> resultEmitter.onError(SessionExpired())
                    else -> resultEmitter.onError(UnknownError())
                }
            }
        }
        // The fourth argument is null, as in the other network requests in this class.
        networkAPI.syncDocument(docObj, imagesArray, null, networkProgressView, callBack)
    }

    /**
     * A style's "a_src" is a path relative to the document file's folder. Only paths that resolve
     * to an existing regular file inside that folder are returned, and null styles are skipped. Example: document
     * file /d/doc.json with a_src "img/a.png" gives /d/img/a.png.
     */
    override fun getDocumentImages(): JSONArray {
        val docPath = documentFileAPI.documentFilePath
        val documentStyles = doc.styles
        val imagesArray = JSONArray()
        // Entries of doc.styles may be null, and only those with an "a_src" key are considered.
        for (i in documentStyles.indices) {
            val currentStyle = documentStyles[i]
            if (currentStyle != null && currentStyle.has("a_src")) {
                val relativePath = currentStyle.optString("a_src")
                val imagePath = File(docPath).parent + File.separator + relativePath
                val imageFile = File(imagePath)
                // canonicalPath resolves ".." and links, so "../x.png" reaching above the folder
                // is rejected. The trailing separator keeps a sibling folder such as /d2 from
                // matching /d. Directories and missing files fail the isFile check.
                if (imageFile.isFile && imageFile.canonicalPath.startsWith(File(docPath).absoluteFile.parentFile.canonicalPath + File.separator)) {
                    // The path added is the joined, non-canonical one, not the canonical path
                    // checked above.
                    imagesArray.put(imagePath)
                }
            }
        }
        return imagesArray
    }

    /**
     * Uploads the whole document as a new one and emits the DocInfo that convertResponse builds
     * from a SUCCESS reply. The local file is read with blockingGet, so the subscribing thread
     * waits for that read. A FAILED reply only logs its REASON and emits FailedException.
     */
    override fun pushDocument(networkProgressView: NetworkProgressView?): Single<DocInfo> {
        Logger.d(TAG, "PUSH DOCUMENT called")
        return Single.create { emitter ->
            val documentFilePath = documentFileAPI.documentFilePath
            val imagesArray = getDocumentImages()
            val docObj = doc.toJSON()

            val localContent = documentFileAPI.readFile(documentFilePath).blockingGet()
            // The local file must hold a JSON object, and its DOCUMENT_PROPERTIES string is added
            // to the upload only when non-empty. Single.create delivers an exception thrown here,
            // before the request starts, to the subscriber as an error.
            val localDocumentProperties = JSONObject(localContent).optString("DOCUMENT_PROPERTIES")
            if ("" != localDocumentProperties) {
                docObj.put("DOCUMENT_PROPERTIES", localDocumentProperties)
            }
            val callBack = object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    Logger.d(TAG, "PUSH DOCUMENT RESPONSE : $response")
                    try {
                        val jsonResponse = JSONObject(response as String)
                        val apiResponse = jsonResponse.optString("RESPONSE")
                        if (apiResponse != null) {
                            when (apiResponse) {
                                "SUCCESS" -> {
                                    Logger.d(TAG, "RESPONSE = $apiResponse")
                                    // The folder ID is the literal "folder", while the user and
                                    // team IDs come from the current docInfo.
                                    val newDoc = convertResponse(jsonResponse, "folder", docInfo.zuID, docInfo.teamID)
                                    emitter.onSuccess(newDoc)
                                }
                                "FAILED" -> {
                                    val reason = jsonResponse.optString("REASON")
                                    Logger.d(TAG, "RESPONE = FAILED  REASON $reason")
                                    emitter.onError(FailedException())
                                }
                                else -> emitter.onError(UnknownError())
                            }
                        } else {
                            emitter.onError(UnknownError())
                        }
                    } catch (e: JSONException) {
                        emitter.onError(ParseException())
                    }

                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    Logger.d(TAG, "PUSH DOCUMENT ERROR : " + errorObject.reason)
                    when {
                        "TIMEOUT" == errorObject.reason -> emitter.onError(TimeoutException())
                        "NO_CONNECTION" == errorObject.reason -> emitter.onError(NotConnected())
                        "SESSION_EXPIRED" == errorObject.reason -> emitter.onError(SessionExpired())
                        else -> emitter.onError(UnknownError())
                    }
                }
            }
            networkAPI.pushDocument(docObj, imagesArray, null, networkProgressView, callBack)
        }
    }

    /**
     * Sends one op buffer tagged with the doc's current version and revision. On an "UPDATE" of
     * "SUCCESS" it emits the server's new version and revision with the comment sequence number
     * and version ID. Doc state is not changed here. Every other UPDATE value maps to its own
     * exception.
     */
    override fun sendOpsToServer(op: DocOpBuffer, sessionID: String): Single<OpUpdateData> {
        Logger.d(TAG, "SEND OPS TO SERVER with op : " + op.toJSONArray() + ", sessionID: " + sessionID + ", " +
                "ver:" + doc.version + ", rev: " + doc.revision)
        return Single.create { emitter ->
            val versionNumber = doc.version
            val revisionNumber = doc.revision
            // The first element must be a DocOp, and its retain value is sent as the diff length.
            // An empty buffer or any other first element fails the Single here.
            val diffLength = (op[0] as DocOp).retain
            val updateListener = object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    val jsonResponse = response as String
                    Logger.d(TAG, "SEND OPS TO SERVER RESPONSE: $jsonResponse")
                    try {
                        val updateObj = JSONObject(jsonResponse)
                        val apiResponse = updateObj.optString("UPDATE")
                        when {
                            "SUCCESS" == apiResponse -> {
                                val updatedVersion = updateObj.optLong("VERSION")
                                val updatedRevision = updateObj.optInt("REVISION")
                                // As in checkServerVersion, comment_sequence_number must be
                                // numeric and VERSION_ID present, or these getters throw
                                // JSONException, which becomes ParseException.
                                val commentSequenceNumber = updateObj.getString("comment_sequence_number").toInt()
                                val versionID = updateObj.getLong("VERSION_ID")
                                emitter.onSuccess(OpUpdateData(Version(updatedVersion, updatedRevision), commentSequenceNumber, versionID))
                            }
                            "SAMEVERSIONREVISION" == apiResponse -> emitter.onError(SameVersionRevisionException())
                            "FAILED" == apiResponse -> emitter.onError(FailedException())
                            "RESEND" == apiResponse -> emitter.onError(ResendException())
                            "RESOURCE_PERMISSION_CHANGED" == apiResponse -> emitter.onError(PermissionChangedException())
                            "RESOURCE_TRASHED" == apiResponse -> emitter.onError(TrashedException())
                            "MARKAS_FINAL" == apiResponse -> {
                                val finalData = updateObj.optJSONObject("FINAL_INFO")
                                val status = finalData.optBoolean("STATUS")
                                val zuid = finalData.optLong("zuid")
                                val finalInfo = FinalInfo(status, zuid)
                                emitter.onError(MarkedAsFinalException(finalInfo))
                            }
                            "OPUPDATEFAILED_INLOCKSTATE" == apiResponse -> {
                                emitter.onError(ContentLockedException())
                            }
                            "SAVE_FAILURE" == apiResponse -> {
                                emitter.onError(FailedException())
                            }
                            "REDIS_VERSION_MISMATCH" == apiResponse -> {
                                emitter.onError(RedisVersionMismatchException())
                            }
                            "REMOTE_TRASH" == apiResponse -> {
                                emitter.onError(TrashedException())
                            }
                            "READ_ONLY_USER" == apiResponse -> {
                                emitter.onError(ReadOnlyUserException())
                            }
                            "PERMISSIONDENIED_FOR_LOCK" == apiResponse -> {
                                // This is the same UnknownError type as the import, written out
                                // with its full name.
                                emitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
                            }
                            "NEW_VERSION_UPLOAD_STATE" == apiResponse -> {
                                emitter.onError(NewVersionUploadStateException())
                            }
                            "REVERT_STATE" == apiResponse -> {
                                emitter.onError(RevertedException())
                            }
                            else -> emitter.onError(UnknownError())
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        emitter.onError(ParseException())
                    }

                }

                // Error reasons are mapped the same way as in checkServerVersion's listener.
                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    Logger.d(TAG, "SEND OPS TO SERVER ERROR: ${errorObject.reason}")
                    when {
                        "UNAUTHORIZED" == errorObject.reason -> {
                            if (errorObject.extraData!!.toString() == "RESOURCE_UNSHARED") emitter.onError(UnSharedException())
                            else emitter.onError(UnAuthorizedException())
                        }
                        "EDITOR_CHECKOUT" == errorObject.reason -> {
                            val checkoutInfo = errorObject.extraData as CheckOutInfo
                            emitter.onError(CheckedOutException(checkoutInfo))
                        }
                        "TIMEOUT" == errorObject.reason -> emitter.onError(TimeoutException())
                        "NO_CONNECTION" == errorObject.reason -> emitter.onError(NotConnected())
                        "SESSION_EXPIRED" == errorObject.reason -> emitter.onError(SessionExpired())
                        else -> emitter.onError(UnknownError())
                    }
                }
            }
            // The arguments are the session ID, the diff length, the op text, the listener, then
            // the version and revision read at subscribe time.
            networkAPI.sendOps(sessionID, diffLength, op.toString(), updateListener,
                    versionNumber, revisionNumber)
        }
    }

    /**
     * Sends comment changes as JSON text. A SUCCESS RESPONSE emits the whole reply object, and any
     * other value, including a missing one, fails with FailedException.
     */
    override fun sendCommentData(commentData: JSONArray, sessionID: String): Single<JSONObject> {
        Logger.d(TAG, "SEND COMMENT DATA called with : commentData:$commentData sessionID: $sessionID")
        return Single.create { emitter ->
            val commentCallback = object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    Logger.d(TAG, "SEND COMMENT DATA RESPONSE: $response")
                    val commentResponseObj = JSONObject(response.toString())
                    val commentResponse = commentResponseObj.optString("RESPONSE")
                    if ("SUCCESS" == commentResponse) {
                        emitter.onSuccess(commentResponseObj)
                    } else {
                        emitter.onError(FailedException())
                    }
                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    Logger.d(TAG, "SEND COMMENT DATA ERROR: ${errorObject.reason}")
                    when {
                        "TIMEOUT" == errorObject.reason -> emitter.onError(TimeoutException())
                        "NO_CONNECTION" == errorObject.reason -> emitter.onError(NotConnected())
                        "SESSION_EXPIRED" == errorObject.reason -> emitter.onError(SessionExpired())
                        else -> emitter.onError(UnknownError())
                    }
                }
            }
            networkAPI.sendCommentData(sessionID, commentData.toString(), commentCallback)
        }
    }

    /**
     * Asks the server for comment changes after the given sequence number. The reply object is
     * emitted only when RESPONSE is SUCCESS.
     */
    override fun checkCommentSync(commentSequenceNumber: Int): Single<JSONObject> {
        Logger.d(TAG, "CHECK COMMENT SYNC CALLED with commentSequenceNumber: $commentSequenceNumber")
        return Single.create { emitter ->
            val commentSyncCallback = object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    Logger.d(TAG, "CHECK COMMENT SYNC RESPONSE: $response")
                    // Inside run, this is the parsed reply, so the whole object is what gets
                    // emitted.
                    JSONObject(response.toString()).run {
                        val syncResponse = optString("RESPONSE")
                        if ("SUCCESS" == syncResponse) {
                            emitter.onSuccess(this)
                        } else {
                            emitter.onError(UnknownError())
                        }
                    }
                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    Logger.d(TAG, "CHECK COMMENT SYNC ERROR: ${errorObject.reason}")
                    when {
                        "TIMEOUT" == errorObject.reason -> emitter.onError(TimeoutException())
                        "NO_CONNECTION" == errorObject.reason -> emitter.onError(NotConnected())
                        "SESSION_EXPIRED" == errorObject.reason -> emitter.onError(SessionExpired())
                        else -> emitter.onError(UnknownError())
                    }
                }
            }
            networkAPI.checkCommentSync(commentSequenceNumber, commentSyncCallback)
        }
    }

    /**
     * Fetches collaborator details and emits the map that DocumentDataUtils.getCollaboratorInfo
     * builds from the reply. Only an explicit FAILED is an error; a reply with no RESPONSE at all
     * is treated as success.
     */
    override fun getCollabUserInfo(): Single<HashMap<String, CollaboratorInfo>> {
        Logger.d(TAG, "COLLAB USER INFO called")
        return Single.create { emitter ->
            val collabUserCallback = object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {
                    Logger.d(TAG, "COLLAB USER INFO RESPONSE ; $response")
                    val responseObj = JSONObject(response.toString())
                    if ("FAILED" != responseObj.optString("RESPONSE")) {
                        val collaboratorInfo = DocumentDataUtils.getCollaboratorInfo(responseObj)
                        emitter.onSuccess(collaboratorInfo)
                    } else {
                        emitter.onError(UnknownError())
                    }
                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    Logger.d(TAG, "COLLAB USER INFO ERROR ; ${errorObject.reason}")
                    when {
                        "TIMEOUT" == errorObject.reason -> emitter.onError(TimeoutException())
                        "NO_CONNECTION" == errorObject.reason -> emitter.onError(NotConnected())
                        "SESSION_EXPIRED" == errorObject.reason -> emitter.onError(SessionExpired())
                        else -> emitter.onError(UnknownError())
                    }
                }
            }
            networkAPI.getCollabUserInfo(collabUserCallback)
        }
    }

    /**
     * Copies the file to the backup path that documentFileAPI gives for it. The copy's result is
     * not returned: success does nothing and errors are only printed, so callers go on without
     * knowing the outcome.
     */
    private fun backupOldContent(currentFile: File) {
        val newDocFilePath = documentFileAPI.getBackupDirPath(currentFile.path)
        val newFile = File(newDocFilePath)
        Logger.d(TAG, "Backing up old content from: ${currentFile.path}, to: ${newFile.path}")
        // documentFileAPI must also be a FileAPI, or this cast throws.
        DocumentFileAPIImpl.copyLocalChangesToNewPath(currentFile.path,
                newFile.path,
                docInfo.isDocumentOffline,
                this.documentFileAPI as FileAPI).subscribe(Action { }) { it.printStackTrace() }
    }
}
