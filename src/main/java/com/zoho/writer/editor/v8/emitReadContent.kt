/*
 * Queues a content read for resource rID, with its deferred, on the content debouncer.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.ReadContentV8Data

suspend fun V8Manager.emitReadContent(rID: String, deferred: V8Object) {
    contentDebouncer.emit(ReadContentV8Data(rID, deferred))
}
