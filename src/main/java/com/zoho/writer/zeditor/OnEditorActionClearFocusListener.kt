/*
 * Soft-keyboard action listener that removes focus from the text view when the Done action fires.
 */
package com.zoho.writer.zeditor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

object OnEditorActionClearFocusListener:TextView.OnEditorActionListener{
    override fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus()
        }
        // Returning false leaves the action unconsumed, so default IME handling still runs.
        return false
    }
}
