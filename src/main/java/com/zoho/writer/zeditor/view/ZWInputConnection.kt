/*
 * Links the input method to a ZWEditor. The true flag given to BaseInputConnection makes it a full
 * editor connection. Composing, committing, correction and completion calls all defer to the base
 * class, which edits the Editable returned by getEditable.
 */
package com.zoho.writer.zeditor.view

import android.text.Editable
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo

class ZWInputConnection(private val page: ZWEditor) : BaseInputConnection(page, true) {

    /**
     * Returning the page's own Editable makes every base-class edit land directly in the editor's
     * text.
     */
    override fun getEditable(): Editable {
        return page.getEditable()
    }

    override fun setComposingText(text: CharSequence, newCursorPosition: Int): Boolean {
        return super.setComposingText(text, newCursorPosition)
    }

    override fun commitCorrection(correctionInfo: CorrectionInfo): Boolean {
        return super.commitCorrection(correctionInfo)
    }

    override fun commitCompletion(text: CompletionInfo): Boolean {
        return super.commitCompletion(text)
    }

    override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
        return super.commitText(text, newCursorPosition)
    }

}
