package com.zoho.writer.editor

import com.zoho.writer.editor.model.ReloadDialogData
import com.zoho.writer.editor.v8.V8Manager
import com.zoho.writer.zutils.ZWLogger

import org.json.JSONObject

/**
 * Reports a rendering error together with the offline JS log, then closes the editor.
 *
 */
suspend fun EditorViewModel.reportRenderingError(eventData : ReloadDialogData) {
    val log = V8Manager.getOfflineJsLog(v8Manager)
    val error = JSONObject()
    error.put("ErrorType", "RenderingError")
    // Exception is added only when a throwable exists; ExtraMessage is always put.
    if (eventData.throwable != null) {
        error.put("Exception", ZWLogger.getStackTrace(eventData.throwable!!))
    }
    error.put("ExtraMessage", eventData.extraMessage)
    // The editor closes only after reportError returns. The error JSON and the offline JS log are
    // sent together.
    coreData.analyticsHelper!!.reportError(error.toString(), log)
    closeEditor()
}
