/*
 * Replaces a range by selecting the delete command's start to end and typing the insert text over
 * it. Each newline in that text becomes an Enter call rather than a typed character.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.model.DeleteCommandIndexed
import com.zoho.writer.zeditor.model.FocusableSelection
import com.zoho.writer.zeditor.model.ReplaceCommand
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zutils.general.Logger

internal class PageViewAPIImplOnReplaceBody(private val impl: PageViewAPIImpl, private val replaceCommand: ReplaceCommand) {

    fun run() {
        Logger.d(PageViewAPIImpl.TAG, "onReplace:::: $replaceCommand")
        // The cast throws unless the delete command is a DeleteCommandIndexed.
        val deleteCommand = replaceCommand.deleteCommand as DeleteCommandIndexed
        // Text is typed over this selection, so the range is set before any insert.
        impl.setSelection(TextSelection(deleteCommand.start, deleteCommand.end))
        impl.focusableSelection = FocusableSelection(focusOnNextCall = true)
        val textAfterReplace = replaceCommand.insertCommand.text
        if (textAfterReplace.contains("\n")) {
            // For "ab\ncd", firstPart is 2, so "ab" is inserted, then Enter runs and "cd" is inserted.
            val firstPart = textAfterReplace.indexOf("\n")
            // Text that starts with a newline gives an empty first part, which is still passed to
            // insertChar.
            impl.v8Manager.viewManager.insertChar(textAfterReplace.substring(0, firstPart))
            // Each later segment follows its own Enter, and empty segments type nothing. For
            // "ab\n\n", the rest is "\n", which splits to two empty strings: two Enters and no
            // more text.
            textAfterReplace.substring(firstPart + 1).split("\n").forEach { line ->
                impl.v8Manager.viewManager.handleEnter()
                if (line.isNotEmpty()) impl.v8Manager.viewManager.insertChar(line)
            }
        } else {
            impl.v8Manager.viewManager.insertChar(textAfterReplace)
        }
    }
}
