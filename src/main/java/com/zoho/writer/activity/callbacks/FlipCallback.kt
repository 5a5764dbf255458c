package com.zoho.writer.activity.callbacks

/**
 * Runs a dashboard item's action once its swipe has been closed.
 */
abstract class FlipCallback {
    abstract fun onClosed()
}
