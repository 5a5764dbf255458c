/*
 * Applies one insert command to the editor view. It flags the selection to take focus on the next
 * call and moves the caret to the command's index when the current selection starts elsewhere. It
 * then either runs Enter and refreshes document content, or types the text.
 */
package com.zoho.writer.zeditor

import com.google.common.base.Optional
import com.zoho.writer.zeditor.model.FocusableSelection
import com.zoho.writer.zeditor.model.InsertCommand
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zutils.general.Logger

internal class PageViewAPIImplOnInsertBody(private val impl: PageViewAPIImpl, private val insertCommand: InsertCommand) {

    fun run() {
        Logger.d(PageViewAPIImpl.TAG, "onInsert:::" + " $insertCommand")
        impl.focusableSelection = FocusableSelection(focusOnNextCall = true)
        // A null value or a selection that is not a TextSelection throws here.
        val currentSelection = impl.selectionStream.value!! as TextSelection
        if (currentSelection.start != insertCommand.index) {
            impl.setSelection(TextSelection(insertCommand.index, insertCommand.index))
        }

        // Only text exactly equal to one newline takes the Enter path; "a\nb" goes to insertChar
        // whole.
        if (insertCommand.text == "\n") {
            impl.v8Manager.viewManager.handleEnter()
            impl.v8Manager.updateDocContent(0, Optional.absent())
            // Content is refreshed twice: with 0 and no selection, then with 2 and the selection
            // read after Enter.
            impl.v8Manager.updateDocContent(2, Optional.of(impl.getCurrentSelection()))
        } else {
            impl.v8Manager.viewManager.insertChar(insertCommand.text)
        }

    }
}
