/*
 * Applies the results that AtMentionFilter recorded once an edit is done. afterTextChanged reads
 * the field's first input filter, which must be an AtMentionFilter. It swaps a finished email
 * mention for an "@" name carrying an AtMentionSpan. It also strips mention spans left at the
 * edges of removed text, resetting the filter after each step.
 */
package com.zoho.writer.editor

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText

import com.zoho.writer.zeditor.utils.SpanRemover
import com.zoho.writer.zeditor.span.AtMentionSpan

open class CommentTextWatcher(
    val context: Context,
    val editText: EditText
) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val atMFilter = editText.filters[0] as AtMentionFilter
        val replaceName = atMFilter.replaceText
        val start = atMFilter.replaceStart
        val end = atMFilter.replaceEnd
        // The replaced range starts one character before replaceStart; e.g. start 4 and end 11
        // replace characters 3 to 10 with "@" plus the name.
        if (start != -1 && end != -1) {
            // Detached during the replace so the change does not run this method again.
            editText.removeTextChangedListener(this)
            val str = "@$replaceName"
            val newSpannable = SpannableStringBuilder(str)
            val atMention = AtMentionSpan(context)
            newSpannable.setSpan(atMention, 0, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.replace(start - 1, end, newSpannable)
            editText.addTextChangedListener(this)
            atMFilter.resetParams()
        }
        // This loop only has spans to handle when no replacement ran above, since resetParams
        // there clears them.
        if (atMFilter.isSpanDeleted) {
            for (span in atMFilter.deletedSpans) {
                val sStart = s.getSpanStart(span)
                val sEnd = s.getSpanEnd(span)
                SpanRemover().removeOneSpan(s, sStart, sEnd, AtMentionSpan::class.java)
            }
            atMFilter.resetParams()
        }
    }
}
