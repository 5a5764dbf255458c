/*
 * On each signal, saves a thumbnail of the current document under the signed-in user's id. This
 * happens only when the document is loaded, the fragment says a thumbnail is due, and one is
 * produced.
 */
package com.zoho.writer.editor

import kotlinx.coroutines.flow.FlowCollector

class ThumbnailCollector(private val fragment: PagedViewFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (fragment.mEditorViewModel.v8Manager.isDocumentLoaded().not()) return
        val docInfo = fragment.mEditorViewModel.coreData.docInfo
        if (fragment.shouldGenerateThumbnail(docInfo)) {
            val thumbnail = fragment.getThumbnail()
            // A null thumbnail skips the save without any error.
            if (thumbnail != null) {
                val resourceId = docInfo.resourceId
                fragment.mEditorViewModel.fileAPI
                    .saveThumbnail(
                        fragment.mEditorViewModel.authenticatorAPI.zuid,
                        resourceId,
                        thumbnail,
                    )
            }
        }
    }
}
