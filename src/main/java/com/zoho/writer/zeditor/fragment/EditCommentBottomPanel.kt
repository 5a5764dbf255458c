/*
 * Provides a bottom panel for editing an existing comment, and converts between the comment's
 * rich-text JSON document and an Android Spannable. getSpannable builds the text of each paragraph
 * node, then setSpans walks the same JSON again with its own offsets to attach style, link,
 * mention, line-break and unsupported-node spans. getCommentJSON and getParaContent reverse this:
 * they split the text at paragraph newlines and turn each span run back into a node. The fragment
 * fills its edit box when the active-comment LiveData emits, saves the edited text plus the
 * rebuilt JSON for rich comments, and on back either asks to discard unsaved changes or clears the
 * active comment and reopens the thread.
 */
package com.zoho.writer.zeditor.fragment

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.common.base.Optional
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentUtils
import com.zoho.writer.zeditor.comments.model.CommentDetails
import com.zoho.writer.zeditor.comments.spans.ZWMentionSpan
import com.zoho.writer.zeditor.comments.spans.ZWParaSpan
import com.zoho.writer.zeditor.comments.spans.ZWSpan
import com.zoho.writer.zeditor.comments.spans.ZWStyleSpan
import com.zoho.writer.zeditor.comments.spans.ZWURLSpan
import com.zoho.writer.zeditor.comments.spans.ZWUnSupportedSpan
import com.zoho.writer.zeditor.utils.AndroidUtils

import io.reactivex.functions.Consumer

