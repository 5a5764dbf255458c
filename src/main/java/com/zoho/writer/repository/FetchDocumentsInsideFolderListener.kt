/*
 * Handles the response listing one folder's contents and resumes the waiting coroutine. On success
 * it converts both the documents and the folders arrays into ZohoFiles for the team ID, documents
 * first. It then adds them to the app's documents repository in one call. On error it only resumes
 * with IgnorableException. Both callbacks first set the empty-view state to 3 and then null.
 */
package com.zoho.writer.repository

import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zeditor.rx.exceptions.IgnorableException
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressView

import kotlin.Result
import kotlin.coroutines.Continuation

import org.json.JSONException
import org.json.JSONObject

class FetchDocumentsInsideFolderListener(val continuation: Continuation<Any?>,val repository:DocumentsRepository, val folderID: String,private val networkProgressView: NetworkProgressView?, val teamID: String): AsyncTaskListener
{
    override fun onSuccess(serverResponse: Any, extras: Any?) {
        repository.emptyViewState?.setValue(3)
        repository.emptyViewState?.setValue(null)
        // Conversion uses the application context rather than the repository's context.
        val context = AppController.getInstance().applicationContext
        try {
            val reader = JSONObject(serverResponse as String)
            val documentJsonArray = reader.optJSONArray("documents")
            val folderJsonArray = reader.optJSONArray("folders")
            val fileArrayList = ArrayList<ZohoFile>()
            // A missing array gives length 0, so a response with only folders or only documents
            // still parses.
            val length = documentJsonArray?.length() ?: 0
            for (i in 0 until length) {
                val docJsonObject = documentJsonArray.optJSONObject(i)
                val zohoFileDO = WriterUtils.convertResponseToDocument(context, docJsonObject,teamID)
                zohoFileDO?.let { fileArrayList.add(zohoFileDO) }
            }
            val folderJsonArrayLength = folderJsonArray?.length() ?: 0
            for (i in 0 until folderJsonArrayLength) {
                val folderJsonObject = folderJsonArray.optJSONObject(i)
                val zohoFolder = WriterUtils.convertResponseToDirectory(context, folderJsonObject,teamID)
                zohoFolder?.let { fileArrayList.add(it) }
            }
            AppController.getInstance().documentsRepository.addFile(fileArrayList)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Resumes with success even after a JSONException; because addFile comes last in the try
        // block, nothing is added in that case.
        continuation.resumeWith(Result.success(true))
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        repository.emptyViewState?.setValue(3)
        repository.emptyViewState?.setValue(null)
        continuation.resumeWith(Result.failure(IgnorableException()))
    }
}
