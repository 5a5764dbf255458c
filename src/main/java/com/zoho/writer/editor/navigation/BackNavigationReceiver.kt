package com.zoho.writer.editor.navigation

/**
 * Offered the back press before the screen closes; returns true when it handled it.
 */
interface BackNavigationReceiver {
    fun onHandleBack(): Boolean
}
