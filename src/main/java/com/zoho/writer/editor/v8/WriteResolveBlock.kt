/*
 * Finishes a document write. If it carried file content, resId is emitted on contentChangeStream,
 * and then the JS deferred is resolved. Failures, including a ClassCastException for non-write
 * data, are logged and reject the deferred with a V8 error object that is then closed. Each V8
 * step is skipped once the runtime is released.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.ContentV8Data
import com.zoho.writer.editor.model.WriteContentV8Data
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger

internal fun writeResolveBlock(contentData: ContentV8Data, manager: V8Manager, resId: String, deferred: V8Object, v8: V8) {
    try {
        val hasFileChange = (contentData as WriteContentV8Data).hasFileContent

        if (hasFileChange) {
            manager.contentChangeStream.tryEmit(resId)
        }
        if (!v8.isReleased) closeV8Ref(deferred.resolve())
    } catch (e: Exception) {
        ZWLogger.e(e)
        ZWLogger.i("write document resolve failed.")
        if (!v8.isReleased) {
            val error = e.toV8Object(v8)
            closeV8Ref(deferred.reject(error))
            closeV8Ref(error)
        }
    }
    // This runs on both paths, so the deferred is closed after either resolve or reject.
    if (!v8.isReleased) closeV8Ref(deferred)
}
