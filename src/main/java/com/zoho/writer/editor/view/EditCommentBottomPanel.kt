/*
 * Edits an existing comment in a bottom panel, turning its rich-text JSON into styled editable
 * text and turning the edited text back into JSON on save. When the active comment arrives,
 * getSpannable lays out the plain characters and then setSpans walks the same JSON tree again with
 * a running offset to attach spans, so both passes must count the same characters for every node.
 * On save, getCommentJSON splits the text into paragraphs and getParaContent rebuilds each
 * paragraph's nodes from span runs before updateComment sends the result. Back presses are routed
 * through onHandleBack, which asks before discarding unsaved edits.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.common.base.Optional
import com.zoho.writer.editor.R
import com.zoho.writer.editor.fragments.AddCommentBottomPanel
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.comment.CommentDetails
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.CommentUtils
import com.zoho.writer.editor.view.spans.ZWMentionSpan
import com.zoho.writer.zeditor.comments.spans.ZWParaSpan
import com.zoho.writer.zeditor.comments.spans.ZWSpan
import com.zoho.writer.zeditor.comments.spans.ZWStyleSpan
import com.zoho.writer.zeditor.comments.spans.ZWURLSpan
import com.zoho.writer.zeditor.comments.spans.ZWUnSupportedSpan

import org.json.JSONArray
import org.json.JSONObject

class EditCommentBottomPanel : AddCommentBottomPanel(), BackNavigationReceiver {
    /**
     * Assigned only inside the active-comment observer; onPosClick, onHandleBack and onClose read
     * it, so using them before a comment is emitted throws the lateinit access exception.
     */
    lateinit var commentModel : CommentModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Absent or null emissions are ignored, so the editor keeps whatever comment it last
        // loaded.
        commentsAPI.activeCommentLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null && it.isPresent) {
                commentModel =  it.get()
                // Rich text is preferred; the plain-text path builds mention spans from the
                // contacts stream, whose current value must be non-null here.
                var commentSpannable = if  (commentModel.richText != null){
                    getSpannable(context!!, commentModel.richText!!)
                } else {
                    CommentUtils.getCommentSpanned(context!!, personalContactsManager.contactsStream.value!!, commentModel.text)
                }
                setCommentText(commentSpannable)
                AndroidUtils.showSoftKeyboard(activity!!, addCommentEditText)
                // Puts the cursor after the last character so typing continues the existing
                // comment.
                addCommentEditText.setSelection(addCommentEditText.text.length)
                addCommentEditText.requestFocus()
            }

        })
        // Registers this panel to receive back presses; the matching removal happens in onDetach.
        mEditorViewModel.addBackNavigation(this)
    }


    override fun onDetach() {
        super.onDetach()

        mEditorViewModel.removeBackNavigation(this)
    }

    override fun getPosText(): String {
        return context!!.resources.getString(R.string.ui_save)
    }

    override fun getNegText(): String {
        return context!!.resources.getString(R.string.title_cancel)
    }

    override fun onPosClick(view: View) {
        AndroidUtils.hideSoftKeyboard(activity!!)
        // Only comments that already carry rich text get a rebuilt JSON, and it is read from the
        // editable before translateEditText runs on it; plain-text comments send an empty
        // JSONObject instead.
        var commentJSON = if (commentModel.richText != null) {
            getCommentJSON(addCommentEditText.editableText)
        } else {
            null
        }
        translateEditText(addCommentEditText.editableText)
        var commentText = addCommentEditText.text.toString()
        if(commentsAPI.canProcessComments()) {
            // Set before the request so the back press fired on success skips the discard prompt
            // in onHandleBack; the error handler clears it so unsaved edits are protected again.
            commentDone = true
            pageViewAPI.updateComment(commentModel, commentText, commentJSON ?: JSONObject())
            .subscribe({
                // Type 0 comments are rebuilt from the first result value alone, other types from
                // both values of the pair.
                if(commentModel.type == 0)
                    commentsAPI.setCommentPanel(CommentDetails(it.first))
                else
                    commentsAPI.setCommentPanel(CommentDetails(it.first, it.second))
                mDataBus.performActivityBackPress()
            }, {
                commentDone = false
                editorStreams.uiStreams.alertDialogStream
                        .tryEmit(AlertDialogData.getNotConnected(resourceAPI))
            })
        }
        else{
            // When comments cannot be processed, nothing is sent and only the not-connected alert
            // is shown.
            editorStreams.uiStreams.alertDialogStream
                    .tryEmit(AlertDialogData.getNotConnected(resourceAPI))
        }
    }

    override fun onNegClick(view: View) {
        AndroidUtils.hideSoftKeyboard(activity!!)
        mDataBus.performActivityBackPress()
    }

    /**
     * Clears the active comment and reopens the comment by its parent id and id; returning true
     * marks the back press as handled.
     */
    fun onClose() : Boolean{
        commentsAPI.setActiveComment(Optional.absent())
        mEditorViewModel.actionOpenComment(commentModel.parentId, commentModel.id)
        return true
    }

    /**
     * Prompts only while nothing has been saved and the typed text differs from the comment's
     * stored plain text.
     */
    override fun onHandleBack(): Boolean {
        val currentText = addCommentEditText.text.toString()
        if (!commentDone && currentText != commentModel.text) {
            mDataBus.alertDialogAPI.showDiscardCommentDialog(MaterialDialog.SingleButtonCallback { dialog, which ->
                if (which == DialogAction.POSITIVE) {
                    // Restoring the original text before the back press means that if the press
                    // comes back through this method, the texts match and onClose runs instead of
                    // a second prompt.
                    addCommentEditText.setText(commentModel.text)
                    mDataBus.performActivityBackPress()
                }
            })
            return true
        }

        return onClose()
    }


    companion object {
        /**
         * Replaces whatever sits in the bottom area with a new instance tagged "homePanel"; commit
         * schedules the transaction, so the returned fragment may not be attached yet.
         */
        fun openFragment(activity: AppCompatActivity): EditCommentBottomPanel {
            var mFragmentManager = activity.supportFragmentManager
            var mFragmentTransaction = mFragmentManager.beginTransaction()
            var mFragmentInstance = EditCommentBottomPanel()
            mFragmentTransaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
            mFragmentTransaction.replace(R.id.bottom_area, mFragmentInstance, "homePanel")
            mFragmentTransaction.commit()
            return mFragmentInstance
        }


        /**
         * Builds only the characters: text nodes add their text, br adds a newline, and mentions
         * or any other node add one zero-width space. For example, paragraphs [text "Hi", mention]
         * and [text "ok"] give "Hi", a placeholder, a newline, then "ok", six characters in all.
         */
        fun getSpannable(context : Context, commentData : JSONObject): SpannableStringBuilder {
            var contentArr = commentData.optJSONArray("content")
            var commentSpannable = SpannableStringBuilder()

            for (i in 0 until contentArr.length()) {
                val nodeJSON = contentArr.getJSONObject(i)
                // Only paragraph nodes add characters; other top-level nodes are skipped here and
                // in setSpans.
                if (nodeJSON.getString("type") == "paragraph") {
                    val paraArr = nodeJSON.optJSONArray("content")
                    if (paraArr != null) {
                        for (j in 0 until paraArr.length()) {
                            val nodeElement = paraArr.optJSONObject(j)
                            // Mentions and unsupported nodes take a single placeholder character
                            when (nodeElement.getString("type")) {
                                "text" -> {
                                    commentSpannable.append(nodeElement.getString("text"))
                                }
                                "br" -> {
                                    commentSpannable.append("\n")
                                }
                                "mention" -> {
                                    commentSpannable.append("\u200B")
                                }
                                else -> {
                                    commentSpannable.append("\u200B")
                                }
                            }

                        }
                    }
                    // A newline separates paragraphs but none follows the last one, so the text
                    // has no trailing line break.
                    if (contentArr.length() - 1 != i){
                        commentSpannable.append("\n")
                    }
                }

            }
            setSpans(context, contentArr, commentSpannable)
            return commentSpannable
        }

        /**
         * Replays the character counts from getSpannable to place spans. With the example above,
         * "Hi" covers 0 to 2, the mention 2 to 3, the separator step moves to 3 and 4, and "ok"
         * covers 4 to 6.
         */
        fun setSpans(context: Context, content: JSONArray, spannable: SpannableStringBuilder) {
            var spanStart = 0
            var spanEnd = 0
            for (index in 0 until content.length()) {
                val nodeJSON = content.getJSONObject(index)

                if (nodeJSON.getString("type") == "paragraph") {
                    val paraArr = nodeJSON.optJSONArray("content")
                    if (paraArr != null) {
                        for (j in 0 until paraArr.length()) {
                            val _nodeElement = paraArr.optJSONObject(j)
                            spanStart = spanEnd
                            var marks = _nodeElement.optJSONArray("marks")
                            when (_nodeElement.getString("type")) {
                                "text" -> {
                                    spanEnd += _nodeElement.getString("text").length
                                    applyTextSpans(spannable, marks, spanStart, spanEnd, )
                                }
                                "br" -> {
                                    spanEnd += 1
                                    // The ZWParaSpan marks this newline as a break inside a
                                    // paragraph, which is how getCommentJSON tells it apart from a
                                    // paragraph separator.
                                    spannable.setSpan(ZWParaSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                "mention" -> {
                                    spanEnd += 1
                                    val attrs = _nodeElement.optJSONObject("attrs")
                                    // Missing attributes become empty strings, and getParaContent
                                    // leaves empty values out, so absent attributes stay absent
                                    // after a round trip.
                                    val name = attrs.optString("name", "")
                                    val email = attrs.optString("email")
                                    val zuid = attrs.optString("zuid")
                                    spannable.setSpan(ZWMentionSpan(context.resources.getColor(R.color.at_mention_color), email, name, zuid), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                else -> {
                                    spanEnd += 1
                                    // Stores the whole node so getParaContent can write it back
                                    // unchanged even though the editor cannot show it.
                                    val unSupportedNode = _nodeElement.toString()
                                    spannable.setSpan(ZWUnSupportedSpan(unSupportedNode), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }
                    }
                    // Skip the line break separating paragraphs
                    spanStart = spanEnd
                    spanEnd++
                }
            }
        }

        /**
         * All non-link marks of one text node share a single ZWStyleSpan whose flags accumulate;
         * setting the same span object again only moves it to the same range. A link mark gets its
         * own ZWURLSpan, and a null or empty marks array attaches nothing.
         */
        fun applyTextSpans(spannable : SpannableStringBuilder, marks: JSONArray?, start: Int, end: Int) {

            if (marks != null) {
                val styleSpan = ZWStyleSpan()
                for (k in IntRange(0, marks.length() - 1)) {
                    val markObj = marks.getJSONObject(k)
                    val markType = markObj.getString("type")
                    if (markType == "link") {
                        val url = markObj.getJSONObject("attrs").getString("href")
                        spannable.setSpan(ZWURLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        when (markType) {
                            "strong" -> {
                                styleSpan.isBold = true
                            }
                            "em" -> {
                                styleSpan.isItalic = true
                            }
                            "underline" -> {
                                styleSpan.isUnderline = true
                            }
                            "highlight" -> {
                                styleSpan.isHighLight = true
                            }
                        }
                        // Inclusive at the end, so characters typed right after a styled run take
                        // the same style, while link spans do not grow.
                        spannable.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
            }
        }

        /**
         * Returns a doc node whose content holds one paragraph per newline that lacks a
         * ZWParaSpan. For "a", a br newline, "b", a plain newline, then "c", the first newline is
         * skipped, giving paragraphs for 0 to 3 and 4 to 5.
         */
        fun getCommentJSON(spannable: Spannable) : JSONObject{
                var commentJSON = JSONObject().put("type", "doc")
            var contentArray = JSONArray()
            var startLine = 0
            while (startLine < spannable.length) {
                var nextLineBreak = spannable.indexOf('\n' , startLine)
                var paraSpans = spannable.getSpans(nextLineBreak, nextLineBreak + 1, ZWParaSpan::class.java)
                // Line breaks carrying a ZWParaSpan are breaks inside the same paragraph
                while(paraSpans.isNotEmpty() && nextLineBreak != spannable.length){
                    nextLineBreak = spannable.indexOf('\n' ,  nextLineBreak + 1)
                   paraSpans = spannable.getSpans(nextLineBreak, nextLineBreak + 1, ZWParaSpan::class.java)
                }
                // With no separator left, the last paragraph runs to the end of the text.
                if (nextLineBreak == -1) {
                    nextLineBreak = spannable.length
                }
                contentArray.put(getParaContent(startLine, nextLineBreak, spannable))
                // A text ending in a separator stops here without adding an empty trailing
                // paragraph, and an empty text yields an empty content array.
                startLine = nextLineBreak + 1
            }
            commentJSON.put("content", contentArray)
            return commentJSON
        }

        /**
         * Cuts the paragraph into runs at each span transition and turns every run into one node.
         * Runs with no ZWSpan become plain text nodes; otherwise each ZWSpan on the run edits the
         * same node. A bold "Hi" followed by a mention gives a text node with a strong mark, then
         * a mention node.
         */
        fun getParaContent(paraStart: Int, paraEnd: Int, spannable: Spannable): JSONObject {
            var spanStartIndex = paraStart
            var paraNode = JSONObject().put("type", "paragraph")
            var nodeArr = JSONArray()
            while (spanStartIndex != paraEnd) {
                var nodeJSON = JSONObject()
                var nextSpanChangeIndex: Int = spannable.nextSpanTransition(spanStartIndex,
                    paraEnd, null)
                var textSpan = spannable.subSequence(spanStartIndex, nextSpanChangeIndex).toString()
                var spans = spannable.getSpans(spanStartIndex, nextSpanChangeIndex, ZWSpan::class.java)
                if (spans.isEmpty()) {
                    nodeJSON.put("type", "text")
                    nodeJSON.put("text", textSpan)
                }
                for (zwSpan in spans) {

                    // Marks are read back from the node so that style and link spans on the same
                    // run end up in one array.
                    var marks = nodeJSON.optJSONArray("marks") ?: JSONArray()
                    if (zwSpan is ZWStyleSpan) {
                        nodeJSON.put("type", "text")
                        nodeJSON.put("text", textSpan)
                        if (zwSpan.isBold) {
                            var boldJSON = JSONObject().put("type", "strong")
                            marks.put(boldJSON)
                        }

                        if (zwSpan.isItalic) {
                            var italicJSON = JSONObject().put("type", "em")
                            marks.put(italicJSON)
                        }

                        if (zwSpan.isUnderline) {
                            var underLineJSON = JSONObject().put("type", "underline")
                            marks.put(underLineJSON)
                        }

                        if (zwSpan.isHighLight) {
                            var highlightJSON = JSONObject().put("type", "highlight")
                            marks.put(highlightJSON)
                        }

                    } else if (zwSpan is ZWURLSpan) {
                        nodeJSON.put("type", "text")
                        nodeJSON.put("text", textSpan)
                        var linkJSON = JSONObject().put("type", "link")
                            linkJSON.put("attrs", JSONObject().put("href", zwSpan.url))
                            marks.put(linkJSON)

                    } else if (zwSpan is ZWMentionSpan) {
                        nodeJSON.put("type", "mention")
                        var attrsJSON = JSONObject()
                            if(zwSpan.name != ""){
                                attrsJSON.put("name", zwSpan.name)
                            }
                            if(zwSpan.email != ""){
                                attrsJSON.put("email", zwSpan.email)
                            }
                            if(zwSpan.zuid != ""){
                                attrsJSON.put("zuid", zwSpan.zuid)
                            }
                            nodeJSON.put("attrs", attrsJSON)

                    } else if (zwSpan is ZWParaSpan) {
                        nodeJSON.put("type", "br")

                    } else if (zwSpan is ZWUnSupportedSpan) {
                        // Replaces the node outright with the stored JSON, dropping anything
                        // earlier spans on this run wrote.
                        nodeJSON = JSONObject(zwSpan.unSupportedNode)
                    }

                    else {
                        nodeJSON.put("type", "text")
                        nodeJSON.put("text", textSpan)
                    }
                    // The marks key is written only when it has entries, so a style span with no
                    // flags set yields a bare text node.
                    if (marks.length() != 0){
                        nodeJSON.put("marks",marks)
                    }
                }
               nodeArr.put(nodeJSON)
                // The next run starts where this one ended, so the loop ends exactly at paraEnd.
                spanStartIndex = nextSpanChangeIndex
            }
           paraNode.put("content", nodeArr)
            return paraNode
        }
    }


}
