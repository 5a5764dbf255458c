/*
 * Applies an editor mode change to the panels, the loading state and the undo and redo entries of
 * the top band. Write mode shows the editing panel, sets the first half of both entries to true
 * and completes loading. Read mode sets those halves to false and shows either the FAB or the home
 * panel. Review mode only completes loading, and out-of-focus mode also shows no panel.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingState
import com.zoho.writer.editor.model.TopBandState
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.ViewState

import kotlinx.coroutines.flow.FlowCollector

internal class EditorModeCollector(
    private val viewModel: EditorViewModel
) : FlowCollector<EditorState> {
    override suspend fun emit(state: EditorState) {
        when (state.editorMode.currentMode) {
            EditorState.EditorMode.WRITE -> {
                viewModel.coreData.showEditingPanel()
                // The second half of each pair, read here as the enabled flag, is carried over
                // unchanged, so only the first half changes with the mode.
                val isUndoEnabled =
                    (viewModel.editorStreams.topBandStateStream.value as TopBandState).undo.second
                val isRedoEnabled =
                    (viewModel.editorStreams.topBandStateStream.value as TopBandState).redo.second
                viewModel.editorStreams.topBandStateStream.tryEmit(
                    (viewModel.editorStreams.topBandStateStream.value as TopBandState).copy(
                        undo = Pair(true, isUndoEnabled),
                        redo = Pair(true, isRedoEnabled)
                    )
                )
                viewModel.coreData.loadingStream.tryEmit(LoadingState.LOADING_COMPLETED)
            }
            EditorState.EditorMode.REVIEW -> {
                viewModel.coreData.loadingStream.tryEmit(LoadingState.LOADING_COMPLETED)
            }
            EditorState.EditorMode.READ -> {
                // In a preview library the home panel is not shown, and the FAB appears only if
                // showEditButton is set; otherwise it is left unchanged.
                if (viewModel.coreData.isPreviewLibrary) {
                    if (viewModel.coreData.showEditButton) {
                        viewModel.editorStreams.viewStateStream.tryEmit(
                            (viewModel.editorStreams.viewStateStream.value as ViewState).copy(
                                isFABVisible = true
                            )
                        )
                    }
                } else {
                    viewModel.coreData.showHomePanel()
                }
                val isUndoEnabled =
                    (viewModel.editorStreams.topBandStateStream.value as TopBandState).undo.second
                val isRedoEnabled =
                    (viewModel.editorStreams.topBandStateStream.value as TopBandState).redo.second
                viewModel.editorStreams.topBandStateStream.tryEmit(
                    (viewModel.editorStreams.topBandStateStream.value as TopBandState).copy(
                        undo = Pair(false, isUndoEnabled),
                        redo = Pair(false, isRedoEnabled)
                    )
                )
                // Any popup menu still open in the page view is dismissed on entering read mode.
                viewModel.pageViewAPI.dismissPopupMenu()
            }
            EditorState.EditorMode.OUT_OF_FOCUS -> {
                viewModel.coreData.loadingStream.tryEmit(LoadingState.LOADING_COMPLETED)
                viewModel.coreData.showNoPanel()
            }
            else -> {}
        }
    }
}
