/*
 * Builds a bottom panel for writing a comment. The layout is inflated in onCreateView.
 * onActivityCreated then gets the activity's EditorViewModel, injects dependencies through its
 * editor component, wires the comment field and fills the header with the current user's avatar,
 * name and the current time. Subclasses supply the labels and click handling for the two action
 * texts. The host context must implement DataBus, which onAttach checks. The save text is enabled
 * only while the comment has non-blank content, and translateEditText rewrites mention spans as
 * plain "@" plus email text.
 */
package com.zoho.writer.zeditor.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.DocumentManagerAPI
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.comments.AtMentionFilter
import com.zoho.writer.zeditor.comments.CommentTextWatcher
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.comments.adapter.SuggestionAdapter
import com.zoho.writer.zeditor.comments.spans.ZWMentionSpan
import com.zoho.writer.zeditor.comments.view.CommentAutoCompleteEditText
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.rx.exceptions.NotImplementedException
import com.zoho.writer.zeditor.utils.DateUtils
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.view.CircularImageView
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.EditorNetworkAPI

import java.util.Date

import javax.inject.Inject
import javax.inject.Named

abstract class AddCommentBottomPanel : BaseBottomPanel() {
    var commentDone = false

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    @Inject
    @field:Named("contextual_comments_api")
    lateinit var contextualCommentsAPI: CommentsAPI

    /**
     * Assigned in onAttach from the attaching context, so it can only be read after attach.
     */
    lateinit var mDataBus: DataBus

    /**
     * Set in onActivityCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var mEditorViewModel: EditorViewModel

    @Inject
    lateinit var documentManagerAPI: DocumentManagerAPI

    @Inject
    lateinit var documentData: DocumentData

    @Inject
    @field:Named("contexual_toolbar_page_view")
    lateinit var editorActionsAPI: EditorActionsAPI

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var personalContactsManager: PersonalContactsManager

    /**
     * Set in onCreateView and read in onActivityCreated, so onCreateView must run first.
     */
    lateinit var inflatedView: LinearLayout


    lateinit var addCommentEditText: CommentAutoCompleteEditText

    /**
     * Contract the host context must implement; onAttach rejects any context that does not.
     */
    interface DataBus {
        val progressDialogAPI: ZWProgressDialogAPI
        val alertDialogAPI: ZWAlertDialogAPI
        fun selectCurrentWord()
        fun focusAt(start: Int, end: Int)
        fun performActivityBackPress()
        fun setSpan(modelStart: Int, modelEnd: Int, span: Any)
        fun removeSpan(modelStart: Int, modelEnd: Int, span: Class<*>)
    }

