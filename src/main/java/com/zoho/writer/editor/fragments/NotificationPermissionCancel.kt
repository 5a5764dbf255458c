package com.zoho.writer.editor.fragments

/**
 * Wraps a cancel callback as a function object that forwards every call.
 */
class NotificationPermissionCancel(private val cancel: () -> Unit) : () -> Unit {
    override fun invoke() {
        cancel.invoke()
    }
}
