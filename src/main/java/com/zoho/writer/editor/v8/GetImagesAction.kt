/*
 * Fetches the images for one resource through the manager's file API, keyed by its zuid.
 */
package com.zoho.writer.editor.v8

internal class GetImagesAction(
    private val manager: V8Manager,
    private val resID: String
) {
    suspend operator fun invoke(): String {
        return manager.fileAPI.getImages(
            manager.zuid,
            resID
        )
    }
}
