package com.zoho.writer.editor

import com.eclipsesource.v8.V8
import com.zoho.writer.zutils.ZWLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CanUnloadDocumentCallback(
    private val continuation: CancellableContinuation<Boolean>,
) {
    /**
     * Resumes false when onBeforeUnload returns a string or true; any other result, including
     * false, allows unloading.
     */
    fun invoke(v8: V8) {
        val res = v8.executeScript("editor.onBeforeUnload()")
        // A message or true from the editor means the document can't be unloaded yet.
        if (res is String || (res is Boolean && res)) {
            ZWLogger.d("Unload returned msg: %s", res)
            continuation.resume(false)
        } else {
            continuation.resume(true)
        }
    }
}
