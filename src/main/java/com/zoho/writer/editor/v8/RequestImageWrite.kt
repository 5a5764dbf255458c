/*
 * Emits the image write for rID, with its JSON and deferred, to imageDebouncer.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.WriteImageV8Data

internal suspend fun V8Manager.requestImageWrite(
    rID: String, imagesJSON: String, deferred: V8Object,
) {
    imageDebouncer.emit(WriteImageV8Data(rID, imagesJSON, deferred))
}
