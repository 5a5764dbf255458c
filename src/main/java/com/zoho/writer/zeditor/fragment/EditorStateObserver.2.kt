package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.model.EditorState

class EditorStateObserver(private val observer: OnActivityCreatedObserver) : Observer<EditorState> {

    override fun onChanged(editorState: EditorState) {
        val fragment = observer.fragment
        // The first change is compared against a default state.
        if (fragment.oldEditorState == null) {
            fragment.oldEditorState = EditorState()
        }
        if (fragment.oldEditorState!!.mode.currentMode != editorState.mode.currentMode) {
            fragment.invalidateEditorMode(false)
            // Only the mode is copied into the stored state; other fields keep their earlier
            // values.
            fragment.oldEditorState = fragment.oldEditorState!!.copy(mode = editorState.mode)
        }
    }
}
