/*
 * Provides the shared screen for writing a comment, leaving the button labels and click actions to
 * subclasses. The host activity must implement DataBus, or onAttach throws. onActivityCreated then
 * gets the activity-scoped EditorViewModel, injects the dependencies and wires up the view. That
 * wiring gives the comment box a text watcher, contact suggestions and a mention filter, shows the
 * signed-in user's picture, name and time, and routes both buttons to the abstract hooks. The
 * watcher disables saving while the text holds only characters at or below code 32, and
 * translateEditText turns mention spans into "@" plus email text.
 */
package com.zoho.writer.editor.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.squareup.picasso.Picasso
import com.zoho.writer.editor.AtMentionFilter
import com.zoho.writer.editor.CommentTextWatcher
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.PersonalContactsManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.adapter.SuggestionAdapter
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.exceptions.NotImplementedException
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.zeditor.utils.DateUtils
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.editor.view.CircularImageView
import com.zoho.writer.editor.view.CommentAutoCompleteEditText
import com.zoho.writer.editor.view.spans.ZWMentionSpan
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

import java.util.Date

import javax.inject.Inject

abstract class AddCommentBottomPanel : BaseBottomPanel() {

    /**
     * The host activity, set in onAttach; it is read only after attachment.
     */
    lateinit var mDataBus: DataBus
    /**
     * Set in onActivityCreated, so setCommentText called before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addCommentEditText: CommentAutoCompleteEditText
    lateinit var inflatedView: LinearLayout
    var commentDone = false

    /**
     * Scoped to the activity, so it is the same instance the EditorActivity and its other
     * fragments use.
     */
    lateinit var mEditorViewModel: EditorViewModel

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var networkAPI: EditorNetworkAPI
    @Inject lateinit var authenticatorAPI: EditorAuthenticatorAPI
    @Inject lateinit var commentsAPI: CommentsAPI
    @Inject lateinit var editorStreams: EditorStreams
    @Inject lateinit var personalContactsManager: PersonalContactsManager
    @Inject lateinit var pageViewAPI : PageViewAPI
    @Inject lateinit var v8Manager : EditorV8ManagerAPI
    @Inject lateinit var resourceAPI : ResourceAPI
    @Inject lateinit var coreData : CoreData

