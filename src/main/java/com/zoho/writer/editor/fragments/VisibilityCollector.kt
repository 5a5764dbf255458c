/*
 * Shows the document's sharing visibility in a properties fragment whenever a DocVisibility is
 * emitted. The row appears only if sharing is allowed, the captured DocInfo is online,
 * isWDDocument is false and the share type is not SHARED_COOWNER. Otherwise the row is hidden and
 * the value is ignored.
 */
package com.zoho.writer.editor.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.DocVisibility
import com.zoho.writer.zutils.model.DocInfo

import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(
    private val fragment: PropertiesFragment,
    private val docInfo: DocInfo
) : FlowCollector<DocVisibility> {
    override suspend fun emit(value: DocVisibility) {
        val visibility = value.visibility
        val docVisibility = fragment.mInflatedView
            .findViewById<LinearLayout>(R.id.docInfo_docVisibilityLayout)

        // The DocInfo comes from construction, while the share permission and the isWDDocument
        // flag are read again on each emission.
        if (fragment.appSettingsAPI.canShareDocument() && !docInfo.isDocumentOffline
            && !fragment.isWDDocument && docInfo.shareType != "SHARED_COOWNER"
        ) {
            docVisibility.visibility = View.VISIBLE
            val theView = fragment.mInflatedView.findViewById<TextView>(R.id.docInfo_docVisibility)
            // Five visibility codes map to four labels, with linkshare and orgshare sharing one.
            // Any other value, including null, leaves whatever text the view already shows.
            if (visibility == "private") {
                theView.text = fragment.getString(R.string.ui_collaborators_only)
            } else if (visibility == "linkshare"
                || visibility == "orgshare"
            ) {
                theView.text = fragment.getString(R.string.ui_everyone_in_organization)
            } else if (visibility == "secureshare") {
                theView.text = fragment.getString(R.string.ui_public_with_pwd_protection)
            } else if (visibility == "everyone_internet") {
                theView.text = fragment.getString(R.string.ui_share_public)
            }
        } else {
            docVisibility.visibility = View.GONE
        }
    }
}
