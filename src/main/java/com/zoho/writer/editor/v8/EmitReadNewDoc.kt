/*
 * Queues a read-new-document request on the manager's new-document debouncer, carrying only the
 * deferred to settle.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.ReadNewDocV8Data

internal suspend fun emitReadNewDoc(manager: V8Manager,deferred: V8Object) {
    manager.newDocDebouncer.emit(
        ReadNewDocV8Data(
            deferred = deferred,
        )
    )
}
