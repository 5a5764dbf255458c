/*
 * Resolves a JS deferred with each emitted V8Object on the manager's task queue, then releases the
 * value. If resolving throws, the error is logged and the deferred is rejected instead. Each V8
 * call is skipped once the runtime passed to the task is released.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom FlowCollector for [V8Object] value.
 */
internal class ReadDocumentCollector(
    private val manager: V8Manager,
    private val deferred: V8Object,
) :
    FlowCollector<V8Object> {
    override suspend fun emit(value: V8Object) {
        manager.submitTask {
            try {
                if (!it.isReleased) {
                    closeV8Ref(deferred.resolve(value))
                    value.release()
                }
            } catch (e: java.lang.Exception) {
                ZWLogger.e(e)
                ZWLogger.i("read document content resolve failed.")
                if (!it.isReleased) closeV8Ref(deferred.reject(e.toV8Object(it)))
            }
            // This runs after both success and failure, so the deferred handle is closed either
            // way.
            if (!it.isReleased) closeV8Ref(deferred)
        }
    }
}
