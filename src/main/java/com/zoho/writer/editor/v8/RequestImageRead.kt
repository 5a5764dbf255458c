/*
 * Queues an image read for rID on imageDebouncer, carrying the deferred with it.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.ReadImageV8Data

internal suspend fun V8Manager.requestImageRead(rID: String, deferred: V8Object) {
    imageDebouncer.emit(ReadImageV8Data(rID, deferred))
}
