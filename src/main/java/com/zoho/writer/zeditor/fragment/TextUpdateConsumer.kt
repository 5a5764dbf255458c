/*
 * Syncs the editable text and keyboard selection with content updates once the pieces the running
 * command expects have arrived. Codes 0 and 1 only set the fragment's insert and delete flags.
 * Code 2 carries content and selection, and it is applied once those flags match executingCommand.
 */
package com.zoho.writer.zeditor.fragment

import com.google.common.base.Optional
import com.zoho.writer.zeditor.model.DeleteCommand
import com.zoho.writer.zeditor.model.InsertCommand
import com.zoho.writer.zeditor.model.ReplaceCommand
import com.zoho.writer.zeditor.model.TextSelection

import io.reactivex.functions.Consumer

import kotlinx.coroutines.Dispatchers

internal class TextUpdateConsumer(private val observer: PageViewObserver) : Consumer<Triple<Int, Optional<String>, Optional<TextSelection>>> {

    override fun accept(t: Triple<Int, Optional<String>, Optional<TextSelection>>) {

        // 0: insert received, 1: delete received, 2: content update
        val command = t.first
        when (command) {
            0 -> {
                this.observer.fragment.insertReceived = true
            }

            1 -> {
                this.observer.fragment.deleteReceived = true
            }
        }

        if (command != 2) {
            return
        }

        // A replace needs both an insert and a delete reported; commands of other kinds are not
        // held back.
        if (this.observer.fragment.executingCommand is ReplaceCommand && (!this.observer.fragment.deleteReceived || !this.observer.fragment.insertReceived)) {
            return
        }

        if (this.observer.fragment.executingCommand is InsertCommand && !this.observer.fragment.insertReceived) {
            return
        }

        if (this.observer.fragment.executingCommand is DeleteCommand && !this.observer.fragment.deleteReceived) {
            return
        }

        // Both Optionals must be present for code 2, since get() throws when a value is absent.
        // The last character is then removed, so "abcd" becomes "abc".
        var content = t.second.get()
        val contentLength = content.length
        content = content.removeRange(contentLength - 1, contentLength)

        // The text is updated only when it differs, which avoids rewriting content the input
        // connection already holds.
        if (content != this.observer.fragment.editorView.inputConnection.getContent()) {
            this.observer.fragment.editorView.updateEditable(content)
        }

        val selection = t.third.get()
        this.observer.fragment.v8Manager.coroutineLaunch(context = Dispatchers.Unconfined) { _ ->
            observer.fragment.updateKeyboardSelection(TextSelection(selection.start, selection.end))
        }
    }
}
