/*
 * Handles rejection of the CreateNewDocument promise by logging it, reporting a non-fatal with an
 * UnknownException, and resuming the waiting coroutine with that same exception so the suspended
 * caller throws it.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class CreateNewDocumentFailureCallback(
    private val manager: V8Manager,
    private val continuation: CancellableContinuation<DocInfo>
) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        ZWLogger.i("createNewDocument failed.")
        val exception = UnknownException("onReject called in createNewDocument")
        manager.nonFatalLogger.sendNonFatal("onReject called in createNewDocument", exception)
        continuation.resumeWithException(exception)
        // Parameters are ignored, and an empty string is returned to JavaScript.
        return ""
    }
}
