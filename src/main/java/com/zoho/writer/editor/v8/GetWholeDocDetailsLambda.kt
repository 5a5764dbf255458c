/*
 * Builds the open-document payload for the editor from a cached document file. The file's JSON is
 * read, docInfo is refilled through DashboardV8Manager, and offline edits stored under the file
 * content's "ops" map are gathered by version and then revision. The edit at the sync point
 * becomes ackPendingEdit, and each consecutive edit after it becomes a pending edit. The content
 * and this message queue go to the JS object ZWMobileMigrationUtil. Its result is returned
 * together with docInfo, the queue and the document images under "docObject", and the V8 handles
 * are released once the result is serialized.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.editor.model.Version
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class GetWholeDocDetailsLambda(
    private val isReadWriteEncrypted: Boolean,
    private val fileAPI: FileAPI,
    private val filePath: String,
    private val docInfo: DocInfo,
    private val nonFatalLogger: ZWNonFatalHelper,
    private val v8API: V8API
) : suspend (V8) -> JSONObject {
    override suspend fun invoke(v8: V8): JSONObject {
        // When isReadWriteEncrypted is false the file is read with readDecryptedFile, otherwise
        // with readFile; either result is cast to String, so any other return type throws
        // ClassCastException.
        val docResp = if(!isReadWriteEncrypted) {
            fileAPI.readDecryptedFile(filePath)
        } else {
            fileAPI.readFile(filePath)
        } as String
        val jsDocResp = JSONObject(docResp)
        var docInfoJSON : JSONObject? = jsDocResp.optJSONObject("docInfo")
        // A DOCUMENT_NAME stored in the cached docInfo overrides docInfo.docName before the
        // dashboard call sees it; the non-null assertion throws if the cache has no "docInfo"
        // object.
        if(docInfoJSON!!.has("DOCUMENT_NAME")){
            val docName = docInfoJSON.optString("DOCUMENT_NAME")
            docInfo.docName = docName
        }
        // The cached docInfo is replaced with an empty object and getWholeDocDetails runs on the
        // Main dispatcher; "docInfo" is then read again, so the docInfo returned is whatever that
        // call stored.
        jsDocResp.put("docInfo", JSONObject())
        withContext(Dispatchers.Main) {
            DashboardV8Manager.getWholeDocDetails(docInfo, jsDocResp)
        }
        docInfoJSON = jsDocResp.optJSONObject("docInfo")
        if(docInfo.teamID != null) {
            docInfoJSON!!.put("TEAM_ID", docInfo.teamID)
        }
        // Older caches keep the content as a JSON string under "content", which is parsed and
        // moved into FILE_CONTENT; if neither key is present only a non-fatal is logged.
        var fileContentJSON = jsDocResp.optJSONObject("FILE_CONTENT")
        if(fileContentJSON == null) {
            val oldCachedResp = jsDocResp.optString("content")
            if(oldCachedResp.isNotEmpty()) {
                jsDocResp.put("FILE_CONTENT", JSONObject(oldCachedResp))
                fileContentJSON = jsDocResp.optJSONObject("FILE_CONTENT")
            } else {
                nonFatalLogger.sendNonFatal("File Content Not Found.", Exception("File Content not found."))
            }
        }

        val global_version = fileContentJSON!!.optLong("ver")
        val global_revision = fileContentJSON.optInt("rev")
        // The sync point defaults to ver and rev when the sync fields are missing, e.g. ver 12 and
        // rev 3 with no sync fields give sync point 12/3.
        val sync_version = fileContentJSON.optLong("sync_version", global_version)
        val sync_revision = fileContentJSON.optInt("sync_revision", global_revision)
        // Offline edits are read only when isDocumentOffline is false; otherwise ackPendingEdit
        // stays null and pendingEdits stays empty.
        val offlineEdits =
            if (!docInfo.isDocumentOffline) fileContentJSON.optJSONObject("ops") else null
        var ackPendingEdit: JSONObject? = null
        val pendingEdits = JSONArray()

        if (offlineEdits != null) {
            // The entry stored at exactly the sync point becomes ackPendingEdit, with its "op"
            // string parsed and passed through migrateASRCToSRC and an empty "mc" array.
            val serverResponse = offlineEdits.optJSONObject(sync_version.toString())?.optJSONObject(sync_revision.toString())
            if (serverResponse != null) {
                ackPendingEdit = JSONObject()
                ackPendingEdit.put("sid", serverResponse.optString("sid"))
                ackPendingEdit.put("op", DashboardV8Manager.migrateASRCToSRC(JSONArray(serverResponse.optString("op"))))
                ackPendingEdit.put("mc", JSONArray())
            }

            val currentVersion = Version(
                sync_version,
                sync_revision
            )
            // The walk starts one increment past the sync point and appends each stored entry in
            // order; the first position with no entry ends the loop, so entries after a gap are
            // not collected.
            currentVersion.increment()
            while (true) {
                if (offlineEdits.has(currentVersion.version.toString()) && offlineEdits.optJSONObject(currentVersion.version.toString())!!.has(
                        currentVersion.revision.toString()
                    )
                ) {
                    val pendingOp =
                        offlineEdits.optJSONObject(currentVersion.version.toString())!!.optJSONObject(
                            currentVersion.revision.toString()
                        )
                    val localEdits = JSONObject()
                    localEdits.put("sid", pendingOp!!.optString("sid"))
                    localEdits.put("op", DashboardV8Manager.migrateASRCToSRC(JSONArray(pendingOp.optString("op"))))
                    localEdits.put("mc", JSONArray())
                    pendingEdits.put(localEdits)
                    currentVersion.increment()
                } else {
                    break
                }
            }
        }

        val msgQueue = JSONObject()
        // JSONObject.NULL keeps the key present with a JSON null when there is no acknowledged
        // edit.
        msgQueue.put("ackPendingEdit", ackPendingEdit ?: JSONObject.NULL)
        msgQueue.put("pendingEdits", pendingEdits)

        // ver and rev are overwritten with the sync point, so the content sent to JS and the
        // returned version and revision reflect the sync point rather than the stored ver and rev.
        fileContentJSON.put("ver", sync_version)
        fileContentJSON.put("rev", sync_revision)

        val docContentJSON = JSONObject()
        val contentToRevert = JSONObject()
        contentToRevert.put("content", fileContentJSON.optString("content"))
        contentToRevert.put("styles", fileContentJSON.optJSONArray("styles"))
        contentToRevert.put("defaults", fileContentJSON.optJSONObject("defaults"))
        contentToRevert.put("locks", fileContentJSON.optJSONArray("locks"))
        contentToRevert.put("ranges", JSONObject())
        contentToRevert.put("ver", fileContentJSON.optLong("ver"))
        contentToRevert.put("rev", fileContentJSON.optLong("rev"))
        contentToRevert.put("mig_ver", fileContentJSON.optInt("mig_ver"))

        docContentJSON.put("docContent", contentToRevert)

        val offlineImages = DashboardV8Manager.getDocumentImages(filePath, docContentJSON.getJSONObject("docContent"))
        // These objects are created on v8API.runtime, while the migration utility is fetched from
        // the v8 parameter.
        val docContent = docContentJSON.toV8Object(v8API.runtime)
        val msgQueueObject = msgQueue.toV8Object(v8API.runtime)
        val revertContent = V8Array(v8API.runtime).push(docContent).push(msgQueueObject)

        // Undo the pending ops in the content inside the JS runtime
        val migrationUtil = v8.getObject("ZWMobileMigrationUtil")
        val updatedContent: V8Object =
            migrationUtil.executeObjectFunction("revertOpsInContent", revertContent)
        val result = updatedContent.toV8String()

        // The V8 handles are released only after the result has been copied into a Kotlin string,
        // so the JSON parsed from it does not depend on them.
        docContent.release()
        msgQueueObject.release()
        revertContent.release()
        updatedContent.release()
        migrationUtil.release()

        val updatedDocContent = JSONObject(result)
        // ver, rev and mig_ver from the content that was sent are written over whatever the JS
        // function returned for these keys.
        updatedDocContent.put("ver", contentToRevert.optLong("ver"))
        updatedDocContent.put("rev", contentToRevert.optLong("rev"))
        updatedDocContent.put("mig_ver", contentToRevert.optInt("mig_ver"))
        docInfoJSON!!.remove("VERSION_ID")

        val finalJSON = JSONObject()
        // The envelope carries the resource id and an empty sid, and docObject's version and
        // revision repeat the values in docContent.
        finalJSON.put("rid", docInfo.resourceId)
        finalJSON.put("sid", "")

        val resObj = JSONObject()
        resObj.put("docInfo", docInfoJSON)
        resObj.put("msgQueue", msgQueue)
        resObj.put("docContent", updatedDocContent)
        resObj.put("offlineImages", offlineImages)
        resObj.put("version", updatedDocContent.optLong("ver"))
        resObj.put("revision", updatedDocContent.optLong("rev"))

        finalJSON.put("docObject", resObj)

        return finalJSON
    }

}
