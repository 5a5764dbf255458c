/*
 * Dismisses the currently shown snackbar when invoked as a no-argument callback.
 */
package com.zoho.writer.editor.fragments

import com.blankj.utilcode.util.SnackbarUtils

object ImageInsertCancelFirst: ()-> Unit {
    override fun invoke() {
        SnackbarUtils.dismiss()
    }
}
