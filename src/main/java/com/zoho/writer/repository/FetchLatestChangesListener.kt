/*
 * Applies an incremental sync response and resumes the waiting coroutine with the server's total
 * count. On success it converts each document and starts a download of its latest thumbnail into
 * the current user's thumbnail folder. It then converts each folder, stores everything in the
 * app's documents repository and passes the list to the offline service with false. The server's
 * time string is saved as the document fetch time. Either callback first clears
 * refreshDocumentsStarted, and errors resume with IgnorableException.
 */
package com.zoho.writer.repository

import java.io.File

import com.zoho.writer.OfflineServiceImpl
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.DownloadLatestThumbnail
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zeditor.DocumentFileAPIImpl
import com.zoho.writer.zeditor.rx.exceptions.IgnorableException
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressView

import kotlin.Result
import kotlin.coroutines.Continuation

import org.json.JSONArray
import org.json.JSONObject

class FetchLatestChangesListener(val continuation: Continuation<Any?>, val repository: DocumentsRepository, private val networkProgressView: NetworkProgressView?, val teamIDForDB: String): AsyncTaskListener {

    override fun onSuccess(serverResponse: Any, extras: Any?) {
        repository.refreshDocumentsStarted = false
        val reader = JSONObject(serverResponse as String)
        // total_count arrives as a string and is parsed to Int. This value is what the caller
        // receives, not the number of items in this response.
        val totalDocumentsAndFoldersLong = reader.optString("total_count").toInt()
        Logger.d("File Sync Response ", "Total documents $totalDocumentsAndFoldersLong")
        val zohoFiles = ArrayList<ZohoFile>()
        val docsJson: JSONArray? = reader.optJSONArray("documents")
        docsJson?.let {
            for (i in 0 until docsJson.length()) {
                val docJsonObject = docsJson.optJSONObject(i)
                val zohoFile = WriterUtils.convertResponseToDocument(repository.context, docJsonObject, teamIDForDB)
                zohoFile?.let {
                    // The thumbnail folder depends on the document's info and the signed-in user's
                    // ZUID, so both are resolved per document before the download starts and the
                    // file is listed.
                    val docInfo = WriterUtils.getDocInfo(repository.context, zohoFile,
                        AppController.getInstance().authenticatorAPI)
                    val thumbnailParentPath: File = DocumentFileAPIImpl(repository.context,docInfo).getThumbnailParentPath(
                        repository.context,AuthTokenUtils.getZUIDFromPref(repository.context))
                    DownloadLatestThumbnail.downloadAndSave(repository.context,thumbnailParentPath,zohoFile)
                    zohoFiles.add(zohoFile)
                }
            }
        }
        val foldersJson:JSONArray? = reader.optJSONArray("folders")
        foldersJson?.let {
            for (i in 0 until foldersJson.length()) {
                val folderJsonObject = foldersJson.optJSONObject(i)
                val zohoFolder = WriterUtils.convertResponseToDirectory(repository.context, folderJsonObject, teamIDForDB)
                zohoFolder?.let { zohoFiles.add(it) }
            }
        }
        AppController.getInstance().documentsRepository.addFile(zohoFiles)
        OfflineServiceImpl.instance.makeAvailableOffline(repository.context, zohoFiles, false)
        val time = reader.optString("time")
        // optString returns an empty string when time is absent, so a missing or empty time leaves
        // the stored fetch time unchanged.
        if (time != "") {
            repository.preferenceAPI.documentFetchTime = time
        }
        continuation.resumeWith(Result.success(totalDocumentsAndFoldersLong))
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        repository.refreshDocumentsStarted = false
        continuation.resumeWith(Result.failure(IgnorableException()))
    }
}
