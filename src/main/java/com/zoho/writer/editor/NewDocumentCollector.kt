/*
 * Handles each loading-data item for a newly created document, unless the editor is unloading or
 * unloaded. It takes the document info, marks the view model as holding a new document, notifies
 * the host callbacks, publishes the info and hands the data to the V8 manager to load.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.editor.model.OfflineDocLoadingData
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.flow.FlowCollector

internal class NewDocumentCollector<T>(private val viewModel: EditorViewModel) : FlowCollector<LoadingData> {

    override suspend fun emit(loadingData: LoadingData) {
        val unloadStatus = viewModel.unloadStatusStream.value
        if (unloadStatus == EditorViewModel.UnloadStatus.UNLOADING || unloadStatus == EditorViewModel.UnloadStatus.UNLOADED) return;
        // Any loading data that is not offline data is cast to online data, so any other subtype
        // throws ClassCastException here.
        val docInfo: DocInfo = if (loadingData is OfflineDocLoadingData) {
            loadingData.docInfo
        } else {
            (loadingData as OnlineDocLoadingData).docInfo
        }
        viewModel.isNewDocument = true
        viewModel.editorCallbacksAPI?.onNewDocument(viewModel.resourceAPI.context, docInfo)
        viewModel.coreData.docInfoStream.tryEmit(docInfo)
        viewModel.v8Manager.loadDocument(loadingData)
        ZWLogger.i("createNewDocument completed.")
    }
}
