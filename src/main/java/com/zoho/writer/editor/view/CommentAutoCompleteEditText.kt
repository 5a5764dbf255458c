package com.zoho.writer.editor.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.QwertyKeyListener
import android.util.AttributeSet
import android.widget.MultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import com.zoho.writer.editor.R
import com.zoho.writer.editor.view.spans.ZWMentionSpan
import org.json.JSONObject

/**
 * Multi-autocomplete field that offers mention suggestions after an '@' and swaps the typed query
 * for a colored mention span.
 */
class CommentAutoCompleteEditText : AppCompatMultiAutoCompleteTextView {

    private var commentTokenizer: CommentTokenizer? = null



    constructor(context: Context) : super(context) {

        initTokenizer()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        initTokenizer()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        initTokenizer()
    }

    private fun initTokenizer() {
        commentTokenizer = CommentTokenizer()
        setTokenizer(commentTokenizer)
    }

    override fun performFiltering(text: CharSequence, keyCode: Int) {
        super.performFiltering(text, keyCode)
    }

    override fun enoughToFilter(): Boolean {
        val text = text
        val end = selectionStart
        val start = findTokenStart(text, end)
        if (start > 1 && text[start - 1] == '@' && text[start - 2] == ' ') {
            // valid first condition to validate mention symbol "@" preceded by a space.
            return true
        } else if (start == 1 && text[0] == '@') {
            // valid condition for sentence starting with mention '@' symbol.
            return true
        }
        return false
    }

    /**
     * The chosen suggestion is a JSON object with name, zuid and email; if a key is missing,
     * getString throws JSONException.
     */
    override fun replaceText(text: CharSequence) {
        val info = JSONObject(text.toString())
        val name = info.getString("name")
        val zuid = info.getString("zuid")
        val email = info.getString("email")

        clearComposingText()

        //replace the text with comment mention name
        val end = selectionEnd
        val start = commentTokenizer!!.findTokenStart(this.text, end)
        val original = TextUtils.substring(this.text, start, end)
        val editText = this.text
        // Records the typed query as replaced so the key listener can restore it.
        QwertyKeyListener.markAsReplaced(editText, start, end, original)

        // Inserts a zero-width space plus the trailing space from terminateToken. The span covers
        // only the zero-width space, so text typed after the mention stays outside it.
        val nameText = commentTokenizer!!.terminateToken("\u200B")
        val spannableNameText = SpannableString(nameText)
        val color = context.resources.getColor(R.color.at_mention_color)
        val commentMentionSpan = ZWMentionSpan(color, email!!, name!!, zuid!!)
        spannableNameText.setSpan(commentMentionSpan, 0, spannableNameText.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Starting at start - 1 also removes the '@'.
        editText.replace(start - 1, end, spannableNameText)
    }

    class CommentTokenizer : MultiAutoCompleteTextView.Tokenizer {

        /**
         * Finds the start of the mention token before the cursor.
         *
         * Algorithm :
         * It reads one by one character start from cursor position to the start of characters.
         * If this method get string - "Hi, @etiy" in this method is starts the execute from `y`. That is cursor value is 9.
         * Then this method read the character before the cursor position and check the character should be '@' and before character of
         * '@' should be space.
         * If valid the position is returned, if invalid then it decrement the cursor position and check the condition.
         * @param text The comment text
         * @param cursor The cursor Position
         * @return The start index of the mention token
         */
        override fun findTokenStart(text: CharSequence, cursor: Int): Int {
            return Companion.findTokenStart(text, cursor)
        }

        override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
            return 0
        }

        override fun terminateToken(text: CharSequence): CharSequence {
            // Adds one space so the cursor ends up after the mention.
            return "$text "
        }

    }

    companion object {

        fun findTokenStart(text: CharSequence, cursor: Int): Int {
            var i = cursor
            while (i > 1) {

                if (text[i - 1] == '@' && text[i - 2] == ' ') {
                    // valid condition to validate mention symbol "@" preceded by a space.
                    break
                }
                // if above condition is not satisfied, character decrement.
                i--
            }
            if (i == 1 && text[0] == '@') {

                // valid condition for sentence starting with mention '@' symbol.
                return 1
            }
            return i

        }
    }





}
