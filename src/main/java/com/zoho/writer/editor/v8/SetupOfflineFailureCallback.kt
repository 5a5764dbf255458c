/*
 * Handles rejection of the setupOffline promise by building an exception from the rejection
 * arguments and resuming the waiting continuation with it.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.toV8String
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class SetupOfflineFailureCallback(
    private val manager: DashboardV8Manager,
    private val continuation: CancellableContinuation<Unit>,
) : JavaCallback {
    override fun invoke(
        receiver: V8Object?,
        parameters: V8Array,
    ): Any {
        val error =
            try {
                // The message comes from converting the arguments to a V8 string. If that
                // conversion throws, its error is reported as a non-fatal and resumed instead.
                Exception(parameters.toV8String())
            } catch (e: Exception) {
                manager.nonFatalLogger.sendNonFatal(
                    "Error while parsing exceptions in setupOffline onReject()",
                    e,
                )
                e
            }

        ZWLogger.i("setupOffline failed.")
        continuation.resumeWithException(error)
        return ""
    }
}
