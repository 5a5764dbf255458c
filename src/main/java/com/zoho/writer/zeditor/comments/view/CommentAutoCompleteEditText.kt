package com.zoho.writer.zeditor.comments.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.QwertyKeyListener
import android.util.AttributeSet
import android.widget.MultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.spans.ZWMentionSpan
import org.json.JSONObject

class CommentAutoCompleteEditText : AppCompatMultiAutoCompleteTextView {
    constructor(context: Context) :
            super(context) {
        initTokenizer()
    }

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs) {
        initTokenizer()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initTokenizer()
    }

    private lateinit var commentTokenizer: CommentTokenizer

    private fun initTokenizer() {
        commentTokenizer = CommentTokenizer()
        setTokenizer(commentTokenizer)
    }

    override fun performFiltering(text: CharSequence, keyCode: Int) {
        super.performFiltering(text, keyCode)
    }

    override fun enoughToFilter(): Boolean {
        val text = getText()
        val end = selectionStart
        val start = findTokenStart(text, end)
        if (start > 1 && text[start - 1] == '@' && text[start - 2] == ' ')
            return true
        if (start == 1 && text[0] == '@')
            return true
        return false
    }

    /**
     * The chosen item's text must be JSON with "name", "zuid" and "email"; getString throws
     * JSONException if any of them is absent.
     */
    override fun replaceText(text: CharSequence) {
        val resultPair = text.toString()
        val resultPairObj = JSONObject(resultPair)
        val name = resultPairObj.getString("name")
        val zuid = resultPairObj.getString("zuid")
        val email = resultPairObj.getString("email")
        clearComposingText()
        val selectionEnd = selectionEnd
        val start = commentTokenizer.findTokenStart(getText(), selectionEnd)
        // Records the replaced query so the key listener can restore it on backspace.
        QwertyKeyListener.markAsReplaced(getText(), start, selectionEnd, TextUtils.substring(getText(), start, selectionEnd))
        // The text becomes a zero-width space plus the tokenizer's trailing space. The span covers
        // only the zero-width space, so typing after the trailing space is not styled as part of
        // the mention.
        val sp = SpannableString(commentTokenizer.terminateToken("\u200B"))
        sp.setSpan(
            ZWMentionSpan(
                context.resources.getColor(R.color.at_mention_color),
                email,
                name,
                zuid
            ), 0, sp.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // start - 1 makes the "@" part of the replaced range; this relies on enoughToFilter having
        // required start to be at least 1.
        getText().replace(start - 1, selectionEnd, sp)
    }

    class CommentTokenizer : MultiAutoCompleteTextView.Tokenizer {
        /**
         * Returns the start of the token that ends at offset
         * `cursor` within `text`.  It is the method that will be
         * called to extract tokens in order to search for auto complete matches.
         *
         * @param text The text to search.
         * @param cursor The offset to search backward from.
         *
         * @return Offset of the token start.
         */
        override fun findTokenStart(text: CharSequence, cursor: Int): Int {
            return CommentAutoCompleteEditText.findTokenStart(text, cursor)
        }

        /**
         * The token end is not tracked; always returns 0.
         */
        override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
            return 0
        }

        /**
         * Returns `text`, modified to have a terminator
         * token appended to it.
         */
        override fun terminateToken(text: CharSequence): CharSequence {
            return "$text "
        }

    }


    companion object {

        /**
         * Returns the start of the token that ends at offset
         * `cursor` within `text`.  It is the method that will be
         * called to extract tokens in order to search for auto complete matches.
         *
         * @param text The text to search.
         * @param cursor The offset to search backward from.
         * @return Offset of the token start.
         */
        fun findTokenStart(text: CharSequence, cursor: Int): Int {
            // Walks back until the character before i is "@" preceded by a space. If no such "@"
            // is found, it stops at 1. A cursor of 0 returns 0 and a cursor of 1 returns 1.
            var i = cursor

            while (i > 1 && (text[i - 1] != '@' || text[i - 2] != ' ')) {
                i--
            }
            if (i == 1) {
                if (text[0] != '@') {
                    i = 1
                }
            }
            return i
        }

    }
}
