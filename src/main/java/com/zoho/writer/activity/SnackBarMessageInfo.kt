package com.zoho.writer.activity

import com.google.android.material.snackbar.Snackbar

/** How long a message stays up, as Snackbar takes it. */
object SnackBarMessageInfo {
    const val SNACKBAR_TYPE_SHORT = Snackbar.LENGTH_SHORT
    const val SNACKBAR_TYPE_LONG = Snackbar.LENGTH_LONG
}
