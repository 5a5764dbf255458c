/*
 * Pushes LOADING_STARTED onto the shared loading stream when a load flow starts; the collector
 * argument goes unused.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.editor.model.LoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStartedAction(private val viewModel: EditorViewModel) {
    suspend fun invoke(collector: FlowCollector<LoadingData>) {
        viewModel.coreData.loadingStream.tryEmit(LoadingState.LOADING_STARTED)
    }
}
