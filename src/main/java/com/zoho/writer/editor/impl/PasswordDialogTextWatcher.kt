/*
 * Watches a password field in a dialog on each keystroke. The positive button is enabled only once
 * the text reaches the minimum length. An optional prefill match forces an error and disables the
 * button. The font grows from 14 to 18 once any text is present.
 */
package com.zoho.writer.editor.impl

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.internal.MDButton
import com.google.android.material.textfield.TextInputLayout
import com.zoho.writer.editor.R
import com.zoho.writer.editor.view.ZWMaterialDialog

class PasswordDialogTextWatcher
    (private val materialDialog: ZWMaterialDialog, private val minPassLength: Int, private val setPrefillError: Boolean, private  val prefillText: String?,
     private val inputLayout: TextInputLayout, private val activity: Activity) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val actionButton: MDButton = materialDialog.getActionButton(DialogAction.POSITIVE)
        // Example: with minPassLength 6, five characters leave the button disabled and six enable
        // it.
        actionButton.setEnabled(s.toString().length >= minPassLength)
        // With prefill checking on, text equal to the prefill disables the button and shows an
        // error; other text keeps the length check.
        if (setPrefillError) {
            if (s.toString() == prefillText) {
                actionButton.setEnabled(false)
                inputLayout.setErrorEnabled(true)
                inputLayout.setError(activity.getResources().getString(R.string.ui_incorrent_password))
            } else {
                actionButton.setEnabled(s.toString().length >= minPassLength)
                // Clears any error left by an earlier keystroke that matched the prefill.
                inputLayout.setErrorEnabled(false)
            }
        }
        // An empty field uses size 14 and typed text uses 18; getEditText must be non-null or this
        // throws.
        if (s.toString().length == 0) {
            inputLayout.getEditText()!!.setTextSize(14.0f)
        } else {
            inputLayout.getEditText()!!.setTextSize(18.0f)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }
}
