/*
 * Announces that document loading has begun by emitting the started state on the shared loading
 * stream.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.editor.model.LoadingState

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun EditorViewModel.onLoadingStarted(collector: FlowCollector<LoadingData>) {
    coreData.loadingStream.tryEmit(LoadingState.LOADING_STARTED)
}
