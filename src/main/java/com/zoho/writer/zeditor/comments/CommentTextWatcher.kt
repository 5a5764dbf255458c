/*
 * Applies the edits that AtMentionFilter recorded during filtering. After each change it swaps a
 * completed @email for an @name AtMentionSpan, then strips AtMentionSpan formatting from spans the
 * filter marked deleted, resetting the filter after each step. It requires the EditText's first
 * input filter to be an AtMentionFilter.
 */
package com.zoho.writer.zeditor.comments

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText

import com.zoho.writer.zeditor.span.AtMentionSpan
import com.zoho.writer.zeditor.utils.SpanRemover

open class CommentTextWatcher(val context: Context, val editText: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val commentTextWatcher = this
        val atMentionFilter = commentTextWatcher.editText.filters[0] as AtMentionFilter
        val name = atMentionFilter.replaceText
        var start = atMentionFilter.replaceStart
        val end = atMentionFilter.replaceEnd
        if (start != -1 && end != -1) {
            val atName = "@$name"
            // Detaching first keeps the replace below from re-entering afterTextChanged.
            commentTextWatcher.editText.removeTextChangedListener(commentTextWatcher)
            val spannable = SpannableStringBuilder(atName).apply {
                setSpan(AtMentionSpan(context),
                        0,
                        atName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            start -= 1
            s.replace(start, end, spannable)
            commentTextWatcher.editText.addTextChangedListener(commentTextWatcher)
            atMentionFilter.resetParams()
        }
        if (atMentionFilter.isSpanDeleted) {
            val sp = atMentionFilter.deletedSpans
            for (span in sp) {
                // Positions are read from the edited text rather than kept from filter time, since
                // the edit may have shifted them.
                val s1 = s.getSpanStart(span)
                val s2 = s.getSpanEnd(span)
                SpanRemover().removeOneSpan(s as Spannable, s1, s2, AtMentionSpan::class.java)
            }
            atMentionFilter.resetParams()
        }
    }


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }
}
