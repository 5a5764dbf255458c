/*
 * Dismisses the currently shown snackbar, the same action as ImageInsertCancelFirst.
 */
package com.zoho.writer.editor.fragments

import com.blankj.utilcode.util.SnackbarUtils

object ImageInsertCancelSecond: ()-> Unit {
    override fun invoke() {
        SnackbarUtils.dismiss()
    }
}
