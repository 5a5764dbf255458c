/*
 * Declares storage operations bound to one document's file, on top of the generic FileAPI. These
 * cover reading, writing, deleting and renaming the file, copying local changes into a new
 * document under a new name, and locating thumbnail files per user and resource id. Most
 * operations return Single or Completable, while both writeContentToFile overloads return nothing.
 */
package com.zoho.writer.zeditor

import android.content.Context
import com.zoho.writer.zutils.model.DocInfo
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

/**
 * This is an interface to define methods to work with a particular document's file an its storage
 */
interface DocumentFileAPI :FileAPI{

    fun readFile(): Single<String>

    val documentFilePath: String

    fun getNewDocumentContentFile(): Single<File>

    fun getThumbnailPath(context: Context, zuid: String): String

    fun getThumbnailParentPath(context: Context, zuid: String): File

    fun getThumbnailPathFile(context: Context, zuid: String, rid: String) : File


    fun deleteFile(): Completable

    fun writeFile(fileContent: String): Completable

    fun copyLocalChangesToNewDocument(newName: String,
                                      isDocumentOffline: Boolean): Single<DocInfo>

    fun copyLocalChangesToNewDocument(documentFilePath: String,
                                      newName: String,
                                      isDocumentOffline: Boolean): Single<DocInfo>

    fun updateFileName(newName: String): Completable

    fun writeContentToFile(contentToSave: String)
    fun writeContentToFile(contentToSave: String, versionID: Long?)
}
