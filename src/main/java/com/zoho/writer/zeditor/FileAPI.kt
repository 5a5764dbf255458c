/*
 * Declares the file services the editor relies on: reading and writing text files, building
 * document, backup and download locations, deleting and copying files, and storing or loading
 * fonts. Reads, writes, deletes and copies return Single or Completable, so callers get their
 * results and errors by subscribing.
 */
package com.zoho.writer.zeditor

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import com.zoho.writer.zeditor.model.ZWFontInfo
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface FileAPI {
    val context: Context
    fun readFile(filePath: String): Single<String>
    fun writeFile(filePath: String, fileContent: String): Completable
    fun getFilePath(resID: String): String
    fun getFileName(filePath: String): String
    fun getFileExtension(filePath: String): String
    fun getFileNameWithoutExtension(filePath: String): String
    fun getNewDocumentFilePath(): String
    /**
     * Nullable because a backup location can fail to be prepared.
     */
    fun getBackupDirPath(currentFilePath: String): String?
    fun deleteFile(file: File): Completable
    fun copyFile(sourceFile: String, dstFile: String): Completable
    fun copyFileToDownloads(file: File): Single<Uri>
    fun getFont(fontInfo: ZWFontInfo): Typeface?
    fun saveFont(fontInfo: ZWFontInfo, bytes: ByteArray)
}
