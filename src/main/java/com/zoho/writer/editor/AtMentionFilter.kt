/*
 * Watches each edit of a comment field and records what a text watcher should do afterwards,
 * without ever changing the input. filter clears the previous results and skips the part of the
 * new text that equals the old. It then notes AtMentionSpans at the edges of any removed text.
 * When a lone space or newline is typed, it looks back from the cursor for an email mention and
 * stores its range and the contact name to put in its place. The results stay in the public fields
 * until resetParams or the next edit.
 */
package com.zoho.writer.editor

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned

import com.zoho.writer.editor.model.Contact
import com.zoho.writer.editor.utils.CommentUtils
import com.zoho.writer.zeditor.utils.RegexUtils
import com.zoho.writer.zeditor.span.AtMentionSpan

class AtMentionFilter(val personalContacts: HashSet<Contact>) : InputFilter {
    var replaceText: String? = null
        private set
    var replaceStart = 0
        private set
    var replaceEnd = 0
        private set
    var isSpanDeleted = false
        private set
    val deletedSpans: ArrayList<AtMentionSpan> = ArrayList()

    /**
     * Uses -1 as the no-replacement marker that readers test for; replaceText is left as it was.
     */
    fun resetParams() {
        replaceStart = -1
        replaceEnd = -1
        isSpanDeleted = false
        deletedSpans.clear()
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        resetParams()
        // Returning null accepts the input unchanged; sources of these types are let through with
        // nothing recorded.
        if (source is SpannableString || source is StringBuffer) return null
        var i = start
        var j = dstart
        // Skip the leading part of the source that matches the existing text
        while (i != end && j != dend) {
            if (source[i] - dest[j] != 0) break
            i++
            j++
        }
        // Old text remains past the common part, so it is being removed; spans touching its first
        // and last positions are collected for the watcher to strip.
        if (j != dend) {
            deletedSpans.addAll(listOf(*dest.getSpans(j, j, AtMentionSpan::class.java)))
            deletedSpans.addAll(
                listOf(
                    *dest.getSpans(
                        dend,
                        dend,
                        AtMentionSpan::class.java
                    )
                )
            )
            isSpanDeleted = deletedSpans.isNotEmpty()
        }
        if (i != end) {
            val destString = dest.toString()
            val lastString = source.subSequence(i, end).toString()
            if (" " == lastString || "\n" == lastString) {
                var pos = destString.lastIndexOf(" ", dstart - 1)
                val pos2 = destString.lastIndexOf("\n", dstart - 1)
                if (pos2 > pos) pos = pos2
                // No space or newline before the cursor, so the search runs from the start of the
                // text.
                if (pos == -1) pos = 0
                val indexes = CommentUtils.getMentionIndexes(destString, pos, dstart)
                for (index in indexes) {
                    val start2 = index[0]
                    val end2 = index[1]
                    val text = destString.substring(start2, end2)
                    if (RegexUtils.isValidEmail(text)) {
                        val name: String = CommentUtils.getName(personalContacts, text)
                        replaceStart = start2
                        replaceEnd = end2
                        replaceText = name
                    }
                }
            }
        }
        return null
    }

    fun getDeletedSpans(): List<AtMentionSpan> {
        return deletedSpans
    }
}
