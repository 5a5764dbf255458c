/*
 * Delivers a successful request response to its JavaScript success handler, unless the manager
 * reports that the document's migration version changed. The response is converted to a string and
 * wrapped in a V8 argument array, and every extra V8 value made during conversion is collected so
 * it can be closed on each exit path.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.exceptions.JSException
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.toV8Array

internal class ExecuteRequestAsyncOnSuccess(
    private val response: Any?,
    private val successHandler: Any?,
    private val manager: V8Manager,
    private val url: String,
    private val errorHandler: Any?
) {
    suspend operator fun invoke(v8Runtime: V8) {
        try {
            val v8Objects = ArrayList<Any>()
            // v8Objects gathers the intermediate handles made during conversion; they are closed
            // after the call, or before the early return.
            val args = response.toString().toV8Array(v8Runtime, v8Objects)
            if (successHandler is V8Function) {
                // When the migration version changed, the success handler is not called and
                // the held V8 values are released before returning.
                if (manager.isDocMigVersionChanged(url, response, errorHandler)) {
                    if (successHandler.isReleased.not()) successHandler.release()
                    if (args.isReleased.not()) args.release()
                    v8Objects.closeAllRefs()
                    return
                }
                // The result handle is closed right away because it is not used.
                successHandler.call(v8Runtime, args).closeV8Ref()
                if (successHandler.isReleased.not()) successHandler.release()
                if (args.isReleased.not()) args.release()
            } else {
                manager.nonFatalLogger.sendNonFatal(V8Manager.TAG, JSException("Success callback is empty"))
            }
            // Also reached when the handler is missing, so conversion handles are closed on that
            // path too.
            v8Objects.closeAllRefs()
        } catch (e: Error) {
        }
    }
}
