/*
 * Filters the document-content updates from the engine before they reach the editor. Each update
 * is a triple of a change code, optional text and optional selection. The change code sets
 * insert/delete flags on the fragment, and while an insert, delete or replace command is
 * executing, the update is held back until its flags are set. Text then goes to the editor view
 * only if it differs, and the selection is queued onto the engine's task thread.
 */
package com.zoho.writer.editor

import com.google.common.base.Optional
import com.zoho.writer.editor.cmd.DeleteCommand
import com.zoho.writer.editor.cmd.InsertCommand
import com.zoho.writer.editor.cmd.ReplaceCommand
import com.zoho.writer.editor.model.TextSelection
import kotlinx.coroutines.flow.FlowCollector

class DocContentCollector(private val fragment: PagedViewFragment):FlowCollector<Triple<Int, Optional<String>, Optional<TextSelection>>> {
    override suspend fun emit(value: Triple<Int, Optional<String>, Optional<TextSelection>>) {
        // A -1 ends handling at once, while 0 and 1 only set flags, so any other code leaves both
        // flags as they were before the checks below.
        when(value.first){
            -1 -> return
            0 -> fragment.insertReceived = true
            1 -> fragment.deleteReceived = true
        }
        // A replace needs both kinds of change, so with only deleteReceived true this update is
        // dropped.
        if(fragment.executingCommand is ReplaceCommand && (!fragment.deleteReceived || !fragment.insertReceived)) {
            return
        }

        if(fragment.executingCommand is InsertCommand && !fragment.insertReceived) {
            return
        }

        if(fragment.executingCommand is DeleteCommand && !fragment.deleteReceived) {
            return
        }

        if(value.second.isPresent){
            val docString = value.second.get()
            // the editable text is the document content without its last character
            val editableString = docString.removeRange(docString.length - 1, docString.length)
            // Equal text is not pushed back, so the editable is left untouched when nothing
            // changed.
            if(editableString != fragment.editorView.inputConnection.getContent()) {
                fragment.editorView.updateEditable(editableString)
            }
        }
        if(value.third.isPresent){
            val selection = value.third.get()
            // The paragraph's start is read from the engine, so this runs on its thread (as in
            // runV8SelectionTask).
            fragment.v8Manager.executeTask { fragment.updateKeyboardSelection(TextSelection(selection.start, selection.end)) }
        }
    }
}
