/*
 * After the parent watcher handles each text change, turns the send button's enabled, clickable
 * and activated states on when the text keeps any character above code 32 once blank ends are cut,
 * and off otherwise. A null button is left untouched.
 */
package com.zoho.writer.editor

import android.content.Context
import android.widget.EditText
import android.widget.TextView

class ReplyCommentTextWatcher(context: Context, editText: EditText, internal var sendButton: TextView?) :
    CommentTextWatcher(context, editText) {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)

        val charSequence = s.toString();
        var iterateFromStart = true
        var i = 0
        var j = charSequence.length - 1
        // False while i scans from the start; the first non-blank at i flips it, so later passes
        // shrink j from the end and stop at its first non-blank.
        var checkWithInCursorPosition = false

        // Skips characters up to ' ' at both ends, the same way String.trim() does
        while (i <= j) {
            val startIndex: Int = if (iterateFromStart) i else j
            val match: Boolean = charSequence[startIndex].code <= 32
            if (checkWithInCursorPosition) {
                if (match) {
                    j--
                } else {
                    break
                }
            } else {
                if (match) {
                    i++
                } else {
                    iterateFromStart = false
                    checkWithInCursorPosition = true
                }
            }
        }

        // For all-blank text i passes j and the slice is empty; empty text skips the loop and
        // gives subSequence(0, 0). Example: "  hi " ends with i=2, j=3, giving "hi".
        if (charSequence.subSequence(i, j + 1).toString().isNotEmpty()) {
            sendButton?.let {
                if (!it.isEnabled) {
                    it.isEnabled = true
                }
                if (!it.isClickable) {
                    it.isClickable = true
                }

                it.isActivated = true
            }
        } else {
            sendButton?.let {
                if (it.isEnabled) {
                    it.isEnabled = false
                }
                if (it.isClickable) {
                    it.isClickable = false
                }

                it.isActivated = false
            }
        }
    }
}
