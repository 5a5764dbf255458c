/*
 * Reacts to the user's choice of export format before sharing to an external app. For .docx and
 * .pdf it first shows a password dialog, and other formats are shared straight away with the
 * password already held.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ResolveInfo
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.interfaces.ZWDialog
import kotlin.jvm.internal.Ref

internal class ShareDocumentExternalDialog(private val sheet: ShareBottomSheet, private val password: Ref.ObjectRef<String?>, private val activity: Activity, private val resolveInfo: ResolveInfo?) : ZWDialog {
    override fun onDialogClicked(arg: Any?, obj: Any?) {
        if (obj == ".docx" || obj == ".pdf") {
            sheet.dataBus.alertDialogAPI.showPasswordDialog(MaterialDialog.SingleButtonCallback { dialog, which ->
                if (which == DialogAction.POSITIVE) {
                    val textInputLayout = dialog.customView!!.findViewById<TextInputLayout>(R.id.inputLayout)!!
                    // The password is written into the shared Ref, so it stays set for later
                    // shares made through the same holder.
                    password.element = textInputLayout.editText!!.text.toString()
                }
                // Sharing runs for every button. A non-positive button keeps the Ref's existing
                // password, and only cancelling the dialog dismisses the sheet.
                sheet.shareDocument(activity, obj as String, password.element, resolveInfo)
            }, DialogInterface.OnCancelListener { sheet.dismiss() })
        } else {
            sheet.shareDocument(activity, obj as String, password.element, resolveInfo)
        }
    }
}
