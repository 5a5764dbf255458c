package com.zoho.writer.zeditor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.zoho.writer.zeditor.DocumentManagerAPI
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

class InsertLinkFragment : ZWDialogFragment() {
    /**
     * Only set in modify mode. The modify branch of the click handler dereferences it with !!, so
     * that mode must be opened through openModifyLinkFragment.
     */
    var linkId: String? = null

    @Inject
    lateinit var documentManagerAPI: DocumentManagerAPI

    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    @field:Inject
    @field:Named("contexual_toolbar_page_view")
    lateinit var editorActionsAPI: EditorActionsAPI

    /**
     * Chooses insert or modify behaviour, the toolbar title and the button label. It is false
     * until onCreate reads the argument.
     */
    internal var insertLink: Boolean = false

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    internal var text: String? = null

    internal var url: String? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast requires the host to be an EditorActivity. The view model is scoped to the
        // activity, so this fragment gets the same instance as the rest of the editor and injects
        // itself from its component.
        val factory = EditorActivity.getViewModelFactory(this.activity!! as EditorActivity)
        val editorViewModel = ViewModelProviders.of(this@InsertLinkFragment.activity!!, factory).get(EditorViewModel::class.java)
        editorViewModel.documentViewModel.getEditorComponent().inject(this@InsertLinkFragment)
        selectionAPI.subscribeLinkTransformation()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(activity!!, R.style.DialogFragmentTheme)
        val mInflator = activity!!.layoutInflater

        // A dialog's content has no parent view at inflation time, so null is passed and the lint
        // warning is suppressed.
        @SuppressLint("InflateParams") val view = mInflator.inflate(R.layout.add_link_fragment, null, false)
        val toolbar = view.findViewById<Toolbar>(R.id.insertLinkToolbar)!!
        val navigationImageView = context!!.resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(navigationImageView, themeColor)
        toolbar.setNavigationIcon(navigationImageView)
        // The state-loss variant avoids the exception that a normal dismiss throws after the
        // activity has saved its state.
        toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }
        toolbar.setTitle(if (insertLink) R.string.ui_insert_link else R.string.ui_modify_link)
        val linkText = view.findViewById<TextView>(R.id.link_text)!!
        val linkEditText = view.findViewById<EditText>(R.id.link_edittext)!!
        val insertButton = view.findViewById<Button>(R.id.link_insert)!!

        linkText.text = text
        linkText.setSingleLine(true)
        if (url != null) {
            linkEditText.setText(url)
        } else {
            // Without an existing URL, the field is prefilled with the scheme so the user only
            // types the rest.
            linkEditText.setText("http://")
        }
        AndroidUtils.showSoftKeyboard(activity!!, linkEditText)
        linkEditText.isFocusable = true
        linkEditText.isFocusableInTouchMode = true
        linkEditText.requestFocus()
        if (insertLink) {
            insertButton.text = resources.getString(R.string.title_insert).uppercase()
        } else {
            insertButton.text = resources.getString(R.string.title_save).uppercase()
        }
        insertButton.setOnClickListener {
            // The loop below removes every character at or below a space from both ends. For
            // example, "  a.com " gives first=2 and last=6, and the substring is "a.com". An
            // all-blank input leaves first past last, which yields an empty string.
            var linkStr = linkEditText.text.toString()
            var first = 0
            var last = linkStr.length - 1
            var started = false
            while (first <= last) {
                val end = if (!started) first else last
                val isWhiteSpace = linkStr[end] <= ' '
                if (!started) {
                    if (!isWhiteSpace) {
                        started = true
                    } else {
                        first++
                    }
                } else {
                    if (!isWhiteSpace) {
                        break
                    } else {
                        last--
                    }
                }
            }
            linkStr = linkStr.substring(first, last + 1)
            if (!linkStr.contains("://")) {
                val stringBuilder = StringBuilder(linkStr)
                stringBuilder.insert(0, "http://")
                linkStr = stringBuilder.toString()
            }
            val isUrl = linkStr.matches("^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_@\\P{InBasicLatin}]*)?".toRegex())    // the whole link must match, not just a part of it

            if (isUrl) {
                if (insertLink) {
                    sendInsertLinkOp(linkStr)
                    dismissAllowingStateLoss()
                } else {
                    // The label comes from the "text" argument and is not user-editable, so modify
                    // resends the original text together with the new URL.
                    val content = linkText.text.toString()
                    sendModifyLinkOp(linkStr, content, linkId!!)
                    dismissAllowingStateLoss()
                }
            } else {
                // On an invalid URL the dialog stays open so the user can correct the entry.
                Toast.makeText(activity, activity!!.resources.getString(R.string.toast_invalid_url), Toast.LENGTH_LONG).show()
            }
        }

        builder.setView(view)
        return builder.create()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        text = arguments!!.getString("text")
        url = arguments!!.getString("url")
        linkId = arguments!!.getString("id")
        insertLink = arguments!!.getBoolean("insertLink")
    }

    private fun sendInsertLinkOp(linkStr: String) {
        editorActionsAPI.insertLink(linkStr)
        // Each operation is followed by sendMessage, so the insert or modify call alone is not
        // enough.
        editorActionsAPI.sendMessage()
    }

    private fun sendModifyLinkOp(linkStr: String, content: String, id: String) {
        editorActionsAPI.modifyLink(linkStr, content, id)
        editorActionsAPI.sendMessage()
    }

    override fun onDetach() {
        super.onDetach()
        // The same selection subscription call made in onActivityCreated runs again when the
        // fragment detaches.
        selectionAPI.subscribeLinkTransformation()
    }

    companion object {
        fun openInsertLinkFragment(appCompatActivity: AppCompatActivity, text: String) {
            val fragmentManager = appCompatActivity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val insertLinkFragment = InsertLinkFragment()
            val args = Bundle()
            args.putString("text", text)
            args.putBoolean("insertLink", true)
            insertLinkFragment.arguments = args
            // Both insert and modify use the "INSERT_LINK" back stack entry and tag.
            // show(transaction, tag) adds the fragment and commits the transaction.
            transaction.addToBackStack("INSERT_LINK")
            insertLinkFragment.show(transaction, "INSERT_LINK")
        }

        fun openModifyLinkFragment(appCompatActivity: AppCompatActivity, text: String, url: String, linkId: String) {
            val fragmentManager = appCompatActivity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val insertLinkFragment = InsertLinkFragment()
            val args = Bundle()
            args.putString("text", text)
            args.putString("url", url)
            args.putString("id", linkId)
            // The flag is stored explicitly as false so that onCreate reads modify mode.
            args.putBoolean("insertLink", false)
            insertLinkFragment.arguments = args
            transaction.addToBackStack("INSERT_LINK")
            insertLinkFragment.show(transaction, "INSERT_LINK")
        }
    }
}
