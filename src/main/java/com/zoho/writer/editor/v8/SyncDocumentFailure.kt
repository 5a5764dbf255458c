/*
 * JavaScript callback for a rejected syncDocument result: it logs the script's arguments, reports
 * a non-fatal error and resumes the caller with null rather than throwing.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

class SyncDocumentFailure(private val manager: DashboardV8Manager, private val cont: CancellableContinuation<DocInfo?>) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        ZWLogger.i("syncDocument failure, %s", parameters)
        // The exception is only built for the report; it is never thrown.
        val exception = Exception("onReject called in syncDocument")
        manager.nonFatalLogger.sendNonFatal("onReject called in syncDocument", exception)
        cont.resumeWith(Result.success(null))
        return ""
    }
}
