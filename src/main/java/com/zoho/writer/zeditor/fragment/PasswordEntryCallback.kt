/*
 * Reads the password typed into the password dialog and then starts the download flow for the
 * chosen format.
 */
package com.zoho.writer.zeditor.fragment

import android.view.View

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.utils.AndroidUtils

class PasswordEntryCallback(
        private val outer: PasswordFormatDialogListener,
        private var password: String?,
        val format: Any?) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (which == DialogAction.POSITIVE) {
            val passwordText: String = (dialog.customView!!.findViewById<View>(R.id.inputLayout)
                    as TextInputLayout).editText!!.text.toString()
            // Only the positive button replaces the password. Any other button proceeds with the
            // value passed in, which PasswordFormatDialogListener sets to null, so the download
            // goes ahead without a password.
            password = passwordText
        }
        outer.sheet.checkPermissionAndProceed(outer.activity, format as String, password)
        AndroidUtils.hideSoftKeyboard(outer.activity)
    }
}
