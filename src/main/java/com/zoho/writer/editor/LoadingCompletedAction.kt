/*
 * Pushes LOADING_COMPLETED onto the shared loading stream when a load flow ends, ignoring both the
 * collector and any failure it ended with.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.editor.model.LoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCompletedAction(private val viewModel: EditorViewModel) {
    suspend fun invoke(collector: FlowCollector<LoadingData>, e: Throwable?) {
        viewModel.coreData.loadingStream.tryEmit(LoadingState.LOADING_COMPLETED)
    }
}
