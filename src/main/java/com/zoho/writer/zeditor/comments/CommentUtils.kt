/*
 * Helpers for comment display and mention handling: like-button styling, finding @email mentions
 * in plain text, turning them into AtMentionSpan-styled names, mapping between contact names and
 * emails, and generating random comment ids. The mention scanners share one rule: an '@' opens a
 * mention, the next space closes it, and the text between is kept only if RegexUtils accepts it as
 * an email.
 */
package com.zoho.writer.zeditor.comments

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.model.Contact
import com.zoho.writer.zeditor.span.AtMentionSpan
import com.zoho.writer.zeditor.utils.RegexUtils

object CommentUtils {
    private const val ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun setLikeColor(context: Context, likeView: TextView, isLiked: Boolean) {
        if (isLiked) {
            likeView.text = context.resources.getString(R.string.like2)
            likeView.setTextColor(context.resources.getColor(R.color.likeColor))
        } else {
            likeView.text = context.resources.getString(R.string.like1)
            likeView.setTextColor(context.resources.getColor(R.color.textColorNormal))
        }
    }

    fun setLikeCount(context: Context, view: TextView, likeCount: Int) {
        var count = likeCount
        view.text = count.toString()
        // A zero count disables the view in the normal text colour; any other count enables it in
        // the theme colour.
        if (count == 0) {
            view.isEnabled = false
            view.setTextColor(context.resources.getColor(R.color.textColorNormal))
        } else {
            view.isEnabled = true
            view.setTextColor(context.resources.getColor(R.color.theme_color))
        }
    }

    fun getCommentSpanned(context: Context, personalContacts: HashSet<Contact>, text: CharSequence): CharSequence {
        val spannable = SpannableStringBuilder(text)

        var dataText = spannable.toString()
        var mentions = getMentionIndexes(dataText)

        while (mentions.isNotEmpty()) {
            val index = mentions[0]
            val start = index[0]
            val end = index[1]
            val url = spannable.subSequence(start, end).toString()
            val name = getName(personalContacts, url)
            spannable.replace(start, end, name)
            dataText = spannable.toString()
            // The name was just inserted at start, so indexOf finds it there; ix - 1 pulls the
            // preceding '@' into the span.
            val ix = dataText.indexOf(name, start)
            spannable.setSpan(AtMentionSpan(context), ix - 1, ix + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mentions = getMentionIndexes(dataText, ix + name.length, dataText.length)
        }

        return spannable
    }

    fun getMentionIndexes(commentText: String): MutableList<IntArray> {
        return getMentionIndexes(commentText, 0, commentText.length)
    }

    fun getMentionIndexes(commentText: String, commentStart: Int, commentEnd: Int): MutableList<IntArray> {
        val atMentionPositions = ArrayList<IntArray>()
        var mentioned = false
        var start = -1
        for (i in commentStart until commentEnd) {
            val c = commentText[i]
            when {
                c == '@' -> if (!mentioned) {
                    mentioned = true
                    start = i + 1
                }
                c == ' ' -> if (mentioned) {
                    val url = commentText.substring(start, i)
                    if (RegexUtils.isValidEmail(url)) {
                        val index = intArrayOf(start, i)
                        atMentionPositions.add(index)
                    }
                    mentioned = false
                }
                i == commentText.length - 1 -> if (mentioned) {
                    val url = commentText.substring(start, i + 1)
                    if (RegexUtils.isValidEmail(url)) {
                        val index = intArrayOf(start, i + 1)
                        atMentionPositions.add(index)
                    }
                }
            }
        }
        return atMentionPositions
    }

    // Returns the email ids mentioned with a leading '@' character
    fun getMentions(commentText: String): MutableList<String> {
        // Uses the same open-on-'@', close-on-space rule as getMentionIndexes over the whole text,
        // collecting address strings instead of positions.
        val atMentionList = ArrayList<String>()
        var mentioned = false
        var start = -1
        for (i in 0 until commentText.length) {
            val c = commentText[i]
            when {
                c == '@' -> {
                    if (!mentioned) {
                        mentioned = true
                        start = i + 1
                    }
                }
                c == ' ' -> {
                    if (mentioned) {
                        val url = commentText.substring(start, i)
                        if (RegexUtils.isValidEmail(url)) {
                            atMentionList.add(url)
                        }
                        mentioned = false
                    }
                }
                i == commentText.length - 1 -> {
                    if (mentioned) {
                        val url = commentText.substring(start, i + 1)

                        if (RegexUtils.isValidEmail(url)) {
                            atMentionList.add(url)
                        }
                    }
                }
            }
        }
        return atMentionList
    }

    fun getName(personalContacts: HashSet<Contact>, email: String): String {
        var resName: String? = null
        val itr = personalContacts.iterator()
        while (itr.hasNext()) {
            val contact = itr.next()
            if (contact.getEmailID() == email) {
                resName = contact.getName()
                break
            }
        }
        return resName ?: email.substring(0, email.indexOf("@"))
    }

    /**
     * Reverse lookup by exact display name; with no match the name itself comes back unchanged,
     * and among duplicate names whichever the set iterates first wins.
     */
    fun getEmailId(personalContacts: HashSet<Contact>, name: String): String {
        var resEmail: String? = null
        val itr = personalContacts.iterator()
        while (itr.hasNext()) {
            val contact = itr.next()
            if (contact.getName() == name) {
                resEmail = contact.getEmailID()
                break
            }
        }
        return resEmail ?: name
    }

    private fun randomAlphaNumeric(count: Int): String {
        val builder = StringBuilder()
        var lcount = count
        // Post-decrement runs the body exactly count times; a count of zero yields an empty
        // string.
        while (lcount-- != 0) {
            // Math.random() stays below 1, so the index falls within 0..35 of the 36-character
            // alphabet.
            val character = (Math.random() * ALPHA_NUMERIC_STRING.length).toInt()
            builder.append(ALPHA_NUMERIC_STRING[character])
        }
        return builder.toString()
    }

    /**
     * Ids are "zw" plus 12 random characters, lowercased, giving 14 characters of a-z and 0-9.
     */
    fun generateCommentId(): String {
        val id = "zw" + randomAlphaNumeric(12)
        return id.lowercase()
    }
}
