/*
 * Handles the response to a request for all folders and resumes the waiting coroutine. Both
 * callbacks first clear the repository's allResourceFetchingStarted flag. On success the folders
 * array becomes directory ZohoFiles for the team ID, skipping entries the converter returns null
 * for. The list goes to the app's documents repository before the coroutine resumes with true. On
 * error a no-internet toast is shown and the coroutine resumes with IgnorableException.
 */
package com.zoho.writer.repository

import com.zoho.writer.R
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zeditor.rx.exceptions.IgnorableException
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressView

import kotlin.Result
import kotlin.coroutines.Continuation

import org.json.JSONArray
import org.json.JSONObject

class FetchAllFoldersListener(val continuation: Continuation<Any?>,
    val repository: DocumentsRepository,
    private val networkProgressView: NetworkProgressView?,
    val teamIDForDB: String): AsyncTaskListener {
    override fun onSuccess(serverResponse: Any, extras: Any?) {
        repository.allResourceFetchingStarted = false
        val fileArrayList = ArrayList<ZohoFile>()
        val jsonObject = JSONObject(serverResponse as String)
        val jsonArray: JSONArray = jsonObject.optJSONArray("folders")
        val length = jsonArray.length()
        for (i in 0 until length) {
            val folderJsonObject = jsonArray.optJSONObject(i)
            val zohoFolder = WriterUtils.convertResponseToDirectory(repository.context, folderJsonObject,teamIDForDB)
            zohoFolder?.let { fileArrayList.add(it) }
        }
        AppController.getInstance().documentsRepository.addFile(fileArrayList)
        // Resumes only after the repository insert, so the awaiting caller sees the folders
        // already added.
        continuation.resumeWith(Result.success(true))
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        repository.allResourceFetchingStarted = false
        ToastUtils.makeToastLong(
            repository.context,repository.context.resources.getString(R.string.toast_no_internet_error)
        )
        continuation.resumeWith(Result.failure(IgnorableException()))
    }
}
