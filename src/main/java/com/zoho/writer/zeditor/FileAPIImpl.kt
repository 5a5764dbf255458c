/*
 * Implements the editor's file services on the app's private storage and the shared Downloads
 * collection. Documents sit at filesDir/documents/<id>/<id>.zw, backups in a "backup" folder
 * beside the document, and fonts at filesDir/fonts/<variant>/<name>.ttf. The Rx-based operations
 * do their work only when subscribed, and failures reach the subscriber through onError. Exporting
 * picks a free name in Downloads and returns a FileProvider URI for the local file.
 */
package com.zoho.writer.zeditor

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileUtils
import com.zoho.writer.zeditor.model.ZWFontInfo
import com.zoho.writer.zutils.general.Logger
import io.reactivex.Completable
import io.reactivex.Single
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

/**
 * Open so that subclasses can override individual operations.
 */
open class FileAPIImpl(override val context: Context) : FileAPI {

  override fun getFilePath(resID: String): String {
    // For resID "abc" this gives filesDir/documents/abc/abc.zw, one folder per document.
    return File(context.filesDir, "documents" + File.separator + resID + File.separator + resID + ".zw").path
  }

  override fun readFile(filePath: String): Single<String> {
    return Single.create { emitter ->
      val file = File(filePath)
      // A missing path and a directory both fail with FileNotFoundException.
      if (file.exists() && file.isFile) {
        try {
          // Reads the whole file into memory as UTF-8; use closes the source even when reading
          // throws.
          emitter.onSuccess(file.source().buffer().use { it.readUtf8() })
        } catch (error: Exception) {
          emitter.onError(error)
        }
      } else {
        emitter.onError(FileNotFoundException())
      }
    }
  }

  override fun writeFile(filePath: String, fileContent: String): Completable {
    return Completable.create { emitter ->
      val file = File(filePath)
      // Missing parent folders are created so the first save of a new document can succeed; an
      // existing file is truncated and overwritten.
      if (!file.exists()) {
        file.parentFile.mkdirs()
      }

      try {
        val sink = file.sink().buffer()
        sink.use { it.writeUtf8(fileContent) }
        emitter.onComplete()
      } catch (error: Exception) {
        error.printStackTrace()
        emitter.onError(error)
      }
    }
  }

  override fun getNewDocumentFilePath(): String {
    // Uses the same folder layout as getFilePath, with a fixed name for a document that has no id
    // yet.
    return File(
      context.filesDir,
      "documents" + File.separator + "ZohoWriterNewDocumentFileName12345" + File.separator + "ZohoWriterNewDocumentFileName12345.zw"
    ).path
  }

  /**
   * For "/d/doc/doc.zw" this returns "/d/doc/backup/doc.zw", creating the folder and an empty file
   * if needed; returns null if either cannot be created or an IOException occurs.
   */
  override fun getBackupDirPath(currentFilePath: String): String? {
    try {
      val fileName = File(currentFilePath).name
      val fileParent = File(currentFilePath).parent
      val backupDir = File(fileParent, "backup")
      if (backupDir.exists() || backupDir.mkdir()) {
        val backupFile = File(backupDir.path, File.separator + fileName)
        if (backupFile.exists() || backupFile.createNewFile()) {
          return backupFile.path
        } else {
          Logger.d("ZWFileUtils", " Error occurred while creating directory.")
          return null
        }

      } else {
        return null
      }
    } catch (exception: IOException) {
      exception.printStackTrace()
    }

    return null
  }

  override fun deleteFile(file: File): Completable {
    return Completable.create { emitter ->
      deleteFileInternal(file)
      emitter.onComplete()
    }
  }

  /**
   * Deletes depth-first, because a directory can only be removed once it is empty; delete results
   * are ignored, so deleteFile completes even if some entries remain.
   */
  private fun deleteFileInternal(file: File) {
    if (!file.exists()) {
      return
    }
    if (file.isFile) {
      file.delete()
    } else if (file.isDirectory) {
      val files = file.listFiles()
      // listFiles returns null when the directory cannot be listed.
      if (files == null || files.isEmpty()) {
        file.delete()
        return
      }
      for (f in files) {
        deleteFileInternal(f)
      }
      file.delete()
    }
  }

  override fun copyFile(sourceFile: String, dstFile: String): Completable {
    return Completable.create { emitter ->
      FileUtils.copy(File(sourceFile), File(dstFile))
      emitter.onComplete()
    }
  }

  override fun getFileName(filePath: String): String {
    return FileUtils.getFileName(filePath)
  }

  override fun getFileExtension(filePath: String): String {
    return FileUtils.getFileExtension(filePath)
  }

  override fun getFileNameWithoutExtension(filePath: String): String {
    return FileUtils.getFileNameNoExtension(filePath)
  }

