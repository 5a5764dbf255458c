/*
 * Queues a metadata read and its deferred on the meta debouncer.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.ReadMetaV8Data

suspend fun V8Manager.emitReadMeta(deferred: V8Object) {
    metaDebouncer.emit(ReadMetaV8Data(deferred))
}
