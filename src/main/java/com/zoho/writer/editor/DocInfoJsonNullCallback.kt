/*
 * A JavaCallback that resumes a nullable-JSON continuation with null, ignoring the script's
 * arguments, and returns an empty string to V8.
 */
package com.zoho.writer.editor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DocInfoJsonNullCallback(
    private val continuation: Continuation<JSONObject?>
) : JavaCallback {
    override fun invoke(receiver: V8Object, parameters: V8Array): Any {
        // A second call resumes the continuation again, which throws.
        continuation.resume(null)
        return ""
    }
}
