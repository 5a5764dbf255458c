/*
 * Handles the response to a request for all documents and resumes the waiting coroutine. On
 * success it turns the response's documents array into ZohoFiles for the given team ID, skipping
 * any the converter returns null for, and adds them to the app's documents repository. On error it
 * clears allResourceFetchingStarted, shows a no-internet toast and resumes with
 * IgnorableException. Both callbacks first set the empty-view state to 1 and then null, so it ends
 * up null.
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

class FetchAllDocumentsListener(val continuation: Continuation<Any?>,val repository: DocumentsRepository,private val networkProgressView: NetworkProgressView?, val teamIDForDB:String): AsyncTaskListener {

    override fun onSuccess(serverResponse: Any, extras: Any?) {
        repository.emptyViewState?.setValue(1)
        repository.emptyViewState?.setValue(null)
        val jsonObject = JSONObject(serverResponse as String)
        val jsonArray: JSONArray = jsonObject.optJSONArray("documents")
        val length = jsonArray.length()
        val fileArrayList = ArrayList<ZohoFile>()
        repeat(length) {
            val docJsonObject = jsonArray.optJSONObject(it)
            val zohoFile = WriterUtils.convertResponseToDocument(repository.context, docJsonObject,teamIDForDB)
            zohoFile?.let { file -> fileArrayList.add(file) }
        }
        AppController.getInstance().documentsRepository.addFile(fileArrayList)
        // The result is the raw array length, not the number of files added. For example, 5
        // entries with one that fails to convert resumes with 5 but adds 4 files.
        continuation.resumeWith(Result.success(length))
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        repository.allResourceFetchingStarted = false
        repository.emptyViewState?.setValue(1)
        repository.emptyViewState?.setValue(null)
        ToastUtils.makeToastLong(
            repository.context,repository.context.resources.getString(R.string.toast_no_internet_error)
        )
        continuation.resumeWith(Result.failure(IgnorableException()))
    }


}
