/*
 * Queues a content write for rID on the content debouncer, which content reads also use.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.WriteContentV8Data

suspend fun V8Manager.emitWriteContent(rID: String, content: String, deferred: V8Object, hasContent: Boolean) {
    contentDebouncer.emit(WriteContentV8Data(rID, content, deferred, hasContent))
}
