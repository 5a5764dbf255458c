/*
 * Marks loading as completed on the shared loading stream, whether or not an error occurred.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.editor.model.LoadingState

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun EditorViewModel.onLoadingCompleted(collector: FlowCollector<LoadingData>, error: Throwable?) {
    coreData.loadingStream.tryEmit(LoadingState.LOADING_COMPLETED)
}
