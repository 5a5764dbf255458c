/*
 * Queues a read of the op for resource rID on the op debouncer, bundling the id with its deferred.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.ReadOpV8Data

internal suspend fun emitReadOp(manager: V8Manager, rID: String, deferred: V8Object,) {
    manager.opDebouncer.emit(
        ReadOpV8Data(
            resID = rID,
            deferred = deferred,
        )
    )
}
