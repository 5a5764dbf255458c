/*
 * Handles one ops request per emit, branching on its type. A write saves the ops on the IO
 * dispatcher, then queues a task on the manager that resolves the request's deferred. A read
 * collects a flow from readContent, with RestoreBackupTask deciding retries, and queues one
 * resolve task per emitted V8 value. Any exception queues a task that settles the deferred and
 * then closes it.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.logging.ZWNonFatalData
import com.zoho.writer.editor.model.OpV8Data
import com.zoho.writer.editor.model.ReadOpV8Data
import com.zoho.writer.editor.model.WriteOpV8Data
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger
import com.eclipsesource.v8.V8Object
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import org.json.JSONObject

internal class V8OpCollector(private val manager: V8Manager) : FlowCollector<OpV8Data> {
    override suspend fun emit(data: OpV8Data) {
        val deferred = data.deferred
        val resID = data.resID
        try {
            when (data) {
                is WriteOpV8Data -> {
                    // The save must return before the resolve task is queued, so a failed save
                    // never resolves the deferred; its exception goes to the outer catch instead.
                    withContext(Dispatchers.IO) {
                        SaveOpsTask(manager, resID, data).invoke()
                    }

                    manager.submitTask { ResolveWriteOpsTask(deferred).invoke(it) }
                }

                is ReadOpV8Data -> {
                    // RestoreBackupTask gets the cause and attempt count and decides whether to
                    // re-read; the catch rethrows, so a final failure reaches the outer catch.
                    manager.readContent { GetOpsTask(manager, resID).invoke() }
                        .retryWhen { cause, attempt -> RestoreBackupTask(manager, resID).invoke(this, cause, attempt) }
                        .catch { throw it }
                        .collect(object : FlowCollector<V8Object> {
                            override suspend fun emit(value: V8Object) {
                                manager.submitTask { ReadOpsResolveTask(deferred, value).invoke(it) }
                            }
                        })
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Settling happens inside submitTask because it creates V8 objects from the runtime
            // passed in, and each V8 call first checks isReleased.
            manager.submitTask { v8 ->
                when (e) {
                    // A missing ops file resolves the promise with empty data.
                    is FileNotFoundException -> {
                        if (!v8.isReleased) {
                            val emptyData = JSONObject().toV8Object(v8)
                            deferred.resolve(emptyData).closeV8Ref()
                            emptyData.release()
                        }
                    }

                    else -> {
                        // Any other exception is reported as non-fatal with the zuid and resID
                        // info, logged, and then rejects the deferred.
                        manager.nonFatalLogger.sendNonFatal(
                            "V8MangerKt::read ops data exception",
                            ZWNonFatalData(
                                e,
                                manager.getFatalInfo(manager.zuid, resID)
                            )
                        )
                        ZWLogger.e(e)
                        ZWLogger.i("read/write ops exception occurred.")
                        if (!v8.isReleased) {
                            val errorData = e.toV8Object(v8)
                            deferred.reject(errorData).closeV8Ref()
                            errorData.release()
                        }
                    }
                }
                // Runs after either branch, so the deferred is closed once whichever way it was
                // settled.
                if (!v8.isReleased) {
                    deferred.closeV8Ref()
                }
            }
        }
    }
}
