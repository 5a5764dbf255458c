package com.zoho.writer.zeditor.backpress

/** A panel that may handle the back press before the activity does. */
interface BackNavigationReceiver {
    /** Returns true when the back press was handled here. */
    fun onHandleBack(): Boolean
}
