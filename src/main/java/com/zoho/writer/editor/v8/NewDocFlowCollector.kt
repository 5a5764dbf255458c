/*
 * Serves each new-document request from a flow by doing the file work on the IO dispatcher, then
 * handing the outcome to the V8 manager's task queue. A task there settles the request's deferred
 * with the save result, the document content or the caught exception.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.model.NewDocV8Data
import com.zoho.writer.editor.model.ReadNewDocV8Data
import com.zoho.writer.editor.model.WriteNewDocV8Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class NewDocFlowCollector(private val v8Manager: V8Manager) : FlowCollector<NewDocV8Data> {
    override suspend fun emit(value: NewDocV8Data) {
        val deferred = value.deferred
        try {
            when (value) {
                is WriteNewDocV8Data -> {
                    // The save runs off the V8 thread, and the resolve task is only submitted
                    // after it returns.
                    withContext(Dispatchers.IO) {
                        NewDocSaveBlock(v8Manager, value).invoke(this)
                    }
                    v8Manager.submitTask {
                        NewDocResolveTask(deferred).invoke(this, it)
                    }
                }
                is ReadNewDocV8Data -> {
                    val content = withContext(Dispatchers.IO) {
                        v8Manager.fileAPI.getNewDocumentContent(v8Manager.authenticatorAPI.zuid)
                    }
                    v8Manager.submitTask {
                        NewDocContentTask(content, deferred).invoke(this, it)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from either branch, including from the IO work, is passed back so the
            // deferred is still settled and the JS side is not left waiting.
            v8Manager.submitTask {
                NewDocErrorTask(e, deferred).invoke(this, it)
            }
        }
    }
}
