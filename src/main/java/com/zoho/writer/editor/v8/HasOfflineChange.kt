/*
 * Asks the JS side whether a resource has offline changes and suspends until its result calls
 * back: true or false on success, null on failure.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun hasOfflineChange(resID: String, v8: V8): Boolean? {
    // Holds every V8 handle made below so they can all be closed together once the coroutine
    // resumes.
    val refs = mutableListOf<Any?>()
    // Suspends until the JS promise calls back into one of the two callbacks.
    val hasChange = suspendCoroutine<Boolean?> {
        val args = resID.toV8Array(v8).also { refs.add(it) }
        val result = v8.executeObjectFunction("hasOfflineChanges", args).also {
            refs.add(it)
        }

        val onSuccess = V8Function(v8) { _, params ->
            it.resume(params[0] as Boolean)
            ""
        }.also { refs.add(it) }
        // Failure resumes with null, so callers must read null as unknown rather than false.
        val onFailure = V8Function(v8) { _, _ ->
            it.resume(null)
            ""
        }.also { refs.add(it) }

        result.onResult(onSuccess, onFailure)

        args.release()
    }
    // Runs only after one callback has resumed the coroutine.
    refs.closeAllRefs()
    return hasChange
}
