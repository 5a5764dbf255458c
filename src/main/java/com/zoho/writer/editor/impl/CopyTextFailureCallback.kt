/*
 * Handles the failure path of a copy: when JavaScript calls this, the waiting continuation is
 * resumed with an exception instead of a CutCopyTexts result.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.CutCopyTexts

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class CopyTextFailureCallback(private val continuation: Continuation<CutCopyTexts>) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        continuation.resumeWithException(Exception("Error getting copied HTML"))
        return ""
    }
}
