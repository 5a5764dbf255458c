package com.zoho.writer.activity

/**
 * The positive button of an error dialog about loading more documents.
 */
interface AlertDialogClickCallback {
    fun onPositive()
}
