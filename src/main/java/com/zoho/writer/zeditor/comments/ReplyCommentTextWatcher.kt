/*
 * Enables or disables a reply send button depending on whether the typed text holds anything
 * besides whitespace.
 */
package com.zoho.writer.zeditor.comments

import android.content.Context
import android.widget.EditText
import android.widget.TextView

class ReplyCommentTextWatcher(context: Context, editText: EditText, internal var sendButton: TextView?) : CommentTextWatcher(context, editText) {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)

        //Remove whitespace from start and end
        val str = s.toString()
        var startIndex = 0
        var endIndex = str.length - 1
        var startFound = false

        // Walks startIndex forward to the first non-whitespace char, then endIndex back to the
        // last. Example: "  hi " ends with startIndex 2 and endIndex 3; empty or all-blank text
        // leaves an empty range, e.g. "  " gives 2 and 1.
        while (startIndex <= endIndex) {

            val index = if (startFound) endIndex else startIndex
            // Any char at or below a space counts as whitespace, the same test Java's String.trim
            // uses.
            val isWhiteSpace = str[index] <= ' '

            if (startFound) {
                if (!isWhiteSpace)
                    break
                endIndex--

            } else {
                if (!isWhiteSpace) {
                    startFound = true
                } else {
                    startIndex++
                }
            }
        }

        //If not empty, enable
        if (str.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()) {
            if (sendButton != null) {
                if (!sendButton!!.isEnabled)
                    sendButton!!.isEnabled = true

                if (!sendButton!!.isClickable)
                    sendButton!!.isClickable = true
                // isActivated is written on every change, while enabled and clickable are written
                // only when they differ.
                sendButton!!.isActivated = true
            }
        } else {
            sendButton?.apply {
                if (isEnabled) sendButton!!.isEnabled = false
                if (isClickable) sendButton!!.isClickable = false
                isActivated = false
            }
        }
    }
}