import kotlin.Pair

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EditCommentBottomPanel() : AddCommentBottomPanel(), BackNavigationReceiver{

    /**
     * Set only when the active-comment LiveData delivers a present value; onPosClick, onClose and
     * onHandleBack read it, so they throw if they run before that.
     */
    lateinit var commentModel : CommentModel

    companion object {
        /**
         * Replaces whatever is in bottom_area with a new panel tagged "homePanel" and returns it
         * at once; commit() is asynchronous, so the fragment is not yet attached when the caller
         * receives it.
         */
        fun openFragment(activity: AppCompatActivity) :  EditCommentBottomPanel {

            val mFragmentManager = activity.supportFragmentManager
            val mFragmentTransaction = mFragmentManager.beginTransaction()
            val fragment =  EditCommentBottomPanel()

            mFragmentTransaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
            mFragmentTransaction.replace(R.id.bottom_area, fragment, "homePanel")
            mFragmentTransaction.commit()

            return fragment
        }

        /**
         * Text nodes add their text, br nodes add "\n", and mentions and other nodes add one
         * placeholder each. Example: paragraphs [text "Hi", mention] and [text "ok"] give "Hi",
         * the placeholder, "\n", then "ok", which is six characters. Top-level nodes other than
         * paragraphs add nothing.
         */
        fun getSpannable(context: Context, commentData : JSONObject) : SpannableStringBuilder{

            val contentArrayM = commentData.optJSONArray("content")
            val spannableStringB = SpannableStringBuilder()
            for (m in 0 until contentArrayM.length()) {
                val cnt = contentArrayM.getJSONObject(m)
                when (cnt.getString("type")) {
                    "paragraph" -> {
                        cnt.optJSONArray("content")?.let {
                            for (i in 0 until it.length()) {
                                val contentArrayJ = it.optJSONObject(i)
                                // mentions and unsupported nodes take a single zero-width placeholder character
                                when (contentArrayJ.getString("type")) {
                                    "text" ->
                                        spannableStringB.append(contentArrayJ.getString("text"))
                                    "mention" ->
                                        spannableStringB.append("\u200B")
                                    "br" ->
                                        spannableStringB.append("\n")
                                    else ->
                                        spannableStringB.append("\u200B")
                                }
                            }
                        }

                        // The separator is skipped only after the last top-level node, so a
                        // trailing paragraph adds no final newline.
                        if(contentArrayM.length()-1 != m)
                            spannableStringB.append("\n")
                    }
                }
            }

            // Spans are attached in a second pass over the same JSON, so both passes must count
            // characters identically.
            setSpans(context, contentArrayM, spannableStringB)
            return spannableStringB
        }

        /**
         * textLength is the start and totalTextLen the end of the current node's range. For the
         * example above: "Hi" spans 0..2, the mention 2..3, the paragraph newline moves both
         * counters to 4, and "ok" spans 4..6.
         */
        @Throws(JSONException::class)
        fun setSpans(context: Context, content: JSONArray, spannable: SpannableStringBuilder) {
            var totalTextLen = 0
            var textLength = 0
            for (m in 0 until content.length()) {
                val cnt = content.getJSONObject(m)
                when (cnt.getString("type")) {
                    "paragraph" -> {
                        cnt.optJSONArray("content")?.let {
                            for (i in 0 until it.length()) {
                                val contentArrayJ = it.optJSONObject(i)
                                val marks = contentArrayJ.optJSONArray("marks")

                                when (contentArrayJ.getString("type")) {
                                    "text" -> {
                                        totalTextLen += contentArrayJ.getString("text").length
                                        applyTextSpans(spannable, marks, textLength, totalTextLen)
                                    }

                                    "mention" ->{
                                        val attrs = contentArrayJ.optJSONObject("attrs")
                                        val name = attrs.optString("name", "")
                                        val email = attrs.optString("email")
                                        val id = attrs.optString("zuid")
                                        // Advances by exactly one to cover the single placeholder
                                        // that getSpannable appended for this node.
                                        totalTextLen++

                                        spannable.setSpan(ZWMentionSpan(context.resources.getColor(R.color.at_mention_color), email, name, id), textLength, totalTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    "br" -> {
                                        totalTextLen++
                                        spannable.setSpan(ZWParaSpan(), textLength, totalTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    else -> {
                                        totalTextLen++
                                        spannable.setSpan(ZWUnSupportedSpan(contentArrayJ.toString()), textLength, totalTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }

                                textLength = totalTextLen
                            }
                        }
                        // Steps over the paragraph-separating newline; that newline gets no
                        // ZWParaSpan, which is how getCommentJSON tells it apart from a br.
                        totalTextLen++
                        textLength = totalTextLen
                    }
                }
            }
        }

        /**
         * Does nothing when marks is null, so unmarked text gets no ZWSpan and is read back as a
         * plain text node.
         */
        @Throws(JSONException::class)
        fun applyTextSpans(spannable: SpannableStringBuilder, marks: JSONArray?, start: Int, end: Int) {
            if (marks != null) {

                // One style span collects every flag. Setting the same span object again only
                // moves it to the same range, so strong plus em over 0..2 yields a single
                // bold-italic span.
                val style = ZWStyleSpan()
                for (j in 0 until marks.length()) {
                    val mark = marks.getJSONObject(j)
                    when (mark.getString("type")) {
                        "strong" ->
                            style.isBold = true

                        "em" ->
                            style.isItalic = true

                        "underline" ->
                            style.isUnderline = true

                        "highlight" ->
                            style.isHighLight = true

                        "link" -> {
                            val attrs = mark.getJSONObject("attrs")
                            val url = attrs.getString("href")
                            spannable.setSpan(ZWURLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Skips the style setSpan, so a run whose only mark is a link gets a
                            // ZWURLSpan and no ZWStyleSpan.
                            continue
                        }
                    }
                    // EXCLUSIVE_INCLUSIVE lets the style grow over text typed right at its end.
                    spannable.setSpan(style, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        }

        /**
         * Each unspanned newline ends a paragraph. An empty spannable gives an empty content
         * array, and two adjacent separators give a paragraph with no runs.
         */
        fun getCommentJSON(spannable: Spannable): JSONObject {
            val commentData = JSONObject().put("type", "doc")
            val paragraphs = JSONArray()

            var runStart = 0
            while (runStart < spannable.length) {

                // a newline carrying a ZWParaSpan is a line break inside the paragraph, not its end
                var paraEnd = spannable.indexOf('\n', runStart)
                var span = spannable.getSpans(paraEnd, paraEnd + 1, ZWParaSpan::class.java)
                while (span.isNotEmpty() && paraEnd != spannable.length) {
                    paraEnd = spannable.indexOf('\n', paraEnd + 1)
                    span =  spannable.getSpans(paraEnd, paraEnd + 1, ZWParaSpan::class.java)
                }

                // No newline remains, so the rest of the text is the last paragraph.
                if (paraEnd == -1) {
                    paraEnd = spannable.length
                }

                paragraphs.put(getParaContent(runStart, paraEnd, spannable))
                // The +1 skips the separator itself; a separator at the very end adds no empty
                // trailing paragraph.
                runStart = paraEnd + 1
            }

            commentData.put("content", paragraphs)


            return commentData
        }

        /**
         * Splits [paraStart, paraEnd) at every span boundary and emits one node per run. In the
         * example, the first paragraph 0..3 splits at 2 into text "Hi" and the mention.
         */
        @Throws(JSONException::class)
        fun getParaContent(paraStart: Int, paraEnd: Int, spannable: Spannable): JSONObject {
            val paraData = JSONObject().put("type", "paragraph")
            val runContent = JSONArray()

            var runStart = paraStart

            while (runStart != paraEnd) {
                var runObj = JSONObject()

                // A null kind makes any span type a boundary, not only ZWSpan subclasses.
                val runEnd = spannable.nextSpanTransition(runStart, paraEnd, null)
                val runText = spannable.subSequence(runStart, runEnd).toString()
                val span = spannable.getSpans(runStart, runEnd, ZWSpan::class.java)

                // A run with no ZWSpan is written as a plain text node.
                if (span.isEmpty()) {
                    runObj.put("type", "text").put("text", runText)
                }

                // All spans over a run write into the same runObj, and a later put replaces keys
                // set by an earlier span; marks are added to the earlier span's marks.
                for (s in span) {
                    val runMark = runObj.optJSONArray("marks") ?: JSONArray()
                    when (s) {
                        is ZWStyleSpan -> {
                            runObj.put("type", "text").put("text", runText)

                            if (s.isBold) runMark.put(JSONObject().put("type", "strong"))
                            if (s.isItalic) runMark.put(JSONObject().put("type", "em"))
                            if (s.isUnderline) runMark.put(JSONObject().put("type", "underline"))
                            if (s.isHighLight) runMark.put(JSONObject().put("type", "highlight"))
                        }

                        is ZWURLSpan -> {
                            runObj.put("type", "text").put("text", runText)

                            val markContent = JSONObject().put("type", "link")
                            val attrs = JSONObject()
                            attrs.put("href", s.url)
                            markContent.put("attrs", attrs)
                            runMark.put(markContent)
                        }

                        is ZWMentionSpan -> {
                            // A mention node stores only attrs; the placeholder character under
                            // the span is not written as text.
                            runObj.put("type", "mention")

                            val attrs = JSONObject()
                            // Empty fields are left out of attrs, because setSpans read missing
                            // name as "".
                            if (s.name != "") attrs.put("name", s.name)
                            if (s.email != "") attrs.put("email", s.email)
                            if (s.zuid != "") attrs.put("zuid", s.zuid)

                            runObj.put("attrs", attrs)
                        }

                        is ZWParaSpan -> {
                            runObj.put("type", "br")
                        }

                        is ZWUnSupportedSpan ->{
                            // Replaces the node with the JSON kept when the text was built, so
                            // nodes this panel cannot show are saved back unchanged.
                            runObj = JSONObject(s.unSupportedNode)
                        }

                        else -> runObj.put("type", "text").put("text", runText)
                    }

                    // Runs without marks get no "marks" key.
                    if (runMark.length() != 0) {
                        runObj.put("marks", runMark)
                    }
                }

                runContent.put(runObj)
                runStart = runEnd
            }
            paraData.put("content", runContent)
            return paraData
        }
    }

    /**
     * Each present emission overwrites commentModel and replaces the edit text; an absent value
     * leaves the panel as it is.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        contextualCommentsAPI.getActiveCommentLiveData().observe(this, object: Observer<Optional<CommentModel>> {
            override fun onChanged(t: Optional<CommentModel>) {
                if (t != null && t.isPresent) {
                    commentModel = t.get()

                    // Rich comments are rebuilt from their JSON; plain ones are built from the
                    // text and the current contacts list.
                    val spn = if (commentModel.richText != null)
                        getSpannable(context!!, commentModel.richText!!)
                    else
                        CommentUtils.getCommentSpanned(context!!, personalContactsManager.contactsStream.value!!, commentModel.text)

                    setCommentText(spn)
                    AndroidUtils.showSoftKeyboard(activity!!, addCommentEditText)

                    // Puts the cursor after the last character so typing continues at the end.
                    addCommentEditText.setSelection(addCommentEditText.text.length)
                    addCommentEditText.requestFocus()
                }
            }
        })
        // Paired with removeBackNavigation in onDetach, so back presses reach onHandleBack only
        // while attached.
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

    /**
     * Saves the edit, or shows alert 44 when comments cannot be processed now.
     */
    override fun onPosClick(view: View) {
        AndroidUtils.hideSoftKeyboard(activity!!)

        var richDOC : JSONObject? = null
        if(commentModel.richText != null)
            // The JSON is built from the editable before translateEditText gets it, so nothing
            // done there can change richDOC; plain comments send null.
            richDOC = getCommentJSON(addCommentEditText.editableText)

        translateEditText(addCommentEditText.editableText)
        val cmt = addCommentEditText.text.toString()

        if(contextualCommentsAPI.canProcessComments()) {
            // Set before the request so onHandleBack does not offer to discard while the save is
            // pending.
            commentDone =true
            // On success, type 0 comments get details with only the first value of the pair,
            // others with both; the panel then triggers a back press.
            editorActionsAPI.updateComment(commentModel, cmt, richDOC).subscribe(
                    Consumer<Pair<String, String>> { cmtPair ->
                        if (commentModel.type == 0) {
                            contextualCommentsAPI.setCommentPanel(CommentDetails(cmtPair.first))
                        } else {
                            contextualCommentsAPI.setCommentPanel(CommentDetails(cmtPair.first, cmtPair.second))
                        }
                        mDataBus.performActivityBackPress()
                    },
                    Consumer<Throwable> {
                        // Cleared on failure so a later back press again checks for unsaved
                        // changes.
                        commentDone = false
                        editorStreams.uiAlertStream.accept(44)
                    })
        } else {
            editorStreams.uiAlertStream.accept(44)
        }
    }

    /**
     * Leaves without saving by triggering the same back press used after a save.
     */
    override fun onNegClick(view: View) {
        AndroidUtils.hideSoftKeyboard(activity!!)
        mDataBus.performActivityBackPress()
    }

    /**
     * Clears the active comment, then opens the comment by parentId and id; returns true to mark
     * the back press as handled.
     */
    fun onClose(): Boolean {
        contextualCommentsAPI.setActiveComment(Optional.absent<CommentModel>())
        mEditorViewModel.actionOpenComment(commentModel.parentId, commentModel.id)
        return true
    }

    /**
     * Consumes the back press and asks first when the text differs from the stored plain text and
     * no save has been started.
     */
    override fun onHandleBack(): Boolean {
        val cmt = addCommentEditText.text.toString()

        if(!commentDone && cmt != commentModel.text) {
            mDataBus.alertDialogAPI.showDiscardCommentDialog(MaterialDialog.SingleButtonCallback { _, which ->
                if (which == DialogAction.POSITIVE) {
                    // Restoring the original text makes the second back press find no change, so
                    // it goes to onClose.
                    addCommentEditText.setText(commentModel.text)
                    mDataBus.performActivityBackPress()
                }
            })
            return true
        } else {
            return onClose()
        }
    }
}
