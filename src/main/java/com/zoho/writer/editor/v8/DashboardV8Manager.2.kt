package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.ProgressDialogData
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DashboardV8Manager: EditorV8Manager() {

    // Waits until the running document sync for resID reports success or failure.
    suspend fun waitForSyncCompletion(docInfo: DocInfo, resID: String): DocInfo? = runInV8 { v8Worker ->
        val adaptersList = ArrayList<V8Value>()
        val resourceId = docInfo.resourceId
        // With no sync running, the input is returned and nothing is subscribed.
        if (!isSyncInProgress(resourceId)) {
            return@runInV8 docInfo
        }
        val result = suspendCancellableCoroutine<DocInfo?> { continuation ->
            uiStreams.progressDialogStream.tryEmit(ProgressDialogData.progressBarDimmed)
            val subscribeFunc = object : JavaCallback {
                override fun invoke(p0: V8Object?, v8Array: V8Array): Any {
                    val arg = v8Array[0] as V8Object
                    var syncDRID = ""
                    var predocRid = ""
                    // The payload carries either one "rid" or a "newRID"/"oldRID" pair. With
                    // "rid", both IDs are the same.
                    if(arg.contains("rid")) {
                        syncDRID =  arg.getString("rid")
                        predocRid = syncDRID
                    }
                    else {
                        syncDRID =  arg.getString("newRID")
                        predocRid = arg.getString("oldRID")
                    }
                    // Inside the coroutine block, this is the scope, so the callback is kept here
                    // to unsubscribe itself.
                    val callback = this
                    launchInV8Scope {
                        val info = EditorViewModel.getDocInfo(
                            this@DashboardV8Manager,
                            docInfo.folderID,
                            authenticatorAPI.zuid,
                            false,
                            syncDRID
                        )
                        // A sync may give the resource a new ID, so the event counts for resID
                        // under either its new or old ID. Other documents' events leave the wait
                        // suspended.
                        if (syncDRID == resID || predocRid == resID) {
                            uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                            ZWLogger.i("waitForSyncCompletion success")
                            // A repeated success event after the first resume makes resume throw;
                            // it is caught and logged.
                            try {
                                continuation.resume(info!!)
                            } catch (e: Exception) {
                                ZWLogger.printLog(e)
                                nonFatalLogger.sendNonFatal("continuation already resumed", e)
                            }
                            unsubscribeEvent("DocumentSync/Success", callback)
                        }
                    }
                    return ""
                }
            }
            val subscribeAdapter = V8Function(v8Worker, subscribeFunc)
            adaptersList.add(subscribeAdapter)
            subscribeEvent("DocumentSync/Success", subscribeAdapter)
            val unsubscribeFunc = object : JavaCallback {
                override fun invoke(p0: V8Object?, v8Array: V8Array): Any {
                    // A failure event passes the ID as a plain string, not an object.
                    if (v8Array[0] as String == resID) {
                        uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                        ZWLogger.i("waitForSyncCompletion failure.")
                        continuation.resume(null)
                        unsubscribeEvent("DocumentSync/Failed", this)
                    }
                    return ""
                }
            }
            val unsubscribeAdapter = V8Function(v8Worker, unsubscribeFunc)
            adaptersList.add(unsubscribeAdapter)
            subscribeEvent("DocumentSync/Failed", unsubscribeAdapter)
        }
        // Runs only after success or failure resumes the wait, so both adapters stay alive while
        // it is suspended.
        closeAllRefs(adaptersList)
        result
    }
}
