/*
 * Unzips the server's migrated document bytes and saves them under the resource id at filePath.
 * Success resumes the continuation with true, and a failure resumes it with the exception.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.model.DocInfo
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class MigrateDocumentOnSuccessLambda(
    private val response: Any,
    private val docInfo: DocInfo,
    private val filePath: String,
    private val fileAPI: FileAPI,
    private val continuation: CancellableContinuation<Boolean>
) : suspend (V8) -> Unit {
    override suspend fun invoke(v8: V8) {

        try {
            // A response that is not a ByteArray throws ClassCastException, which is caught below
            // and passed to resumeWithException like an unzip failure.
            val zipFilebytes: ByteArray = response as ByteArray
            val rid: String = docInfo.resourceId
            val fileToCreate = File(filePath)
            DashboardV8Manager.unzipZDocAndSave(zipFilebytes, rid, fileToCreate, fileAPI, false)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
            // Returning here keeps the continuation from being resumed a second time, which a
            // CancellableContinuation rejects with IllegalStateException.
            return
        }
        continuation.resume(true)

    }

}
