/*
 * Dismisses the sheet held by the PasswordFormatDialogListener when the password dialog is
 * cancelled.
 */
package com.zoho.writer.zeditor.fragment

import android.content.DialogInterface

class DismissOnCancelListener(private val outer: PasswordFormatDialogListener) :
        DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface?) {
        outer.sheet.dismiss()
    }
}
