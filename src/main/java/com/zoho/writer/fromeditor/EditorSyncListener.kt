/*
 * Sync result callback; the start and finish hooks default to no-ops.
 */
package com.zoho.writer.fromeditor

abstract class EditorSyncListener {
    abstract fun onSuccess(oldResID: String, newResID: String)
    abstract fun onFailed(oldResID: String)
    open fun onStarted() {}
    open fun onFinished() {}
}
