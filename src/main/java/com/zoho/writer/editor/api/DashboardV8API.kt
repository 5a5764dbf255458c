/*
 * Declares the dashboard-side operations of the V8 engine as suspend calls: handling login and
 * logout, setting up offline use, syncing, importing, backing up and caching documents. Prompts
 * and progress are published through shared flows for alert dialogs, sign-in state and
 * database-update status. Implementations hold the state. Callers collect the flows and await the
 * suspend functions.
 */
package com.zoho.writer.editor.api

import com.zoho.writer.editor.model.UIStreamData
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.flow.MutableSharedFlow

interface DashboardV8API : V8API {

    val alertDialogStream: MutableSharedFlow<UIStreamData>

    val signInStream: MutableSharedFlow<Boolean>

    fun checkAndUpdateDocMigVersion(latestDocMigVersion: Int)

    suspend fun importDocument(docInfo: DocInfo, documentFilePath: String)

    suspend fun syncAllDocuments()

    suspend fun syncDocument(syncDocInfo: DocInfo): DocInfo?

    suspend fun handleUserLogIn(shouldWait: Boolean = true, teamID: String?)

    suspend fun handleUserLogout()

    suspend fun getAllOfflineMeta(): List<DocInfo>

    suspend fun getAllJSOfflineMeta(): List<DocInfo>

    suspend fun hasBackup(resID: String): Boolean

    suspend fun resolveBackup(resID: String)

    suspend fun verifyOfflineSetupStatus()

    /**
     * teamID may be null, and runThreadSafe defaults to true when callers omit it.
     */
    suspend fun checkAndSetupOffline(teamID: String?, runThreadSafe: Boolean = true)

    suspend fun makeDocumentAvailableOffline(docInfo: DocInfo)

    suspend fun waitForSyncCompletion(docInfo: DocInfo): DocInfo

    suspend fun removeDocumentFromOffline(resID: String)

    suspend fun resetAndInitV8Engine(teamID: String?)

    suspend fun prepareForLogout()

    suspend fun isSyncInProgress(resID: String): Boolean

    suspend fun isDocumentCached(resID: String): Boolean

    val dbUpdateFlow: MutableSharedFlow<DbUpdateStatus>

    /**
     * These are the four values published on dbUpdateFlow.
     */
    enum class DbUpdateStatus{
        IDLE,
        STARTED,
        SUCCESS,
        ERROR
    }

    /**
     * Each document-specific outcome carries the resID it concerns, and Failure also carries the
     * exception. Idle is a single object with no document attached.
     */
    sealed class DownloadStatus {
        data class Started(val resID: String) : DownloadStatus()
        data class Success(val resID: String) : DownloadStatus()
        data class Failure(val resID: String, val exception: Exception) : DownloadStatus()
        object Idle : DownloadStatus()
    }

}