    override fun onAttach(context: Context) {
        ZWLogger.v("onAttach called")
        super.onAttach(context)
        // Attaching to a host without DataBus fails at once with NotImplementedException.
        if (context is DataBus) {
            mDataBus = context
        } else {
            throw NotImplementedException()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ZWLogger.v("onCreateView called")
        // The layout root must be a LinearLayout, or this cast throws; attachToRoot is false
        // because the fragment manager adds the view.
        inflatedView =
            inflater.inflate(R.layout.addcomment_fragment_new, container, false) as LinearLayout
        return inflatedView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        ZWLogger.v("onActivityCreated called")
        super.onActivityCreated(savedInstanceState)

        // Both casts need the activity to be an EditorActivity, and the !! needs the fragment to
        // be attached.
        mEditorViewModel = ViewModelProviders.of(
            activity!!, EditorActivity.getViewModelFactory(activity as EditorActivity)
        ).get(EditorViewModel::class.java)
        mEditorViewModel.removeFullScreen()
        // Injection must come before the lines below that use personalContactsManager, networkAPI,
        // authenticatorAPI and picasso.
        mEditorViewModel.editorComponent.inject(this)

        val profileImage = inflatedView.findViewById<CircularImageView>(R.id.comment_add_image)
        val nameView = inflatedView.findViewById<TextView>(R.id.comment_add_name)
        val timeView = inflatedView.findViewById<TextView>(R.id.comment_add_time)
        val saveText: TextView = inflatedView.findViewById(R.id.comment_add_save_text)
        val cancelText: TextView = inflatedView.findViewById(R.id.comment_add_cancel_text)
        addCommentEditText = inflatedView.findViewById(R.id.comment_add_edittext)
        // 0 dp converts to 0 px, so the suggestion drop-down opens right under the field.
        addCommentEditText.dropDownVerticalOffset= DisplayUtils.convertDpToPixel(0f, requireActivity()).toInt()
        addCommentEditText.addTextChangedListener(AddCommentTextWatcher(context!!, addCommentEditText, saveText))
        addCommentEditText.setAdapter(SuggestionAdapter(context!!, mEditorViewModel.editorComponent))
        // Replaces any existing input filters; the contacts stream must already hold a value, or
        // the !! throws.
        addCommentEditText.filters = arrayOf(AtMentionFilter(personalContactsManager.contactsStream.value!!))

        // The placeholder icon shows while the signed-in user's picture loads.
        var uri = networkAPI.getEditorURLApi().getProfileImageURL(authenticatorAPI.zuid)
        picasso.load(uri).placeholder(R.drawable.ic_user)
            .into(profileImage)
        profileImage.setBorderColor(mEditorViewModel.getCollaboratorInfo(authenticatorAPI.zuid).color)
        nameView.text = mEditorViewModel.getCollaboratorInfo(authenticatorAPI.zuid).name

        // The time is taken once, when the panel is set up, and is not refreshed while the user
        // types.
        val now = System.currentTimeMillis()
        timeView.text = DateUtils.formatDate(Date(now), "MMM dd, yyyy | hh:mm a")

        // Subclasses decide what the two buttons say and do.
        saveText.text = getPosText()
        cancelText.text = getNegText()
        saveText.setOnClickListener{onPosClick(it)}
        cancelText.setOnClickListener{onNegClick(it)}

    }

    abstract fun getPosText(): String

    abstract fun getNegText(): String

    abstract fun onPosClick(view: View)

    abstract fun onNegClick(view: View)

    /**
     * Setting text fires AddCommentTextWatcher, so the save button's state follows the new text.
     */
    fun setCommentText(text:CharSequence){
        addCommentEditText.setText(text)
    }

    /**
     * With a null sendButton, only the base CommentTextWatcher behaviour runs.
     */
    inner class AddCommentTextWatcher(context: Context, editText: EditText, private val sendButton: TextView?):CommentTextWatcher(context, editText) {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)

            // Used first as "this character is whitespace or control" inside the scan, then reused
            // as the final "has content" result.
            var textEnabled: Boolean

            // Trim leading and trailing characters up to and including space
            val str = s.toString()
            var startPos = 0
            var endPos = str.length - 1
            var isNormal = false

            // The first phase moves startPos past characters at or below 32; the first other
            // character switches to the second phase, which moves endPos back. For example, "  hi
            // " gives startPos 2 and endPos 3, which is "hi". For "  ", startPos passes endPos and
            // the result is empty; for "", endPos is -1 and the loop never runs.
            while (startPos <= endPos) {
                val current = if (isNormal) str[endPos] else str[startPos]
                textEnabled = current.toInt() <= 32

                if (!isNormal) {
                    if (!textEnabled) {
                        isNormal = true
                    } else {
                        startPos++
                    }
                } else {
                    if (!textEnabled) {
                        break
                    } else {
                        endPos--
                    }
                }
            }
            // True exactly when the text holds at least one character above code 32.
            textEnabled = str.subSequence(startPos, endPos + 1).toString().isNotEmpty()

            if (textEnabled) {
                if (sendButton != null) {
                    // The flags are checked first so that a state which already matches is not set
                    // again.
                    if (!sendButton.isEnabled) {
                        sendButton.isEnabled = true
                    }
                    if (!sendButton.isClickable) {
                        sendButton.isClickable = true
                    }
                    sendButton.setTextColor(context.resources.getColor(R.color.textColorNormal))
                }
            } else {
                if (sendButton != null) {
                    if (sendButton.isEnabled) {
                        sendButton.isEnabled = false
                    }
                    if (sendButton.isClickable) {
                        sendButton.isClickable = false
                    }
                    sendButton.setTextColor(context.resources.getColor(R.color.textColorDisabled))
                }
            }
        }
    }

    /**
     * The host activity implements this so the panel can trigger a back press and reach its dialog
     * helpers.
     */
    interface DataBus {
        fun performActivityBackPress()
        val progressDialogAPI: ZWProgressDialogAPI
        val alertDialogAPI: ZWAlertDialogAPI
    }

    companion object {
        /**
         * Always the base class's simple name, even when a subclass is in use.
         */
        val TAG: String = AddCommentBottomPanel::class.java.simpleName

        /**
         * Spans are fetched again after each replacement, because every edit shifts the offsets of
         * later spans. The loop ends only when no ZWMentionSpan is left.
         */
        fun translateEditText(commentEditText : Editable) {
            var mentions = commentEditText.getSpans(0, commentEditText.length, ZWMentionSpan::class.java)

            while (mentions.isNotEmpty()) {
                replaceName(mentions[0], commentEditText)
                mentions = commentEditText.getSpans(0, commentEditText.length, ZWMentionSpan::class.java)
            }
        }

        /**
         * If the span covers offsets 3 to 6, those three characters are removed and "@" plus the
         * span's email is inserted at 3. Text after it moves by the email's length plus 1, minus
         * 3.
         */
        private fun replaceName(mention: ZWMentionSpan, commentEditText : Editable) {
            val start = commentEditText.getSpanStart(mention)
            val end = commentEditText.getSpanEnd(mention)
            val mentionText: String = mention.email
            commentEditText.delete(start, end)
            commentEditText.insert(start, "@$mentionText")
        }
    }
}
