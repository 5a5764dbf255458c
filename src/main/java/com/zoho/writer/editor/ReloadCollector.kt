/*
 * Reloads the document for each LoadingData value unless the view model is unloading or unloaded.
 * It unloads the current document and sets isDocumentReloaded, so EditModeSwitcher takes its
 * reload branch. It then asks the V8 manager to load the new data.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadCollector(private val model: EditorViewModel) :
    FlowCollector<LoadingData> {

    override suspend fun emit(value: LoadingData) {
        val unloadStatus = model.unloadStatusStream.value
        val canLoad = !(
                unloadStatus == EditorViewModel.UnloadStatus.UNLOADING
                        || unloadStatus == EditorViewModel.UnloadStatus.UNLOADED
                )
        // A value that arrives during or after unloading is dropped, not queued.
        if (!canLoad) {
            return
        }

        model.unloadDocument()
        model.isDocumentReloaded = true
        model.v8Manager.loadDocument(value)
        ZWLogger.i("reload complete.")
    }
}
