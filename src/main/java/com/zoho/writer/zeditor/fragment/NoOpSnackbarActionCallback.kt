/*
 * Snackbar action callback whose click handler does nothing.
 */
package com.zoho.writer.zeditor.fragment

import android.view.View

import com.zoho.writer.zeditor.SnackbarActionCallback

object NoOpSnackbarActionCallback : SnackbarActionCallback {

    override fun onActionClick(addedButton : View) {
    }
}
