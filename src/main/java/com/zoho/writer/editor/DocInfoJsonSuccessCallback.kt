/*
 * A JavaCallback that converts the script's first argument to a string, parses it as a JSONObject
 * and resumes the continuation with it.
 */
package com.zoho.writer.editor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.toV8String
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DocInfoJsonSuccessCallback(
    private val continuation: Continuation<JSONObject>
) : JavaCallback {
    /**
     * A first argument that is not a V8Object fails the cast, and unparsable text throws
     * JSONException before resume runs.
     */
    override fun invoke(receiver: V8Object, parameters: V8Array): Any = (parameters.get(0) as V8Object)
        .toV8String()
        .run(::JSONObject)
        .let(continuation::resume)
        .let { "" }
}
