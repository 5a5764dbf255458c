/*
 * Declares file storage for users and documents. Non-suspending members build paths and names or
 * do small reads, while suspend members read, write, copy, move, delete, back up and restore
 * content and must run in a coroutine. Many calls take zuID together with a resource id, named
 * resID or rid, and calls that take only zuID act for the user as a whole. Content mostly travels
 * as Strings, with ByteArray, Bitmap, Typeface and File used where the signatures say so, and
 * plain and decrypted read and write calls sit side by side.
 */
package com.zoho.writer.zutils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri

import java.io.File

interface FileAPI {
    /**
     * Members from here through readFileAsBytes do not suspend, so they can be called outside a
     * coroutine. Most return String paths, but some return a File, a Typeface or a ByteArray.
     */
    fun getUserDirectory(zuID: String): String
    fun getOldFilePath(resID: String): String
    fun getTempPathForPDFExport(fileName: String): String
    fun getImageFilePath(zuID: String, rID: String): String
    fun getThumbnailFile(zuID: String, resID: String): File
    fun getOldThumbnailPath(zuID: String, resID: String): String
    fun getOpsFilePath(zuID: String, rid: String): String
    fun getMetaCollectionFilePath(zuID: String): String
    fun getFilePath(zuID: String, resID: String): String
    fun getFileDir(zuID: String, resID: String): String
    fun getExportFilePath(zuID: String, resID: String): String
    /**
     * saveFont and getFont both take the full font info, which pairs a name with a variant.
     */
    fun saveFont(fontInfo: ZWFontInfo, fontBytes: ByteArray)
    fun getFont(fontInfo: ZWFontInfo): Typeface
    fun getZDocPreviewTempPath(resID: String): String
    fun getZwReportLogFile(): File
    fun getFileNameWithoutExtension(filePath: String): String
    fun getFileName(filePath: String): String
    fun getFileExtension(filePath: String): String
    /**
     * getPermission and getCollabUserDetailsWithOutSuspend read without suspending, and the
     * writers storePermission and storeCollabUserDetails below both suspend. getCollabUserDetails
     * is the suspend form of the second read.
     */
    fun getPermission(zuID: String, resID: String): String
    fun getCollabUserDetailsWithOutSuspend(zuID: String, resID: String): String
    /**
     * Returns the content as a ByteArray without suspending, unlike readFile, which suspends and
     * returns a String.
     */
    fun readFileAsBytes(filePath: String): ByteArray
    /**
     * Every member from here through deleteThumbnailFile suspends, so it must be called from a
     * coroutine or another suspend function.
     */
    suspend fun copyFile(sourceFile: String, dstFile: String)
    suspend fun getDocument(zuID: String, rid: String): String
    suspend fun getOps(zuID: String, rid: String): String
    suspend fun getImages(zuID: String, rid: String): String
    suspend fun getMetaCollection(zuID: String): String
    suspend fun getCacheDir(fileName: String): String
    suspend fun storePermission(zuID: String, resID: String, permissions: String)
    suspend fun getCollabUserDetails(zuID: String, resID: String) : String
    suspend fun storeCollabUserDetails(zuID: String, resID: String, collabUserDetails: String)
    /**
     * These meta collection calls take only zuID, with no resource id. restoreMetaCollectionBackup
     * and isMetaCollectionBackupAvailable each return a Boolean for the caller to check.
     */
    suspend fun performMetaCollectionBackup(zuID: String, content: String)
    suspend fun restoreMetaCollectionBackup(zuID: String): Boolean
    suspend fun isMetaCollectionBackupAvailable(zuID: String): Boolean
    suspend fun getMetaBackup(zuID: String): String
    suspend fun getMetaAutoBackUp(zuID: String): String
    /**
     * The auto backup calls are per resource, and separate getters return the document, ops and
     * images parts as Strings.
     */
    suspend fun performAutoBackup(zuID: String, resID: String)
    suspend fun isAutoBackUpFound(zuID: String, resID: String): Boolean
    suspend fun getDocumentAutoBackUp(zuID: String, resID: String): String
    suspend fun getOpsAutoBackUp(zuID: String, resID: String): String
    suspend fun getImagesAutoBackUp(zuID: String, resID: String): String
    suspend fun storeImages(zuID: String, rid: String, images: String)
    suspend fun deleteImages(zuID: String, rid: String)
    suspend fun deleteDocument(zuID: String, rid: String)
    suspend fun deleteMetaCollection(zuID: String)
    suspend fun deleteAutoBackupFile(zuID: String, resID: String)
    suspend fun deleteBackup(zuID: String, resID: String)
    suspend fun deleteOps(zuID: String, rid: String)
    suspend fun deleteNewDocument(zuID: String)
    suspend fun getOpsBackup(zuID: String, rid: String): String
    suspend fun getNewDocumentContent(zuID: String): String
    suspend fun saveNewDocument(zuID: String, newDocContent: String)
    suspend fun saveBackup(zuID: String, resID: String, content: String)
    suspend fun getImagesBackup(zuID: String, rid: String): String
    suspend fun getBackup(zuID: String, resID: String): String
    suspend fun getDocumentBackup(zuID: String, rid: String): String

    suspend fun deleteFile(file: File)
    suspend fun deleteDocumentsDir(zuID: String)
    suspend fun moveDir(sourceDir: File, dstFile: File)
    suspend fun readFile(filePath: String): String
    suspend fun writeFile(filePath: String, fileContent: String)
    suspend fun writeFileFromBytes(filePath: String, content: ByteArray)
    suspend fun saveDocument(zuID: String, rid: String, fileContent: String)
    suspend fun saveMetaCollection(zuID: String, metaCollection: String)
    suspend fun saveOps(zuID: String, rid: String, opContent: String)
    /**
     * Each of these restores returns a Boolean the caller can check, while restoreFromLastBackup
     * returns nothing and so gives no such result.
     */
    suspend fun restoreDocBackup(zuID: String, resID: String): Boolean
    suspend fun restoreImageBackup(zuID: String, resID: String): Boolean
    suspend fun restoreOpsBackup(zuID: String, resID: String): Boolean
    suspend fun restoreAutoBackup(zuID: String, resID: String): Boolean
    suspend fun restoreFromLastBackup(zuID: String, resID: String)
    suspend fun saveThumbnail(zuID: String, resID: String, bitmap: Bitmap)
    /**
     * The Boolean flag is passed on every move and selects the decrypted write path by its name.
     * Unlike moveDir, this call takes that choice.
     */
    suspend fun move(srcDir: File, desDir: File, writeDecryptFileContent: Boolean)
    suspend fun writeDecryptedFileFromBytes(filePath: String, content: ByteArray)
    suspend fun writeDecryptedFile(filePath: String, fileContent: String)
    /**
     * This is the only read here that returns a nullable String, so callers must handle null.
     */
    suspend fun readDecryptedFile(filePath: String): String?
    suspend fun copyFileToDownloads(file: File): Uri
    suspend fun deleteThumbnailFile(zuID: String, resID: String)

    /**
     * These vals cannot be reassigned by callers. Most are String paths, while fontsDir and
     * documentRootFilePath are File objects, and getZWLoggerFile is a non-suspending function
     * returning a File.
     */
    val privateClipboardFileFullPath: String
    val clipboardContentFileName: String
    val clipboardContentPath: String
    val dragAndDropFileFullPath: String
    fun getZWLoggerFile(): File
    val fontsDir: File
    val dragDropFileDir: String
    val clipboardFileDir: String
    val documentRootFilePath: File
    val context: Context
}
