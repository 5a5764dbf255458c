package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Array
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Task executed when user clicks on positive button in the resolve backup dialog.
 *
 * @param resID ID of backup resource to be passed into `resolveBackup` and required in
 * [ResolveBackupSuccessCallback].
 * @param objectRefs Collects the created V8 object references so they can be closed.
 * @param manager [DashboardV8Manager] required by the callbacks.
 * @param continuation Suspended till the `resolveBackup` promise is handled by
 * [ResolveBackupSuccessCallback.invoke] or [ResolveBackupFailureCallback.invoke].
 */
internal class ResolveBackupExecuteTask(
    private val resID: String,
    private val objectRefs: ArrayList<Any?>,
    private val manager: DashboardV8Manager,
    private val continuation: CancellableContinuation<Unit>,
) {
    /**
     * Returns once the handlers are attached. One of the two callbacks resumes the continuation
     * later, not this method.
     */
    suspend operator fun invoke(
        scope: CoroutineScope,
        v: V8,
    ) {
        // Each handle goes into objectRefs and is left open here, because the promise and its
        // handlers must stay valid until a callback has run.
        val resArg = resID.toV8Array(v).also(objectRefs::add)
        // resolveBackup is called on the global object with the resource ID as its only argument.
        val createDocPromise = v.executeObjectFunction("resolveBackup", resArg).also(objectRefs::add)
        val onSuccess =
            V8Function(v, ResolveBackupSuccessCallback(manager, resID, continuation)).also(
                objectRefs::add,
            )
        val onFail =
            V8Function(v, ResolveBackupFailureCallback(manager, continuation)).also(objectRefs::add)
        createDocPromise.onResult(onSuccess, onFail)
    }
}