  override fun copyFileToDownloads(file: File): Single<Uri> {
    // Logging and extension lookup run at call time, before any subscription.
    Logger.d("FileAPIImpl", "Copying file to Downloads directory")
    val extension = FileUtils.getFileExtension(file)
    return Single.create { emitter ->

      val outFile: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val downloads = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val resolver = context!!.contentResolver

        // Appends " (n)" until the name is not yet taken in Downloads
        var displayName: String = FileUtils.getFileNameNoExtension(file)
        var counter = 1
        // Compares against stored TITLE values without the extension: if "report" is taken,
        // "report (1)" is tried, then "report (2)".
        while (doesFileExists(resolver, downloads, displayName)) {
          displayName = FileUtils.getFileNameNoExtension(file) + " (" + counter + ")"
          counter++
        }
        displayName += "." + extension
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Downloads.TITLE, displayName)
        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, displayName)
        contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/*")
        // Keeps the entry hidden from other apps until the copy finishes and it is cleared further
        // down.
        contentValues.put(MediaStore.Downloads.IS_PENDING, 1)

        var myFile: File? = null
        // Renames the local file to the chosen name so that it matches the Downloads entry; if the
        // rename fails, the original file is used.
        if (FileUtils.getFileNameNoExtension(file) + "." + extension != displayName) {
          val renamedFile = File(file.parent, displayName)
          if (file.renameTo(renamedFile)) {
            myFile = renamedFile
          }
        }
        if (myFile == null) {
          myFile = file
        }

        val uri = resolver.insert(downloads, contentValues)!!
        resolver.openFileDescriptor(uri, "w", null)!!.use {
          val fileDescriptor = it.fileDescriptor
          val input: InputStream = FileInputStream(myFile)
          val output: OutputStream = FileOutputStream(fileDescriptor)
          try {
            val buffer = ByteArray(4096)
            var read: Int
            // Copies in 4096-byte chunks until read returns -1.
            while (input.read(buffer).also { read = it } != -1) {
              output.write(buffer, 0, read)
            }
          } catch (e: IOException) {
            Logger.printLog(e)
            // Rethrown so that the emitter reports the failure; in that case the entry is never
            // un-pended.
            throw e
          } finally {
            android.os.FileUtils.closeQuietly(input)
            android.os.FileUtils.closeQuietly(output)
          }
        }
        contentValues.clear()
        contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
        resolver.update(uri, contentValues, null, null)
        // The result is the local file, not the MediaStore entry.
        myFile


      } else {
        val currentDownloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        val fileName = FileUtils.getFileName(file.path)
        var destinationFile = File(currentDownloadsDirectory + File.separator + fileName)
        // This branch starts numbering at 0, so the first alternative is "name (0).ext".
        var counter = 0
        while (destinationFile.exists()) {
          val copiedFileName = FileUtils.getFileNameNoExtension(fileName)
          val newFilePath = copiedFileName + " (" + counter + ")"
          destinationFile = File(currentDownloadsDirectory + File.separator + newFilePath + (if (extension.isEmpty()) "" else ".$extension"))
          counter++
        }
        FileUtils.copy(file.path, destinationFile.path)
        destinationFile
      }

      // The URI uses the authority packageName + ".provider" and always points at the local file.
      emitter.onSuccess(FileProvider.getUriForFile(context!!, context.applicationContext.packageName + ".provider", outFile))
    }
  }

  /**
   * Scans every TITLE in Downloads and returns true on the first exact match.
   */
  private fun doesFileExists(contentResolver: ContentResolver, uri: Uri, fileName: String): Boolean {
    val cursor = contentResolver.query(uri, arrayOf(MediaStore.Downloads.TITLE), null, null, null)
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        do {
          if (fileName == cursor.getString(0)) {
            cursor.close()
            return true
          }
        } while (cursor.moveToNext())
      }
    }
    cursor?.close()
    return false
  }

  private val fontsDir: File get() = File(context.filesDir, "fonts")

  private fun getFontPath(fontInfo: ZWFontInfo): File {
    // Replaces backslash, slash, colon, asterisk, question mark, quote, angle brackets, pipe, dot
    // and space with underscores, then lowercases the result, so "Open Sans" becomes "open_sans".
    val fontName = fontInfo.name.replace(Regex("[\\\\/:*?\"<>|. ]"), "_").lowercase(Locale.getDefault())
    // Creates the variant folder as a side effect, even when called from getFont.
    val variantDir = File(fontsDir.path + File.separator + fontInfo.variant)
    if (!variantDir.exists()) {
      variantDir.mkdirs()
    }
    return File(variantDir.path + File.separator + fontName + ".ttf")
  }

  /**
   * Runs synchronously and overwrites any earlier font file; IO errors propagate to the caller.
   */
  override fun saveFont(fontInfo: ZWFontInfo, bytes: ByteArray) {
    val sink = getFontPath(fontInfo).sink().buffer()
    sink.write(bytes)
    sink.flush()
    sink.close()
  }

  override fun getFont(fontInfo: ZWFontInfo): Typeface? {
    val fontPath = getFontPath(fontInfo)
    // Returns null when the font has not been saved yet.
    if (fontPath.exists()) {
      return Typeface.createFromFile(fontPath)
    }
    return null
  }
}
