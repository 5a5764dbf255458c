/*
 * Waits for the editor to be ready, then, as a V8 task, applies the current selection to the view
 * manager and the keyboard.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.api.V8API

suspend fun PagedViewFragment.runV8SelectionTask() {

    v8Manager.suspendTillEditorReady()
(v8Manager as V8API).executeTask {
        val currentSelection = v8Manager.getCurrentSelection()
        v8Manager.viewManager.setSelection(currentSelection)
        updateKeyboardSelection(currentSelection)
    }
}
