/*
 * Moves a user's files from the zdocuments tree under the app's files directory to the same
 * relative paths in the zwdocuments tree. encryptUnSecureFiles drives the run in this order:
 * top-level JSON files, then each document's folder, its auto-backup folder and its backup folder.
 * It then saves the collected error IDs and removes the emptied directories. Every file goes
 * through encryptFileToSecureFolder, which reads the file, writes its bytes through FileAPI and
 * deletes the source only after the write returns. errorFileIds gathers results for the whole run,
 * and statusSteam reports progress.
 */
package com.zoho.writer

import android.content.Context
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.impl.PreviewPreferenceAPIImpl
import com.zoho.writer.zeditor.model.ZWNonFatalData
import com.zoho.writer.zeditor.model.ZWNonFatalHelper
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okio.BufferedSource
import okio.buffer
import okio.source
import org.json.JSONObject

class SecureFileMigration(
    val context: Context,
    val authenticatorAPI: AuthenticatorAPI,
    val fileAPI: FileAPI,
    val documentsRepository: DocumentsRepository,
    val nonFatalAPIFactory: ZWNonFatalHelper
) {

    /**
     * Every source path is this directory plus /<zuid>/ plus a relative path. The destination
     * repeats the same relative path under zwdocuments.
     */
    private val unsecureZDocumentsDir =
        File(context.filesDir , File.separator + UNSECURE_DIR)

    private val zuid = authenticatorAPI.zuid

    /**
     * Holds the pair (total documents, documents whose main folder is done). This is the migration
     * manager's own flow, so its other collectors see these values too. tryEmit on a
     * MutableStateFlow always succeeds and simply replaces the value.
     */
    val statusSteam: MutableStateFlow<Pair<Int, Int>> =
        OfflineDocMigrationHandler.instance.migrationManager.docMigrationStatusStream

    companion object {
        private const val SECURE_DIR = "zwdocuments"
        private const val UNSECURE_DIR = "zdocuments"
        private const val META_JSON = "meta.json"
        private const val NEW_DOCUMENT_JSON = "newdocument.json"
        private const val BACKUPS_DIR = "backups"
        private const val AUTO_BACKUP_DIR = "auto_backups"
        fun addErrorFilesToPref(errorFileIds: Set<String>) {
            val prefs = AppController.getInstance().preferenceAPI
            prefs.addSecureErrorFileIds(errorFileIds)
        }
    }

    /**
     * Passed to processErrorIds during the run and saved to preferences once, at the end of
     * encryptUnSecureFiles. Nothing here clears it, so a reused instance keeps IDs from earlier
     * runs.
     */
    val errorFileIds = mutableSetOf<String>()

    suspend fun encryptUnSecureFiles() {
        val unsecureFilesDir =
            File(unsecureZDocumentsDir, File.separator + zuid + File.separator)
        // isNotEmptyDir is false for a missing path, because File.list() then returns null. In
        // that case nothing is migrated, but the preview cleanup below still runs.
        if(unsecureFilesDir.isNotEmptyDir) {
            secureMetaAndNewDocFiles()
            secureDocFilesUsingResID()
            addErrorFilesToPref(errorFileIds)
            // File.delete removes a directory only when it is empty. Sources left behind by failed
            // files keep the folder in place.
            if (unsecureFilesDir.exists() && unsecureFilesDir.isEmptyDir){
                unsecureFilesDir.delete()
            }
        }
        resolveOldPreviewOfflineSetup()
    }

    val oldPreviewDir = File(unsecureZDocumentsDir, "00_ZWPREVIEW_00")
    /**
     * Clears the offline setup registered under the same name as the old preview folder, then
     * deletes that folder. Nothing happens when the folder is absent.
     */
    private suspend fun resolveOldPreviewOfflineSetup() {
        val preferenceAPI = PreviewPreferenceAPIImpl(context)
        if (oldPreviewDir.exists()) {
            preferenceAPI.clearOfflineDBUpdateStatus()
            preferenceAPI.removeOfflineSetup("00_ZWPREVIEW_00")
            fileAPI.deleteFile(oldPreviewDir)
        }
    }

    /**
     * Handles the files that sit outside document folders. meta.json and newdocument.json go to
     * the user's secure root, and auto_backups/meta.json goes to the secure auto_backups folder.
     * The last result is only logged, not passed to processErrorIds.
     */
    private suspend fun secureMetaAndNewDocFiles() {
        var metaJSONFilePath =
            unsecureZDocumentsDir.path + File.separator + zuid + File.separator + META_JSON

        var metaJSONFile = File(metaJSONFilePath)
        if (metaJSONFile.exists()) {
            encryptFileToSecureFolder(
                metaJSONFilePath,
                File.separator
            ).processErrorIds(errorFileIds, META_JSON)
        }

        metaJSONFilePath =
            unsecureZDocumentsDir.path + File.separator + zuid + File.separator +
                    NEW_DOCUMENT_JSON

        metaJSONFile = File(metaJSONFilePath)
        if (metaJSONFile.exists()) {
            encryptFileToSecureFolder(
                metaJSONFilePath,
                File.separator
            ).processErrorIds(errorFileIds, NEW_DOCUMENT_JSON)
        }

        metaJSONFilePath =
            unsecureZDocumentsDir.path + File.separator + zuid + File.separator +
                    AUTO_BACKUP_DIR + File.separator + META_JSON

        metaJSONFile = File(metaJSONFilePath)
        if (metaJSONFile.exists()) {
            encryptFileToSecureFolder(
                metaJSONFilePath,
                File.separator + AUTO_BACKUP_DIR + File.separator
            ).printLog()
        }
    }

    suspend fun secureDocFilesUsingResID() {
        val docs = documentsRepository.getAllDocuments(-1)
        val unsecureAutoBackupDir =
            File(
                unsecureZDocumentsDir,
                File.separator + authenticatorAPI.zuid + File.separator + AUTO_BACKUP_DIR
            )

        // Example: with 3 documents the flow sees (3,0), (3,1), (3,2) and (3,3). Each step is
        // emitted after a document's main folder is done, before its backup folders are handled.
        statusSteam.tryEmit(docs.size to 0)
        for (index in docs.indices) {
            encryptDocument(docs[index].resID)
            statusSteam.tryEmit(docs.size to index + 1)
            encryptAutoBackupsDocument(docs[index].resID, unsecureAutoBackupDir)
            encryptBackupsDocument(docs[index].resID)
        }

        // This succeeds only once every per-document auto-backup folder is gone.
        // encryptAutoBackupsDocument may already have removed it.
        if (unsecureAutoBackupDir.isEmptyDir) {
            unsecureAutoBackupDir.delete()
        }
    }

    suspend fun encryptDocument(resId: String) {
        val unsecureDocDir =
            File(unsecureZDocumentsDir, File.separator + authenticatorAPI.zuid + File.separator + resId)

        // A missing or empty folder means there is nothing to move for this resId.
        if (!unsecureDocDir.isNotEmptyDir){
            return
        }

        unsecureDocDir.listFiles()?.let { documentFiles ->
            val isEncrypted = encryptDocumentFiles(resId, documentFiles)
            // The folder is deleted only when every file was written, so a failed document keeps
            // its remaining sources for a later run.
            if (isEncrypted) {
                unsecureDocDir.delete()
            } else {
                ZWLogger.d("Error in migration resId $resId")
            }
        }
    }

     /**
      * True while either the user's old folder or the old preview folder still has entries. A
      * missing path counts as empty.
      */
     fun shouldPerformMigration(): Boolean {
         return File(
            unsecureZDocumentsDir,
            File.separator + authenticatorAPI.zuid + File.separator
        ).isNotEmptyDir || oldPreviewDir.isNotEmptyDir
    }

    suspend fun encryptAutoBackupsDocument(resId: String, unsecureAutoBackupsDir: File) {

        val unsecureAutoBackupDocDir =
            File(unsecureAutoBackupsDir, File.separator + resId)

        // With no folder for this document, the whole auto_backups folder is deleted, which works
        // only once it is empty.
        if (!unsecureAutoBackupDocDir.isNotEmptyDir){
            unsecureAutoBackupsDir.delete()
            return
        }

        unsecureAutoBackupDocDir.listFiles()?.let { documentFiles ->
            val rootDirPath =
                File.separator + AUTO_BACKUP_DIR + File.separator + resId + File.separator
            val isEncrypted = encryptDocumentFiles(resId, documentFiles, rootDirPath)
            if (isEncrypted) {
                unsecureAutoBackupDocDir.delete()
            } else {
                ZWLogger.d("Error in AutoBackups migration resId $resId")
            }
        }
    }

    suspend fun encryptBackupsDocument(resId: String) {

        // Despite its name, this points at backups/<resId>.
        val unsecureAutoBackupDocDir =
            File(
                unsecureZDocumentsDir,
                File.separator + authenticatorAPI.zuid + File.separator +
                        BACKUPS_DIR + File.separator + resId
            )

        if (unsecureAutoBackupDocDir.isNotEmptyDir){
            unsecureAutoBackupDocDir.listFiles()?.let { documentFiles ->
                val rootDirPath =
                    File.separator + BACKUPS_DIR + File.separator + resId + File.separator
                val isEncrypted = encryptDocumentFiles(resId, documentFiles, rootDirPath)
                if (isEncrypted) {
                    unsecureAutoBackupDocDir.delete()
                } else {
                    ZWLogger.d("Error in Backups Document migration resId $resId")
                }
            }

        }else{
            unsecureAutoBackupDocDir.delete()
        }

        // After each document, the backups folder is removed once its last per-document folder is
        // gone.
        unsecureAutoBackupDocDir.parentFile?.let { backupDir ->
            if (backupDir.isEmptyDir) {
                unsecureAutoBackupDocDir.parentFile.delete()
            }
        }

    }

    /**
     * Recurses into subfolders and extends rootDirPath with each folder name. Example: resId abc
     * with zdocuments/<zuid>/abc/images/p.png gives dirPath /abc/images/, so the copy lands at
     * zwdocuments/<zuid>/abc/images/p.png. An Error result is rethrown, which stops this loop and
     * returns false.
     */
    suspend fun encryptDocumentFiles(
        resId: String, files: Array<File>,
        rootDirPath: String = File.separator + resId + File.separator
    ):Boolean {
        try {
            files.forEach { file ->
                if (file.isDirectory) {
                    val dirPath = rootDirPath + file.name + File.separator
                    file.listFiles()?.let {
                        encryptDocumentFiles(resId, it, dirPath)
                    }
                } else {
                    if (file.exists()){
                        val result = encryptFileToSecureFolder(file.path, rootDirPath)
                            .processErrorIds(errorFileIds, resId)
                        when(result) {
                            is ZWFileEncryptionResult.Success -> {}
                            is ZWFileEncryptionResult.Error -> { throw Exception(result.exception) }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZWLogger.d("SecureFileMigration Error $e")
            return false
        }
        return true
    }


    /**
     * desSubPath must begin with a separator, because it is appended directly after the zuid.
     */
    suspend fun encryptFileToSecureFolder(srcPath: String, desSubPath: String = File.separator): ZWFileEncryptionResult {
        val unsecureFile = File(srcPath)
        val secureDirectory = File(
            context.filesDir,
            File.separator + SECURE_DIR + File.separator + authenticatorAPI.zuid + desSubPath
        )

        // File I/O runs on the IO dispatcher. Failure comes back as an Error result rather than as
        // an exception.
        return withContext(Dispatchers.IO) {
            // The file name serves as the ID returned in Success.
            val resId = unsecureFile.name
            try {
                val source: BufferedSource = unsecureFile.source().buffer()
                // use closes the source after reading, and the whole file is held in memory as one
                // array.
                val bytes: ByteArray = source.use { it.readByteArray() }

                if (!secureDirectory.exists()) {
                    secureDirectory.mkdirs()
                }
                fileAPI.writeFileFromBytes(secureDirectory.path + File.separator + unsecureFile.name, bytes)
                source.close()

                // The source is removed only after writeFileFromBytes returns without throwing.
                unsecureFile.delete()
                return@withContext ZWFileEncryptionResult.Success(resId)
            } catch (e: Exception) {

                // Remove a partly written secure copy before reporting the failure
                val secureFileName = secureDirectory.path + File.separator + unsecureFile.name
                val secureFile = File(secureFileName)

                if (secureFile.exists()){
                    secureFile.delete()
                }

                // The report holds the source path and the secure folder name alongside the
                // exception.
                val info = JSONObject()
                info.put("unsecureFilePath", unsecureFile.path)
                info.put("secureDirPath", SECURE_DIR)
                nonFatalAPIFactory.sendNonFatal("SecureFileMigration  Error", ZWNonFatalData(e, info.toString()))
                return@withContext ZWFileEncryptionResult.Error(unsecureFile.path, e)
            }
        }
    }


}

/**
 * Checks if the directory is empty.
 */
val File.isEmptyDir: Boolean get() = this.list()?.isEmpty() ?: true

/**
 * Checks if the directory is not empty.
 */
val File.isNotEmptyDir: Boolean get() = !isEmptyDir
