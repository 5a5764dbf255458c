/*
 * Reacts to each editor state and theme pair by asking the view model to handle the dark mode
 * warning once several conditions all hold.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.view.Theme

import kotlinx.coroutines.flow.FlowCollector

class DarkModeWarningCollector(private val fragment: PagedViewFragment) :
    FlowCollector<Pair<EditorState, Theme>> {
    override suspend fun emit(value: Pair<EditorState, Theme>) {
        // Any layout other than PageView counts as not paginated. Only that case, with a loaded
        // document, a non-preview library and a non-light theme, triggers the warning.
        val paginated = value.first.renderingLayout == EditorState.RenderingLayout.PageView
        if (fragment.mEditorViewModel.v8Manager.isDocumentLoaded()) {
            if (fragment.coreData.isPreviewLibrary.not()) {
                if (paginated.not()) {
                    val theme = value.second
                    if (theme != Theme.LIGHT) {
                        fragment.mEditorViewModel.handleDarkModeWarning()
                    }
                }
            }
        }
    }
}
