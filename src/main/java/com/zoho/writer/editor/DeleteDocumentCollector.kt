/*
 * Asks the script engine to remove one document from offline storage and stores the outcome in the
 * shared isSuccess reference. Inside the V8 task, the coroutine suspends until the returned
 * promise calls either the success or the error function. Each of these shows a toast and then
 * resumes with true or false. After the task returns, the progress dialog is dismissed; if an
 * exception escapes, that dismiss is skipped.
 */
package com.zoho.writer.editor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.ToastData
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * isSuccess is a BooleanRef owned by the creator, so the result written by emit is visible to
 * whoever holds that reference.
 */
class DeleteDocumentCollector(
    private val isSuccess: Ref.BooleanRef,
    private val v8Manager: V8API,
    private val editorStreams: EditorStreams,
    private val docInfo: DocInfo,
    private val resourceAPI: ResourceAPI
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        isSuccess.element = v8Manager.executeTask {
            // V8 handles created here are released once the promise has settled
            val unmanagedRefs = mutableListOf<Any>()
            // The coroutine stays suspended until a callback resumes it; if the promise never
            // settles, emit only returns through cancellation.
            try { suspendCancellableCoroutine { continuation ->
                val resourceIdV8 = docInfo.resourceId.toV8Array(it)
                // Each handle is added as soon as it is created, so the finally block closes it
                // even if a later step throws.
                unmanagedRefs.add(resourceIdV8)

                val promiseObj =
                    it.executeObjectFunction("removeDocumentFromOffline", resourceIdV8)
                unmanagedRefs.add(promiseObj)

                @Suppress("PLATFORMAPI")
                val success = V8Function(it, JavaCallback { _, _ ->
                    editorStreams.uiStreams.toastStream.tryEmit(
                        ToastData(
                            resourceAPI.getString(R.string.toast_delete_success),
                            ToastData.Duration.LONG
                        )
                    )
                    // This value becomes the result of suspendCancellableCoroutine, and through
                    // the task it is assigned to isSuccess.element.
                    continuation.resume(true)
                    ""
                })
                unmanagedRefs.add(success)

                @Suppress("PLATFORMAPI")
                val error = V8Function(it, JavaCallback { _, _ ->
                    editorStreams.uiStreams.toastStream.tryEmit(
                        ToastData(
                            resourceAPI.getString(R.string.toast_content_trash_error),
                            ToastData.Duration.LONG
                        )
                    )
                    continuation.resume(false)
                    ""
                })
                unmanagedRefs.add(error)

                // Both functions are created before they are attached, so either outcome finds its
                // callback ready.
                promiseObj.onResult(success, error)
                resourceIdV8.release()
            } } finally { unmanagedRefs.closeAllRefs() }
        }
        // This runs for both a true and a false result, so the dialog closes whichever toast was
        // shown.
        editorStreams.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
    }
}
