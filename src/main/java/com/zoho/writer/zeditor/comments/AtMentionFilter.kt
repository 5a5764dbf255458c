/*
 * An input filter that always returns null, so it never alters typed text, but records facts about
 * each edit for a text watcher to act on. Each call finds where the new input first differs from
 * the replaced range and marks any AtMentionSpan touching that point as deleted. When the inserted
 * tail is a single space or newline, it scans back to the word start for @email mentions and
 * stores a replacement range and display name. The caller must read replaceText, replaceStart,
 * replaceEnd and deletedSpans after filter runs and before the next edit resets them.
 */
package com.zoho.writer.zeditor.comments

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned

import com.zoho.writer.zeditor.comments.model.Contact
import com.zoho.writer.zeditor.span.AtMentionSpan
import com.zoho.writer.zeditor.utils.RegexUtils

class AtMentionFilter(private val personalContacts: HashSet<Contact>) : InputFilter {
    var isSpanDeleted = false
        private set
    val deletedSpans = ArrayList<AtMentionSpan>()

    var replaceText: String? = null
        private set
    /**
     * These start at 0, but resetParams sets them to -1, the value CommentTextWatcher treats as no
     * replacement pending.
     */
    var replaceStart: Int = 0
        private set
    var replaceEnd: Int = 0
        private set

    fun getPersonalContacts(): HashSet<Contact> {
        return personalContacts
    }

    /**
     * Clears pending replacement and deleted-span state; replaceText is left as is, so it only
     * matters while replaceStart is not -1.
     */
    fun resetParams() {
        replaceStart = -1
        replaceEnd = -1
        isSpanDeleted = false
        deletedSpans.clear()
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        resetParams()

        // SpannableString or StringBuffer sources skip all tracking; only other input is
        // inspected.
        if (source is SpannableString || source is StringBuffer) {
            // Do nothing
        } else {
            var st = start
            var dt = dstart
            // Skips the shared prefix of the new text and the replaced range; replacing "abc" with
            // "abx" stops st and dt at offset 2, the first changed character.
            while (st != end && dt != dend && source[st] - dest[dt] == 0) {
                st++
                dt++
            }
            // Stopping before dend means existing characters are removed or changed, so mentions
            // at either edge of that change are recorded as deleted.
            if (dt != dend) {
                dest.getSpans(dt, dt, AtMentionSpan::class.java).forEach {
                    isSpanDeleted = true
                    deletedSpans.add(it)
                }
                dest.getSpans(dend, dend, AtMentionSpan::class.java).forEach {
                    isSpanDeleted = true
                    deletedSpans.add(it)
                }
            }
            // Here st has not reached end, so there is inserted text beyond the shared prefix.
            if (st != end) {
                isSpanDeleted = deletedSpans.isNotEmpty()
                val destString = dest.toString()
                val s1 = source.subSequence(st, end).toString()
                if (s1 == " " || s1 == "\n") {
                    var lastIndexSpace = destString.lastIndexOf(" ", dstart - 1)
                    val lastIndexNewLine = destString.lastIndexOf("\n", dstart - 1)
                    // Keeps whichever separator lies closer before the cursor; with neither
                    // present the scan starts at 0.
                    if (lastIndexSpace <= lastIndexNewLine) {
                        lastIndexSpace = lastIndexNewLine
                    }
                    val actualStart = if (lastIndexSpace == -1) {
                        0
                    } else {
                        lastIndexSpace
                    }
                    val indexes = CommentUtils.getMentionIndexes(destString, actualStart, dstart)
                    for (index in indexes) {
                        val mStart = index[0]
                        val mEnd = index[1]
                        val url = destString.substring(mStart, mEnd)
                        // Each valid match overwrites the previous one, so only the last mention
                        // in the range is kept.
                        if (RegexUtils.isValidEmail(url)) {
                            val name = CommentUtils.getName(personalContacts, url)
                            replaceStart = mStart
                            replaceEnd = mEnd
                            replaceText = name
                        }
                    }
                }

            }
        }
        return null
    }

}
