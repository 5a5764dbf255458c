/*
 * Turns a raw download response into a saved document: it parses the text as JSON, converts it to
 * the older content format, writes it to the document's file path, then reports through
 * onTaskCompleted or onTaskFailure. Subclasses supply only those two hooks, since onSuccess and
 * onError are final; network errors pass straight to onTaskFailure.
 */
package com.zoho.writer.activity.callbacks

import com.zoho.writer.app.AppController
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.api.EditorAPIImpl
import com.zoho.writer.zeditor.repository.DocumentLoader
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import org.json.JSONException
import org.json.JSONObject

abstract class DownloadDocumentCallback : AsyncTaskListener {

    final override fun onSuccess(response: Any, extras: Any?) {

        // The response must be a String and extras a DocInfo, or these casts throw
        // ClassCastException, which the catch below does not handle.
        val responseString = response as String
        val context = AppController.instance.applicationContext
        val fileAPIImpl = FileAPIImpl(context)
        val docInfo = extras as DocInfo

        try {
            val json = JSONObject(responseString)
            // Convert the new JSON format into the old one
            val oldContentJSON = DocumentLoader.convertToOldJSON(json)
            if (EditorAPIImpl.writeContent(AppController.instance.applicationContext, fileAPIImpl.getFilePath(docInfo.resourceId), oldContentJSON)) {
                onTaskCompleted(oldContentJSON, extras)
            } else {
                onTaskFailure(ErrorObject("UNKNOWN"), extras)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            onTaskFailure(ErrorObject("UNKNOWN"), extras)
        }
    }

    abstract fun onTaskCompleted(fileContent: JSONObject, extras: Any?)

    abstract fun onTaskFailure(errorObject: ErrorObject, extras: Any?)

    final override fun onError(errorObject: ErrorObject, extras: Any?) {
        onTaskFailure(errorObject, extras)
    }

}