    override fun onAttach(context: Context) {
        Logger.v(TAG, "onAttach called")
        super.onAttach(context)

        // A context that does not implement DataBus ends the attach with NotImplementedException
        // instead of failing later on a lateinit read.
        if (context is DataBus) {
            mDataBus = context
        } else {
            throw NotImplementedException()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.v(TAG, "onCreateView called")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: LinearLayout = inflater.inflate(R.layout.addcomment_fragment,
                container, false) as LinearLayout
        inflatedView = view
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Logger.v(TAG, "onActivityCreated called")
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the activity, so this panel shares it with anything else
        // that uses the same activity and factory; activity!! throws if the fragment is detached.
        mEditorViewModel = ViewModelProviders.of(activity!!,
                EditorActivity.getViewModelFactory(activity as EditorActivity))
                .get(EditorViewModel::class.java)
        mEditorViewModel.removeFullScreen()
        val activity = getActivity()!!
        // Injection has to come before the lines below, which read the injected fields
        // personalContactsManager, networkAPI, documentData and picasso; moving it later would
        // touch uninitialized lateinit fields.
        mEditorViewModel.documentViewModel.editorComponent.inject(this)
        val comment_add_image = inflatedView.findViewById<CircularImageView>(R.id.comment_add_image)!!
        val comment_add_name = inflatedView.findViewById<TextView>(R.id.comment_add_name)!!
        val comment_add_time = inflatedView.findViewById<TextView>(R.id.comment_add_time)!!
        val comment_add_save_text = inflatedView.findViewById<TextView>(R.id.comment_add_save_text)!!
        val comment_add_cancel_text = inflatedView.findViewById<TextView>(R.id.comment_add_cancel_text)!!
        addCommentEditText = inflatedView.findViewById<CommentAutoCompleteEditText>(R.id.comment_add_edittext)!!
        // 0 dp converts to 0 px, so the suggestion drop-down opens directly under the field.
        addCommentEditText.dropDownVerticalOffset = DisplayUtils.convertDpToPixel(0.toFloat(), activity).toInt()
        val context = context!!
        addCommentEditText.addTextChangedListener(AddCommentTextWatcher(context, addCommentEditText, comment_add_save_text))
        addCommentEditText.setAdapter(SuggestionAdapter(context, mEditorViewModel.documentViewModel.editorComponent))
        // The filter is built from the contacts stream's current value; value!! throws if the
        // stream has not emitted yet.
        addCommentEditText.setFilters(arrayOf<InputFilter>(AtMentionFilter(personalContactsManager.contactsStream.value!!)))
        val url = networkAPI.getEditorURLApi().getProfileImageURL(documentData.docInfo!!.zuID)
        picasso.load(url).placeholder(R.drawable.ic_user).into(comment_add_image)
        // The avatar border color and the name both come from the collaborator entry for the
        // document's zuID, the same id used for the image URL.
        comment_add_image.setBorderColor(mEditorViewModel.getCollaboratorInfo(documentData.docInfo!!.zuID).color)
        comment_add_name.text = mEditorViewModel
                .getCollaboratorInfo(documentData.docInfo!!.zuID).name
        val currentTimeInMillis : Long = System.currentTimeMillis()
        // The pattern gives a 12-hour time with an AM/PM marker after the date, split by " | ".
        comment_add_time.text = DateUtils.formatDate(Date(currentTimeInMillis), "MMM dd, yyyy | hh:mm a")
        comment_add_save_text.text = getPosText()
        comment_add_cancel_text.text = getNegText()
        comment_add_save_text.setOnClickListener { onPosClick(it) }
        comment_add_cancel_text.setOnClickListener { onNegClick(it) }

    }

    /**
     * Only valid after onActivityCreated has set the field. setText fires the text watcher, so the
     * save text's enabled state follows the new text.
     */
    fun setCommentText(text: CharSequence) {
        addCommentEditText.setText(text)
    }

    /**
     * Toggles the save text between enabled and disabled on every change, on top of the base
     * watcher's handling.
     */
    inner class AddCommentTextWatcher(context: Context, editText: EditText, private val sendButton: TextView?) : CommentTextWatcher(context, editText) {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            val context = context
            // The predicate trims every char at or below the space char, so control characters go
            // too; for example "  \n" trims to empty and disables saving.
            val trimmed = s.toString().trim { it <= ' ' }
            if (trimmed.length > 0) {
                sendButton?.apply {
                    // The checks skip setter calls when the state is already right; the color is
                    // still set on every change.
                    if (!isEnabled) isEnabled = true
                    if (!isClickable) isClickable = true
                    setTextColor(context.resources.getColor(R.color.textColorNormal))
                }
            } else {
                sendButton?.apply {
                    if (isEnabled) isEnabled = false
                    if (isClickable) isClickable = false
                    setTextColor(context.resources.getColor(R.color.textColorDisabled))
                }
            }
        }
    }

    /**
     * Label for the save action, applied in onActivityCreated.
     */
    abstract fun getPosText(): String

    abstract fun getNegText(): String

    /**
     * Runs only when the save text is clicked, and the watcher makes it unclickable while the text
     * is blank.
     */
    abstract fun onPosClick(view: View)

    abstract fun onNegClick(view: View)

    companion object {

        val TAG: String = AddCommentBottomPanel::class.java.simpleName

        // Each pass replaces one mention span, and the loop ends once the text holds no
        // ZWMentionSpan.
        fun translateEditText(commentEditText: Editable) {
            // Spans are fetched again after each replacement, as the text changes
            var zwMentionSpans = commentEditText.getSpans(0, commentEditText.length, ZWMentionSpan::class.java)
            while (zwMentionSpans.isNotEmpty()) {
                replaceName(zwMentionSpans[0], commentEditText)
                zwMentionSpans = commentEditText.getSpans(0, commentEditText.length, ZWMentionSpan::class.java)
            }
        }

        private fun replaceName(span: ZWMentionSpan, commentEditText: Editable) {
            // The start is read before the delete, because the span's position is no longer known
            // once its range is removed. For example, a span over 3..6 is deleted and "@" plus the
            // span's email is inserted at 3.
            val start = commentEditText.getSpanStart(span)
            commentEditText.delete(start, commentEditText.getSpanEnd(span))
            commentEditText.insert(start, "@" + span.email)
        }
    }
}
