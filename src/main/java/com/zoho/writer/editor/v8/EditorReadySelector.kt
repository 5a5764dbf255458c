/*
 * Sets an auto-type selection at position 1, 1 through the view manager, then emits true on
 * editorReadyStream.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.model.SelectionType
import com.zoho.writer.editor.model.TextSelection

suspend fun selectAndNotifyEditorReady(manager: EditorV8Manager){
    val selection = TextSelection(1, 1, SelectionType.auto)
    manager.viewManager.setSelection(selection)
    manager.editorReadyStream.tryEmit(true)
}
