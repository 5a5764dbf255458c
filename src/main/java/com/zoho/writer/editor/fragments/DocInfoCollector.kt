/*
 * Fills the document-info panel of a properties fragment each time a flow emits a DocInfo. When
 * isWDDocument is false, it first asks the view model to update share details. Any exception from
 * that call is logged and swallowed, so the panel still fills. It then writes the name, creation
 * date, last-editor line and link into views found in the fragment's inflated view. It wires the
 * copy and tap handlers and shows the link row only for online documents. Finally it hands the
 * same DocInfo to the fragment's invalidateUI.
 */
package com.zoho.writer.editor.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.zoho.writer.editor.R
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo

import kotlinx.coroutines.flow.FlowCollector

class DocInfoCollector(private val fragment: PropertiesFragment) : FlowCollector<DocInfo> {
    override suspend fun emit(docInfo: DocInfo) {

        if (fragment.isWDDocument.not()) {
            try {
                fragment.mEditorViewModel.updateShareDetails()
            } catch (e: Exception) {
                ZWLogger.printLog(e)
            }
        }
        val name = fragment.mInflatedView.findViewById<TextView>(R.id.docInfo_name)
        val dateCreated = fragment.mInflatedView.findViewById<TextView>(R.id.docInfo_dateCreated)
        val docLink: TextView = fragment.mInflatedView.findViewById(R.id.docInfo_link)
        val linkLayout = fragment.mInflatedView.findViewById<LinearLayout>(R.id.docInf_link_layout)
        val copyPermalink = fragment.mInflatedView.findViewById<TextView>(R.id.copy_permalink_link)

        name.text = docInfo.docName
        // The time field is turned into its string form and parsed as a Long before getDate
        // formats it, so that string must be a whole number.
        dateCreated.text = PropertiesFragment.getDate(("" + docInfo.createdTime).toLong())
        val people = fragment.mInflatedView.findViewById<TextView>(R.id.docInfo_lastEdited)

        people.text = String.format(
            fragment.resources.getString(R.string.ui_last_edited_by),
            docInfo.lastModifiedName,
            PropertiesFragment
                .getDate(("" + docInfo.modifiedTime).toLong())
        )

        docLink.text = fragment.generateLink()
        // The link is generated again when the button is tapped instead of reusing the shown text.
        // Because of activity!!, the fragment must still be attached to an activity at that
        // moment.
        copyPermalink.setOnClickListener {
            val clipboard =
                fragment.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData
                .newPlainText("URL", fragment.generateLink())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                fragment.activity, fragment.resources
                    .getString(R.string.permalink_copied_to_clipboard), Toast.LENGTH_SHORT
            ).show()
        }

        if (!docInfo.isDocumentOffline) {
            linkLayout.visibility = View.VISIBLE
        } else {
            linkLayout.visibility = View.GONE
        }
        // Taps on the link are handled by the fragment itself, so it must implement
        // View.OnClickListener.
        docLink.setOnClickListener(fragment)
        fragment.invalidateUI(docInfo)
    }
}
