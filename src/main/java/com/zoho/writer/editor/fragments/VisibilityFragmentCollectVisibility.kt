/*
 * Keeps the visibility fragment's share controls in step with the editor's visibility info. It
 * collects the view model's visibility stream and handles each emission the same way. First it
 * hides the marker left visible by the previous emission. Then it maps the visibility string to an
 * option index: 0 private, 1 org or link share, 2 secure share, 3 internet link. It fills that
 * option's permission spinner or expiry date and switch. Last, it stores the chosen marker,
 * clicked view and icon in fragment fields and shows them in the accent colour. The function
 * suspends for as long as the stream keeps emitting, so it must run inside a coroutine.
 */
package com.zoho.writer.editor.fragments

import android.view.View
import com.zoho.writer.editor.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONException

internal suspend fun VisibilityFragment.collectVisibilityInfo() {
    mEditorViewModel.coreData.visibilityInfoStream
        .collect { visibilityInfo ->
            val visibility = visibilityInfo!!.visibility
            val permission = visibilityInfo.permission
            val expiryDate = visibilityInfo.expiryDate
            // prevSelect is lateinit and is not set before the first emission
            try {
                prevSelect.visibility = View.INVISIBLE
            } catch (e: UninitializedPropertyAccessException) {
            }
            // Both values select option 1, and only the checkbox below tells them apart.
            if ("linkshare" == visibility || "orgshare" == visibility) {

                selectedOption = 1
                try {
                    orgAllowEveryOneToFind.isChecked = "orgshare" == visibility
                    // Permission codes map to spinner positions: "RC" gives 1, "RW" gives 2, and
                    // anything else, including null, gives 0.
                    if (permission == "RC") {
                        shareOrgPermission.setSelection(1)
                    } else if (permission == "RW") {
                        shareOrgPermission.setSelection(2)
                    } else {
                        shareOrgPermission.setSelection(0)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                prevSelect = shareOrgSelect
                lastClickedView = shareOrgOption
                prevIcon = shareOrgIcon
            } else if ("secureshare" == visibility) {
                selectedOption = 2
                try {
                    // A null or empty expiry date only turns the switch off and leaves the
                    // calendar and date text as they were.
                    if (expiryDate != null && "" != expiryDate) {
                        val formatter = SimpleDateFormat("MM/dd/yyyy")
                        try {
                            // If parsing fails, the calendar keeps its earlier time, yet the text
                            // below is still built from it and the switch is checked.
                            shareSecureCalendar.time = formatter.parse(expiryDate)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        // Calendar.MONTH is zero-based, hence the +1. For example, MONTH 0 with
                        // DAY_OF_MONTH 5 shows "01/05/" plus the year, each part padded to two
                        // digits.
                        shareSecureExpiryDate.text = "${String.format("%02d", shareSecureCalendar.get(Calendar.MONTH) + 1)}/${String.format("%02d", shareSecureCalendar.get(Calendar.DAY_OF_MONTH))}/${shareSecureCalendar.get(Calendar.YEAR)}"
                        shareSecureSetExpiry.isChecked = true
                    } else {
                        shareSecureSetExpiry.isChecked = false
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                prevSelect = shareSecureSelect
                lastClickedView = shareSecureOption
                prevIcon = shareSecureIcon
                // The secure, internet and private branches set inited, but the option 1 branch
                // does not.
                inited = true
            } else if ("everyone_internet" == visibility) {
                selectedOption = 3
                try {
                    if (expiryDate != null && "" != expiryDate) {
                        val formatter = SimpleDateFormat("MM/dd/yyyy")
                        try {
                            shareLinkCalendar.time = formatter.parse(expiryDate)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        shareLinkExpiryDate.text = "${String.format("%02d", shareLinkCalendar.get(Calendar.MONTH) + 1)}/${String.format("%02d", shareLinkCalendar.get(Calendar.DAY_OF_MONTH))}/${shareLinkCalendar.get(Calendar.YEAR)}"
                        shareLinkSetExpiry.isChecked = true
                    } else {
                        shareLinkSetExpiry.isChecked = false
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                prevSelect = shareLinkSelect
                // Any plan type other than "FREE_PLAN_TYPE", including null, makes shareLinkOption
                // the clicked view; the free plan uses shareLink.
                if ("FREE_PLAN_TYPE" != userPlanType) {
                    lastClickedView = shareLinkOption
                } else {
                    lastClickedView = shareLink
                }
                prevIcon = shareLinkIcon
                inited = true
            } else {
                selectedOption = 0
                prevSelect = sharePrivateSelect
                lastClickedView = sharePrivate
                prevIcon = sharePrivateIcon
                inited = true
            }
            // The context!! throws if the fragment is detached when an emission arrives.
            prevIcon.setTextColor(context!!.getColorFromAttr(R.attr.colorAccent))
            lastClickedView!!.visibility = View.VISIBLE
            // prevSelect now holds this emission's marker, so the next emission hides it before
            // choosing a new one.
            prevSelect.visibility = View.VISIBLE
        }
}
