/*
 * Keeps stored document records in step with a V8 engine's events. The constructor starts two
 * coroutines in the engine's scope. One watches resource-id changes: it fetches new doc info and
 * passes it to the editor callbacks, or sends a non-fatal report when none is found. The other
 * forwards each content change as offline content status. addFilesToDB turns a metadata collection
 * into one batch of new or changed file records.
 */
package com.zoho.writer

import com.zoho.writer.app.AppController
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.impl.ResourceAPIImpl
import com.zoho.writer.zeditor.model.ZWNonFatalData
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.editor.v8.V8Manager
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.neweditor.EditorCallbacksImplNew
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.zutils.network.AuthenticatorAPI
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import org.json.JSONObject

/**
 * The handler keeps no fields; its parameters live on only inside the coroutines launched here, so
 * its work lasts as long as the engine's scope.
 */
class V8EventsHandler(v8API: V8Manager, resourceAPI: ResourceAPI, authenticatorAPI: AuthenticatorAPI, documentsRepository: DocumentsRepository) {
    init {
        // Resource ID changes: refresh the pushed document, or report the missing doc info as a non-fatal
        v8API.launchInV8Scope {
            v8API.resIDChangeStream
                .collect {
                    val oldRID = it.first
                    val newRID = it.second
                    // A change whose old RID has no stored record is skipped. parentID is asserted
                    // non-null, so a stored record without a parent throws here.
                    val zohoFile = documentsRepository.getDetails(oldRID) ?: return@collect
                    val nonFatalLogger = AppController.getInstance().nonFatalLoggerUserScoped
                    // templateCall is true for any engine that is not a DashboardV8API.
                    val newDocInfo = EditorViewModel.getDocInfo(
                        v8API = v8API,
                            parentID = zohoFile.parentID!!,
                            ZUID = authenticatorAPI.zuid,
                            templateCall = v8API !is DashboardV8API,
                            RID = newRID
                        )
                    if (newDocInfo != null) {
                        // this version keeps no opened or shared time: the defaults a new row gets (EditorCallbacksImplNew.getZohoFile)
                        EditorCallbacksImplNew().onDocumentPushed(resourceAPI.getContext(), oldRID, "${zohoFile.modifiedTime}", "-1", newDocInfo)
                    } else {
                        // These two flags and the offline logger's error params describe what the
                        // engine still holds for the new RID, so the report can tell missing meta
                        // apart from missing content.
                        val docCache = v8API.isDocumentCached(newRID)
                        val docMeta = v8API.getDocMeta(newRID)
                        val params = JSONObject()
                        params.put("RID", newRID)
                        params.put("ZUID", authenticatorAPI.zuid)
                        params.put("isMetaAvailable", docMeta)
                        params.put("isDocumentContentAvailable", docCache)
                        val ZWOfflineLogger=v8API.runtime.getObject("ZWOfflineLogger")
                        val err = "newDocInfo not found".toV8Array(v8API.runtime)
                        val data=ZWOfflineLogger.executeObjectFunction("getErrorParams",err)
                        params.put("OfflineDetails", data.toV8String())
                        nonFatalLogger.sendNonFatal(
                            "newDocInfo not found",
                            ZWNonFatalData(Exception("newDocInfo not found"), params.toString())
                        )
                        // Each V8 handle obtained above is released only after the report has been
                        // sent.
                        ZWOfflineLogger.release()
                        err.release()
                        data.release()
                    }
                }
        }
        v8API.launchInV8Scope {
            v8API.contentChangeStream.collect {
                // Every emitted value is passed on with true as the second argument.
                EditorCallbacksImplNew().notifyOfflineContentStatus(it,true)
            }
        }
    }

    companion object {
        /**
         * Each key under "docMeta" is treated as a resource id. Cancellation is checked before the
         * loop and for each key, so a cancelled call throws before anything is written. Example:
         * with keys A (stored, unchanged) and B (not stored), only B's record reaches the batch
         * update.
         */
        suspend fun addFilesToDB(v8API: V8API, authenticatorAPI: AuthenticatorAPI, metaCollection: JSONObject) {
            coroutineContext.ensureActive()
            if (!metaCollection.has("docMeta")) return
            val keys = metaCollection.getJSONObject("docMeta").keys()
            val zohoFiles: MutableList<ZohoFile> = mutableListOf()
            while (keys.hasNext()) {
                coroutineContext.ensureActive()
                val currentKey = keys.next()
                val zohoFile = AppController.getInstance().documentsRepository.getDetails(currentKey)
                // Keys with no stored record get "folder" as parent id.
                val parentID = if (zohoFile != null) zohoFile.parentID!! else "folder"
                val newDocInfo = EditorViewModel.getDocInfo(
                    v8API = v8API,
                    parentID = parentID,
                    ZUID = authenticatorAPI.zuid,
                    templateCall = false,
                    RID = currentKey
                )
                if (newDocInfo != null) {
                    val updatedZohoFile = EditorCallbacksImplNew.getZohoFile(
                        AppController.getInstance().documentsRepository,
                        newDocInfo
                    )
                    // Only a record that is new, or that is unequal to the stored one, is
                    // collected, so unchanged documents are not rewritten.
                    if (zohoFile==null || zohoFile!=updatedZohoFile) {
                        zohoFiles.add(updatedZohoFile)
                    }
                }
            }
            // The update runs once, on a copy of the list, even when that list is empty.
            EditorCallbacksImplNew.updateDocInfoInDB(ArrayList(zohoFiles))
        }
    }
}

/**
 * The engine of a document the editor loaded (an editor V8Manager) tells the dashboard of the
 * resource id its document gets when pushed and of its offline content (EditorCallbacksImplNew).
 */
fun AppController.observeMetaChanges(v8API: V8API) {
    // The cast throws if v8API is not a V8Manager. The handler itself is not kept.
    V8EventsHandler(v8API as V8Manager, ResourceAPIImpl(this), authenticatorAPI, documentsRepository)
}
