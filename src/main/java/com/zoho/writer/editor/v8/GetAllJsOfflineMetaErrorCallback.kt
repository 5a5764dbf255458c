/*
 * Error callback for getAllDocMeta. It turns the JavaScript error arguments into an exception and
 * resumes the waiting coroutine with it, so the suspended caller throws.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.toException
import com.zoho.writer.zutils.model.DocInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class GetAllJsOfflineMetaErrorCallback(private val continuation: Continuation<ArrayList<DocInfo>>) : JavaCallback {
    override fun invoke(p0: V8Object?, p1: V8Array): Any {
        continuation.resumeWithException(p1.toException("Error getAllDocMeta from Offline."))
        // The empty string is the value handed back to the JavaScript caller.
        return ""
    }
}
