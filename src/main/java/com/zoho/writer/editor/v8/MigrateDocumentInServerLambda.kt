/*
 * Starts a server-side migration of a zipped document and reports the outcome through a
 * CancellableContinuation<Boolean>. invoke first checks the device region; only when that check
 * returns true is the zip uploaded. The listener resumes the continuation later; otherwise the
 * continuation is resumed with false at once.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.FetchDeviceRegionManager
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class MigrateDocumentInServerLambda(
    private val fetchDeviceRegionManager: FetchDeviceRegionManager,
    private val networkAPI: PrivateNetworkAPI,
    private val zipFilePath: File,
    private val docInfo: DocInfo,
    private val continuation: CancellableContinuation<Boolean>,
    private val v8API: V8API,
    private val filePath: String,
    private val fileAPI: FileAPI,
    private val nonfatalLogger: ZWNonFatalHelper
) : suspend () -> Unit {
    override suspend fun invoke() {
        val isValidDomain: Boolean = fetchDeviceRegionManager.fetchDeviceRegionApi()
        if(isValidDomain) {
            // The continuation is not resumed on this path; MigrateDocumentInServerListener
            // resumes it from onSuccess or onError.
            networkAPI.migrateDocument(zipFilePath, docInfo.docName, MigrateDocumentInServerListener(
                v8API, docInfo, filePath, fileAPI, continuation, nonfatalLogger))
        } else {
            continuation.resume(false)
        }
    }

}
