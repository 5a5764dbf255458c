package com.zoho.writer.model

/**
 * Told when a dashboard panel has finished closing.
 */
interface AnimationCallback {
    fun onFinished()
}
