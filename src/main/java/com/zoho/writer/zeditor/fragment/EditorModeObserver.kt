/*
 * Applies editor mode changes to the fragment by comparing each new mode with the one kept in its
 * oldEditorState. Mode 1 allows editing, focuses the editor view and opens the keyboard, while
 * modes 0 and 2 forbid editing and clear focus.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.model.EditorState

internal class EditorModeObserver(private val observer: PageViewObserver) : Observer<EditorState> {
    override fun onChanged(t: EditorState) {
        val newMode = t.mode
        val currMode = newMode.currentMode
        val oldMode = this.observer.fragment.oldEditorState.mode.currentMode

        if (oldMode != currMode) {
            when (currMode) {
                1 -> {
                    this.observer.fragment.apply {
                        isEditingAllowed = true
                        editorView.requestFocus()
                    }
                    //Opens the keyboard
                    this.observer.fragment.editorView.post {
                        // The posted block runs later, so the fragment may have lost its activity
                        // by then; the keyboard opens only if one is still attached.
                        if (this.observer.fragment.activity != null) {
                            //Opens the keyboard
                            this.observer.fragment.openKeyboard()
                        }
                    }
                }
                0 -> {
                    this.observer.fragment.isEditingAllowed = false
                    this.observer.fragment.clearFocus()
                }
                2 -> {
                    this.observer.fragment.isEditingAllowed = false
                    this.observer.fragment.clearFocus()
                }
            }
            // Every changed mode is recorded here, including modes that no branch handles.
            this.observer.fragment.oldEditorState = this.observer.fragment.oldEditorState.copy(mode = newMode)
        }
    }
}
