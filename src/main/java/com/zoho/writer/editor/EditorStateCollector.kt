/*
 * Reacts to each emitted editor state by choosing the editor theme for its rendering layout, then
 * resetting the view's zoom and scroll to the origin.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.view.Theme

import kotlinx.coroutines.flow.FlowCollector

internal class EditorStateCollector(private val fragment: PagedViewFragment) :
    FlowCollector<EditorState> {
    override suspend fun emit(value: EditorState) {
        // Page view always gets the light theme; any other layout takes the current value of the
        // mobile view theme.
        if (value.renderingLayout == EditorState.RenderingLayout.PageView) {
            fragment.setEditorTheme(Theme.LIGHT)
        } else {
            fragment.setEditorTheme(fragment.mEditorViewModel.pageViewAPI.mobileViewTheme.value)
        }
        // Reset zoom and scroll position after a layout switch
        fragment.editorView.zoomFactor = 1.0f
        // The page view API is told the scale ended at 1.0, the same factor just set on the editor
        // view.
        fragment.pageViewAPI.onScaleEnd(1.0f)
        fragment.editorView.scrollTo(0, 0)
    }
}
