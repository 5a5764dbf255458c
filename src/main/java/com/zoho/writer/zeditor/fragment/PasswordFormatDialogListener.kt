/*
 * Reacts to a format being picked. For .pdf and .docx it first asks for a password. Any other
 * format goes straight to checkPermissionAndProceed with a null password.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity

import com.zoho.writer.zeditor.interfaces.ZWDialog

class PasswordFormatDialogListener(
        val sheet: ShareBottomSheet,
        val activity: Activity) : ZWDialog {

    override fun onDialogClicked(item: Any?, format: Any?) {
        val password: String? = null
        when (format) {
            ".pdf", ".docx" -> {
                sheet.dataBus.alertDialogAPI.showPasswordDialog(
                        PasswordEntryCallback(this, password, format),
                        DismissOnCancelListener(this))
            }
            else -> {
                sheet.checkPermissionAndProceed(activity, format as String, password)
            }
        }
    }
}
