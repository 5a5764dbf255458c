/*
 * Queues the new document text and its deferred on the same new-document debouncer that
 * emitReadNewDoc feeds, so reads and writes share one flow.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.WriteNewDocV8Data

internal suspend fun emitWriteNewDoc(manager: V8Manager,newDoc: String,deferred: V8Object) {
    manager.newDocDebouncer.emit(
        WriteNewDocV8Data(
            newDoc = newDoc,
            deferred = deferred,
        )
    )
}
