/*
 * Queues the meta collection string and its deferred on the meta debouncer, which meta reads also
 * use.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.WriteMetaV8Data

suspend fun V8Manager.emitWriteMeta(metaCollectionString: String, deferred: V8Object) {
    metaDebouncer.emit(WriteMetaV8Data(metaCollectionString, deferred))
}
