package com.zoho.writer.editor.delegates

import android.view.View

/**
 * Told of a click on a snackbar's action.
 */
fun interface SnackbarActionCallback {
    fun onActionClick(view: View)
}
