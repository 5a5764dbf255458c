/*
 * Restyles the offline-access row of a properties fragment for one DocInfo and a flag saying
 * whether the document is already kept offline. When the flag is true, the icon and text offer
 * removal in the red text appearance. Otherwise they offer download in blue. Each appearance is
 * resolved from a theme attribute through the fragment. The row's visibility is decided separately
 * from the flag, using app settings and the DocInfo. Because update touches views, it must run on
 * the main thread after the fragment's view is inflated.
 */
package com.zoho.writer.editor.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.zoho.writer.editor.R
import com.zoho.writer.zutils.model.DocInfo

class OfflineAccessUpdater(
    private val isAvailableOffline: Boolean,
    private val fragment: PropertiesFragment,
    private val docInfo: DocInfo
) {
    suspend fun update() {
        val offlineLayout = fragment.mInflatedView
            .findViewById<LinearLayout>(R.id.docInfo_make_available_offline_Layout)

        val offline_icon = offlineLayout.findViewById<TextView>(R.id.docInfo_available_offline_icon)
        val offline_text = offlineLayout.findViewById<TextView>(R.id.docInfo_available_offline_text)
        if (isAvailableOffline) {
            offline_icon.text = fragment.resources.getString(R.string.offline)
            offline_text.text = fragment.resources.getString(R.string.ui_remove_available_offline)
            // The icon and the text receive the same resolved appearance. Resolving it uses
            // requireContext(), which throws if the fragment has no context.
            TextViewCompat.setTextAppearance(
                offline_icon,
                fragment.getAttributeResource(
                    fragment.requireContext(),
                    R.attr.textAppearanceRed,
                ),
            )

            TextViewCompat.setTextAppearance(
                offline_text,
                fragment.getAttributeResource(
                    fragment.requireContext(),
                    R.attr.textAppearanceRed,
                ),
            )
        } else {
            offline_icon.text = fragment.resources.getString(R.string.download)
            offline_text.text = fragment.resources.getString(R.string.ui_make_available_offline)
            TextViewCompat.setTextAppearance(
                offline_icon,
                fragment.getAttributeResource(
                    fragment.requireContext(),
                    R.attr.textAppearanceBlue,
                ),
            )
            TextViewCompat.setTextAppearance(
                offline_text,
                fragment.getAttributeResource(
                    fragment.requireContext(),
                    R.attr.textAppearanceBlue,
                ),
            )
        }
        val settings = fragment.appSettingsAPI.shouldAllowOfflineAccess()
        // The flag only changes labels and colours, never visibility. For example, an online
        // direct WD document with offline access allowed shows the row whether the flag is true or
        // false. An offline document or a disallowing setting hides it in both cases.
        if (settings && !docInfo.isDocumentOffline && docInfo.isDirectWDDocument) {
            offlineLayout.visibility = View.VISIBLE
        } else {
            offlineLayout.visibility = View.GONE
        }
    }
}
