/*
 * Handles @-mentions in comment text and sets up the like views. The scan starts a run at an '@'
 * and ends it at a space or at the end of the text, and keeps the run if RegexUtils.isValidEmail
 * accepts it. getMentions returns those emails and getMentionIndexes returns their offsets.
 * getCommentSpanned swaps each email for a display name and wraps it in an AtMentionSpan, and
 * getEmailId maps a name back to an email.
 */
package com.zoho.writer.editor.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.Contact
import com.zoho.writer.zeditor.span.AtMentionSpan
import com.zoho.writer.zeditor.utils.RegexUtils
import java.util.Locale

object CommentUtils {

    private val ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun setLikeColor(context: Context, likeView: TextView,isLiked:Boolean) {
        if (isLiked) {
            likeView.text = context.resources.getString(R.string.like2)
            likeView.setTextColor(context.resources.getColor(R.color.likeColor))
        } else {
            likeView.text = context.resources.getString(R.string.like1)
            likeView.setTextColor(context.resources.getColor(R.color.textColorNormal))
        }

    }

    /**
     * A count of zero disables the view and uses the normal text color; any other count enables it
     * in the theme color.
     */
    fun setLikeCount(context: Context,view: TextView, likeCount:Int) {
        view.text = likeCount.toString()
        if(likeCount == 0){
            view.isEnabled = false
            view.setTextColor(context.resources.getColor(R.color.textColorNormal))
        }else{
            view.isEnabled = true
            view.setTextColor(context.resources.getColor(R.color.theme_color))
        }
    }

    fun getCommentSpanned(context: Context, personalContacts: HashSet<Contact>, text: CharSequence): CharSequence {
        val comment = SpannableStringBuilder(text)
        var updatedCommentText = comment.toString()
        var mentionList = getMentionIndexes(updatedCommentText)
        // Only the first mention is handled in each pass. Swapping an email for a name of a
        // different length shifts every later offset, so the text is scanned again after each
        // replacement.
        while (mentionList.size > 0) {
            val mentionIndex = mentionList[0]
            val startIndex = mentionIndex[0]
            val endIndex = mentionIndex[1]

            val email = comment.subSequence(startIndex, endIndex).toString()
            val name: String = getName(personalContacts, email)

            comment.replace(startIndex, endIndex, name)

            updatedCommentText = comment.toString()
            val newStartIndex = updatedCommentText.indexOf(name, startIndex)
            // The span also covers the preceding '@'
            comment.setSpan(
                AtMentionSpan(context),
                newStartIndex - 1,
                newStartIndex + name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            updatedCommentText = comment.toString()

            // The next scan starts just after the inserted name, so a name that contains an email
            // is not matched again.
            mentionList = getMentionIndexes(updatedCommentText, newStartIndex + name.length, updatedCommentText.length)
        }
        return comment
    }

    fun getMentionIndexes(commentText: String): List<IntArray> {
        return getMentionIndexes(commentText, 0, commentText.length)
    }

    fun getMentionIndexes(commentText: String, startIndex: Int, endIndex: Int): List<IntArray> {
        val words: MutableList<IntArray> = ArrayList()
        var mentionIndex = -1
        var isMentioned = false
        for (i in startIndex..<endIndex) {
            val ch = commentText[i]
            if (ch == '@') {
                if (!isMentioned) {
                    mentionIndex = i + 1
                    isMentioned = true
                }
            } else if (ch == ' ') {
                if (isMentioned) {
                    val email = commentText.substring(mentionIndex, i)
                    if (RegexUtils.isValidEmail(email)) {
                        words.add(intArrayOf(mentionIndex, i))
                    }
                    isMentioned = false
                }
            } else {
                if (i == commentText.length - 1) {
                    if (isMentioned) {
                        val email = commentText.substring(mentionIndex, i + 1)
                        if (RegexUtils.isValidEmail(email)) {
                            words.add(intArrayOf(mentionIndex, i + 1))
                        }
                        isMentioned = false
                    }
                }
            }
        }
        return words
    }

    /**
     * Runs the same scan over the whole text but collects the email strings, keeping duplicates in
     * the order they appear.
     */
    fun getMentions(commentText: String): List<String> {
        val words: MutableList<String> = ArrayList()
        val count = commentText.length
        var mentionIndex = -1
        var isMentioned = false
        for (i in 0..<count) {
            val ch = commentText[i]
            if (ch == '@') {
                if (!isMentioned) {
                    mentionIndex = i + 1
                    isMentioned = true
                }
            } else if (ch == ' ') {
                if (isMentioned) {
                    val email = commentText.substring(mentionIndex, i)
                    if (RegexUtils.isValidEmail(email)) {
                        words.add(email)
                    }
                    isMentioned = false
                }
            } else {
                if (i == commentText.length - 1) {
                    if (isMentioned) {
                        val email = commentText.substring(mentionIndex, i + 1)
                        if (RegexUtils.isValidEmail(email)) {
                            words.add(email)
                        }
                        isMentioned = false
                    }
                }
            }
        }
        return words
    }

    fun getName(personalContacts: HashSet<Contact>, email: String): String {
        var name: String? = null
        for (contact in personalContacts) {
            if (contact.emailID == email) {
                name = contact.name
                break
            }
        }

        if (name == null) {
            name = email.substring(0,email.indexOf("@"))
        }

        return name
    }

    /**
     * An unknown name is returned unchanged, so a local-part fallback from getName does not map
     * back to the full email.
     */
    fun getEmailId(personalContacts: HashSet<Contact>, name: String): String {
        var emailID: String? = null
        for (contact in personalContacts) {
            if (contact.name == name) {
                emailID = contact.emailID
                break
            }
        }

        if (emailID == null) {
            emailID = name
        }

        return emailID
    }

    /**
     * Math.random() is in [0, 1), so each index falls in 0 to 35; a count of 0 gives an empty
     * string.
     */
    private fun randomAlphaNumeric(count: Int): String {
        val builder = StringBuilder()
        var countVal = count
        while (countVal-- != 0) {
            val character = (Math.random() *
                    ALPHA_NUMERIC_STRING.length).toInt()
            builder.append(ALPHA_NUMERIC_STRING[character])
        }
        return builder.toString()
    }

    /**
     * The result is "zw" plus 12 random characters, 14 in all. Locale.ROOT keeps the lowercasing
     * the same on every device locale.
     */
    fun generateCommentId() : String {
        val zohoId = "zw" + randomAlphaNumeric(12)
        return zohoId.lowercase(Locale.ROOT)
    }

}
