package com.zoho.writer.editor

import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.view.Theme

import kotlinx.coroutines.flow.FlowCollector

internal class MobileViewThemeCollector(private val fragment: PagedViewFragment) :
    FlowCollector<Theme> {
    /**
     * Theme updates arriving in page view are dropped, not queued.
     */
    override suspend fun emit(value: Theme) {
        // The mobile view theme only applies while the mobile layout is shown
        if (fragment.mEditorViewModel.editorStreams.editorStateStream.value.renderingLayout == EditorState.RenderingLayout.MobileView) {
            // On a switch back, EditorStateCollector reads the current mobileViewTheme value
            // instead.
            fragment.setEditorTheme(value)
        }
    }
}
