/*
 * Handles doc-info refresh requests made of a resource ID, a token and a JSON payload. It fetches
 * fresh info for the open document and pushes it onto the view model's doc-info stream.
 */
package com.zoho.writer.editor

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

class DocInfoRefreshCollector(private val viewModel: EditorViewModel) : FlowCollector<Triple<String, String, JSONObject>> {

    override suspend fun emit(value: Triple<String, String, JSONObject>) {
        val resourceID = value.first
        val token = value.second
        // Requests for any other resource are dropped.
        if (viewModel.coreData.docInfo.resourceId != resourceID) {
            return
        }
        EditorViewModel
            .getDocInfo(viewModel.v8Manager,
                viewModel.coreData.docInfo.folderID,
                viewModel.authenticatorAPI.zuid,
                true,
                token).let {
                viewModel.coreData.docInfoStream.tryEmit(it!!)
            }
    }

}
