/*
 * Reports a failed document upload to analytics. The throwable's stack trace and a fixed error
 * type are put into a JSON object. It is sent as a string together with the offline JS log taken
 * from the dashboard V8 manager.
 */
package com.zoho.writer

import com.zoho.writer.app.AppController
import com.zoho.writer.editor.dagger.EditorCommonsImpl
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.v8.V8Manager
import com.zoho.writer.zutils.ZWLogger
import org.json.JSONObject

internal suspend fun ImportDocumentHandler.reportUploadFailure(errorObjectException: Throwable) {
    val errorObject = JSONObject()
    errorObject.put("Exception", ZWLogger.getStackTrace(errorObjectException))
    errorObject.put("ErrorType", "UploadDocument Failed")

    val v8API: V8API = AppController.getInstance().dashboardV8Manager
    val offlineJSLog = V8Manager.getOfflineJsLog(v8API)
    val analyticsAPI = EditorCommonsImpl.getInstance().appComponent.analyticsAPI
    analyticsAPI.reportError(errorObject.toString(), offlineJSLog)
}
