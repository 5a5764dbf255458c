package com.zoho.writer.zeditor.utils

import android.text.Spannable
import android.text.style.CharacterStyle

/**
 * Takes the spans of one class off a range of a text. A span reaching outside the range keeps the
 * part outside it; a character style keeps both outer parts.
 */
class SpanRemover {

    fun removeOneSpan(spannable: Spannable, start: Int, end: Int, spanClass: Class<*>) {
        for (span in spannable.getSpans(start, end, spanClass)) {
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)
            spannable.removeSpan(span)
            if (spanStart < start) {
                spannable.setSpan(span, spanStart, start, flags)
            }
            if (spanEnd > end) {
                val tail = if (spanStart < start) (span as? CharacterStyle)?.let { CharacterStyle.wrap(it) } else span
                if (tail != null) {
                    spannable.setSpan(tail, end, spanEnd, flags)
                }
            }
        }
    }
}
