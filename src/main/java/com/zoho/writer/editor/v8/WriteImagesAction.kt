/*
 * Stores the written image content for one resource through the file API. imageData must be a
 * WriteImageV8Data, or the cast throws ClassCastException.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.model.ImageV8Data
import com.zoho.writer.editor.model.WriteImageV8Data
import kotlinx.coroutines.CoroutineScope

internal class WriteImagesAction(
    private val manager: V8Manager,
    private val resID: String,
    private val imageData: ImageV8Data
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        manager.fileAPI.storeImages(
            manager.authenticatorAPI.zuid,
            resID,
            (imageData as WriteImageV8Data).content
        )
    }
}
