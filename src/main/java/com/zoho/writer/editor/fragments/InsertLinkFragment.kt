package com.zoho.writer.editor.fragments

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.zutils.ZWLogger
import javax.inject.Inject

/**
 * <h1>InsertLinkFragment</h1>
 * <p>This fragment is used to insert or modify link.
 * Also used to invoke insert or modify link operation
 * via PageViewAPI.
 * </p>
 *
 * @see PageViewAPI
 *
 * @see ZWDialogFragment
 */

class InsertLinkFragment : ZWDialogFragment() {

    internal var text: String? = null
    internal var url: String? = null
    internal var insertLink: Boolean = false
    var linkId: String? = null

    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    @Inject
    lateinit var pageViewAPI: PageViewAPI

    /**
     * <h1>onActivityCreated</h1>
     * <p>Get the editor component from the editor view model and inject it in this fragment
     * </p>
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be an EditorActivity, or the cast throws. The injected APIs are only used
        // from the insert button's click handler.
        val editGraph = ViewModelProviders
                .of(activity!!, EditorActivity.getViewModelFactory(activity!! as EditorActivity))
                .get(EditorViewModel::class.java)
        editGraph.editorComponent.inject(this)
    }

    /**
     * {@inheritDoc}
     *
     * <h1>onCreateDialog</h1>
     * <p>Create view using layout file(add_link_fragment_new.xml).
     * Initialize widgets and set style, listener to work with.
     * </p>
     *
     * @param savedInstanceState - Bundle instance containing previous saved states of this fragment.
     * @see ZWDialogFragment
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The result of super is discarded; the dialog is built here from the themed builder.
        val builder = AlertDialog.Builder(activity!!, R.style.DialogFragmentTheme)
        val view = activity!!.layoutInflater.inflate(R.layout.add_link_fragment_new, null, false)
        val toolBar = view.findViewById<Toolbar>(R.id.insertLinkToolbar)
        val drawable = context!!.resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(drawable, themeColor)
        toolBar.navigationIcon = drawable
        // Allowing state loss means a tap after the host saved its state does not throw.
        toolBar.setNavigationOnClickListener { dismissAllowingStateLoss() }
        toolBar.setTitle(if (insertLink) R.string.ui_insert_link else R.string.ui_modify_link)
        val linkText = view.findViewById<TextView>(R.id.link_text)
        val linkEditText = view.findViewById<EditText>(R.id.link_edittext)
        val insertButton = view.findViewById<Button>(R.id.link_insert)
        linkText.text = text
        linkText.setSingleLine(true)
        // In insert mode no "url" argument is passed, so the field starts with a scheme.
        if (url != null) {
            linkEditText.setText(url)
        } else {
            linkEditText.setText("http://")
        }

        // Focus is requested so typing starts in the URL field without a tap.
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
            val input = linkEditText.text.toString()

            // Trim leading and trailing characters up to and including space
            var startIndex = 0
            var endIndex   = input.length - 1
            var startFound = false
            while (startIndex <= endIndex) {
                val index = if(!startFound) startIndex else endIndex
                val isSpace = input[index].toInt() <= 32
                if(!startFound) {
                    if(!isSpace) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if(!isSpace) {
                        break
                    } else {
                        endIndex--
                    }
                }
            }
            var linkUrl =  input.substring(startIndex, endIndex + 1)

            if (!linkUrl.contains("://")) {
                val temp = StringBuilder(linkUrl)
                temp.insert(0, "http://")
                linkUrl = temp.toString()
            }
            // The scheme must be http, https, ftp or ftps. Characters outside Basic Latin are
            // allowed after the host. matches() requires the whole string to fit.
            val strUrlRegex = "^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_@\\P{InBasicLatin}]*)?"

            if (Regex(strUrlRegex).matches(linkUrl)) {
                if (insertLink) {
                    sendInsertLinkOp(linkUrl)
                    dismissAllowingStateLoss()
                } else {
                    val text = linkText.text.toString()
                    // linkId is only set when opened through openModifyLinkFragment, which always
                    // supplies "id". The link text is passed unchanged from the label.
                    sendModifyLinkOp(linkUrl, text, linkId!!)
                    dismissAllowingStateLoss()
                }
            } else {
                // On a rejected URL the dialog stays open so the user can correct it.
                Toast.makeText(activity, activity!!.resources.getString(R.string.toast_invalid_url), Toast.LENGTH_LONG).show()
            }
        }

        builder.setView(view)

        val dialog = builder.create()
        return dialog
    }

    /**
     * {@inheritDoc}
     *
     * <h1>onCreate</h1>
     * <p>Retrieve text, url, link id and insert flag from arguments and store them in local variables
     * </p>
     *
     * @param savedInstanceState - Bundle instance containing previous saved states of this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be set, as both companion factories do. Keys that were not supplied read
        // as null, so in insert mode url and linkId stay null.
        text = arguments!!.getString("text")
        url = arguments!!.getString("url")
        linkId = arguments!!.getString("id")
        // A missing "insertLink" reads as false, which selects modify mode.
        insertLink = arguments!!.getBoolean("insertLink")
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * <h1>sendInsertLinkOp</h1>
     * <p>This method is used to insert link using PageViewAPI</p>
     *
     * @param url Accepts string as parameter.
     * @see PageViewAPI
     */
    private fun sendInsertLinkOp(url: String) {
        pageViewAPI.insertLink(url)
    }

    /**
     * <h1>sendModifyLinkOp</h1>
     * <p>This method is used to modify link using PageViewAPI</p>
     *
     * @param url Accepts string as parameter.
     * @see PageViewAPI
     */
    private fun sendModifyLinkOp(url: String, content: String, id:String) {
        pageViewAPI.modifyLink(url, content, id)
    }

    companion object {

        /**
         * <h1>openInsertLinkFragment</h1>
         * <p>This method is used to open insert link dialog</p>
         *
         * @param appCompatActivity instance of AppCompatActivity
         * @param text text
         * @see InsertLinkFragment
         */
        fun openInsertLinkFragment(appCompatActivity: AppCompatActivity, text: String) {
            val fragmentManager = appCompatActivity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val insertFragment = InsertLinkFragment()
            val bundle = Bundle()
            bundle.putString("text", text)
            bundle.putBoolean("insertLink", true)
            insertFragment.arguments = bundle
            // Both factories use the same back-stack name and tag, so pressing back pops whichever
            // link dialog is showing.
            fragmentTransaction.addToBackStack("INSERT_LINK")
            insertFragment.show(fragmentTransaction, "INSERT_LINK")
        }

        /**
         * <h1>openModifyLinkFragment</h1>
         * <p>This method is used to open modify link dialog</p>
         *
         * @param appCompatActivity instance of AppCompatActivity
         * @param text text
         * @param url URL string
         * @param linkId Link id
         * @see InsertLinkFragment
         */
        fun openModifyLinkFragment(appCompatActivity: AppCompatActivity, text: String, url: String, linkId: String) {
            ZWLogger.addEvent("MODIFY LINK")
            val fragmentManager = appCompatActivity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val insertFragment = InsertLinkFragment()
            val bundle = Bundle()
            bundle.putString("text", text)
            bundle.putString("url", url)
            bundle.putString("id", linkId)
            bundle.putBoolean("insertLink", false)
            insertFragment.arguments = bundle
            fragmentTransaction.addToBackStack("INSERT_LINK")
            insertFragment.show(fragmentTransaction, "INSERT_LINK")
        }
    }
}
