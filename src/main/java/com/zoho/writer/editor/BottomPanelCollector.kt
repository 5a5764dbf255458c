/*
 * Reacts to each ViewState by setting the floating action button's visibility from its bottom
 * panel. The home panel closes the keyboard and shows the button when the document is editable,
 * and every other panel hides it. Each change copies the stream's current ViewState rather than
 * the received one, so only isFABVisible differs from what is already there.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.state.ViewState

import kotlinx.coroutines.flow.FlowCollector

internal class BottomPanelCollector(
    private val viewModel: EditorViewModel
) : FlowCollector<ViewState> {
    override suspend fun emit(state: ViewState) {
        when (state.bottomPanel) {
            ViewState.BottomPanel.HOME -> {
                viewModel.coreData.closeKeyboard()
                // When the document is not editable, the button is left as it was rather than
                // hidden.
                if (viewModel.appSettingsAPI.isDocumentEditable()) {
                    viewModel.editorStreams.viewStateStream.tryEmit((viewModel.editorStreams.viewStateStream.value as ViewState).copy(
                        isFABVisible = true))
                }
            }
            ViewState.BottomPanel.EDITING -> {
                viewModel.editorStreams.viewStateStream.tryEmit(
                    (viewModel.editorStreams.viewStateStream.value as ViewState).copy(isFABVisible = false)
                )
            }
            ViewState.BottomPanel.FINE_AND_REPLACE -> {
                viewModel.editorStreams.viewStateStream.tryEmit(
                    (viewModel.editorStreams.viewStateStream.value as ViewState).copy(isFABVisible = false)
                )
            }
            else -> {
                viewModel.editorStreams.viewStateStream.tryEmit(
                    (viewModel.editorStreams.viewStateStream.value as ViewState).copy(isFABVisible = false)
                )
            }
        }
    }
}
