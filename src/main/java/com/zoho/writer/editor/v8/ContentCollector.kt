/*
 * Handles content requests for the editor's V8 runtime. A write is saved through the manager on
 * the IO dispatcher, and then a task submitted to the manager settles the JavaScript deferred. A
 * read builds a flow from the resource's source, applies the manager's retry and failure stages,
 * and passes the results to a ReadDocumentCollector. An exception on either path becomes a
 * submitted task. That task resolves a FileNotFoundException with an empty object, and logs and
 * rejects any other exception.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.logging.ZWNonFatalData
import com.zoho.writer.editor.model.ContentV8Data
import com.zoho.writer.editor.model.ReadContentV8Data
import com.zoho.writer.editor.model.WriteContentV8Data
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ContentCollector(val manager: V8Manager): FlowCollector<ContentV8Data> {
    override suspend fun emit(value: ContentV8Data) {
        val (deferred, resID) = value.let { Pair(it.deferred, it.resID) }
        try {
            when(value) {
                is WriteContentV8Data -> {
                    // The deferred is settled only after this save returns, so a failed save goes
                    // straight to the catch block and rejects instead of resolving.
                    withContext(Dispatchers.IO) { manager.writeContent(resID, value) }
                    manager.submitTask { v ->
                        writeResolveBlock(value, manager, resID, deferred, v)
                    }
                }
                is ReadContentV8Data -> {
                    // The manager's readRetry decides retries for this resource, and readFailure
                    // handles errors that are still raised once retrying ends.
                    val flow = manager.readSource(resID).let { manager.readContent(it) }
                        .retryWhen(manager.readRetry(resID))
                        .catch(manager.readFailure())
                    flow.collect(ReadDocumentCollector(manager, deferred))
                }
                else -> {

                }
            }
        } catch (e: Exception){
            // Settling the deferred needs the V8 runtime, so the failure path also runs as a
            // submitted task. Every V8 call is guarded by isReleased, in case the runtime has been
            // released by the time the task runs.
            manager.submitTask { v ->
                if (e is FileNotFoundException) {
                    // A missing document resolves with an empty object
                    if (!v.isReleased) {
                        JSONObject().toV8Object(v)
                            .apply {
                                closeV8Ref(deferred.resolve(this))
                                release()
                            }
                    }
                } else {
                    manager.nonFatalLogger.sendNonFatal(
                        "V8MangerKt::read document content Exception",
                        ZWNonFatalData(e, manager.getFatalInfo(manager.zuid, resID))
                    )
                    ZWLogger.i("read/write document content exception occurred.")
                    if (!v.isReleased) {
                        closeV8Ref(deferred.reject(e.toV8Object(v)))
                    }
                }
                // Runs after either branch, so the deferred handle is closed once it has been
                // settled.
                if (!v.isReleased) {
                    closeV8Ref(deferred)
                }
            }
        }
    }
}
