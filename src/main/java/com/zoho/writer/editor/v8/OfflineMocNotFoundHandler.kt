/*
 * Reports, as a non-fatal, that a document not opted for offline is being opened, then shows the
 * reload dialog. When a resource id is known, the report carries cache and meta availability, the
 * user id and error parameters from the JavaScript ZWOfflineLogger. With no id, only the empty RID
 * is sent. Any exception while building the report is replaced by a shorter non-fatal, and the
 * dialog is emitted in every case.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.logging.ZWNonFatalData
import com.zoho.writer.editor.model.ReloadDialogData
import com.zoho.writer.editor.utils.toV8Array
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class OfflineMocNotFoundHandler(private val manager: V8Manager) {
    /**
     * Reports that a document not opted for offline is being opened and always shows the reload dialog.
     */
    suspend operator fun invoke(scope: CoroutineScope, v8: V8) {
        try {
            // Falls back to an empty string when there is no current doc info or resource id.
            val rid = manager.getCurrentDocInfo()?.resourceId.orEmpty()
            val reportTag = "DOCUMENT_NOT_OPTED_FOR_OFFLINE_BEING_OPENED"
            val msg = "$reportTag. RID:$rid"
            val ex = Exception(msg)
            val json = JSONObject().apply {
                put("RID", rid)
                if (rid.isNotEmpty()) {
                    put("isDocumentContentAvailable", manager.isDocumentCached(rid))
                    put("isMetaAvailable", manager.getDocMeta(rid))
                    put("ZUID", manager.authenticatorAPI.zuid)
                    val offlineLogger = v8.getObject("ZWOfflineLogger")
                    val args = "showNotFoundContent called".toV8Array(v8)
                    val errorParams = offlineLogger.executeObjectFunction("getErrorParams", args)
                    put("OfflineDetails", errorParams.toString())
                    args.release()
                    offlineLogger.release()
                    errorParams.release()
                }
            }
            val data = ZWNonFatalData(ex, json.toString())
            manager.nonFatalLogger.sendNonFatal(reportTag, data)
        } catch (e: Exception) {
            val rid = manager.getCurrentDocInfo()?.resourceId.orEmpty()
            val reportTag = "Error reporting DOCUMENT_NOT_OPTED_FOR_OFFLINE_BEING_OPENED"
            val msg = "$reportTag. RID:$rid"
            val ex = Exception(msg)
            // The caught exception is not attached, so only the tag and RID are reported.
            manager.nonFatalLogger.sendNonFatal(reportTag, ex)
        } finally {
            manager.uiStreams.reloadDialogStream.tryEmit(ReloadDialogData(manager.defaultAlertDialogInfo))
        }
    }
}
