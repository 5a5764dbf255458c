/*
 * Suspends the caller until the JavaScript updateModifiedTime call reports back. It passes the
 * document's resource id, the modified time held in the shared LongRef, and the user's zuid and
 * display name.
 */
package com.zoho.writer.editor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toException
import com.zoho.writer.zutils.ZWLogger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class UpdateModifiedTime(
    private val viewModel: EditorViewModel,
    private val modifiedTime: Ref.LongRef,
) {
    suspend fun invoke(v8: V8) {
        // Both the success and the error callback resume the continuation with Unit, so a failed
        // update is only logged and never thrown to the caller.
        suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
            val args = V8Array(v8)
                .push(viewModel.coreData.docInfo.resourceId)
                .push(modifiedTime.element)
                .push(viewModel.authenticatorAPI.zuid)
                .push(viewModel.authenticatorAPI.displayName)
            val onSuccess = V8Function(v8, JavaCallback { _, _ ->
                continuation.resume(Unit)
                return@JavaCallback ""
            })
            val onError = V8Function(v8, JavaCallback { _, params ->
                    params.let {
                        ZWLogger.printLog(
                            params.toException("Error occurred while updating document name."),
                        )
                    }
                    continuation.resume(Unit)
                    return@JavaCallback ""
                })
            // The argument array and both callback functions are released in finally once the call
            // has been issued, whether or not executeObjectFunction throws.
            try {
                v8.executeObjectFunction("updateModifiedTime", args).onResult(onSuccess, onError)
            } finally {
                args.release()
                onSuccess.release()
                onError.release()
            }
        }
    }
}
