/*
 * Queues a write of content for resource rID on the op debouncer that emitReadOp also feeds, so op
 * reads and writes pass through one flow.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.WriteOpV8Data

internal suspend fun emitWriteOp(manager: V8Manager, rID: String, content: String, deferred: V8Object,) {
    manager.opDebouncer.emit(
        WriteOpV8Data(
            resID = rID,
            content = content,
            deferred = deferred,
        )
    )
}
