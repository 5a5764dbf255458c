/*
 * Asks the script function getDocMeta for the document's metadata and, once its result arrives,
 * shows the document name in a long toast, or logs the error if the call fails. Every V8 value
 * made here, both callbacks included, goes into one shared list, and whichever callback runs
 * passes that list to closeAllRefs.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.ToastData
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toException
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.zutils.ZWLogger

suspend fun loadDocMeta(resId:String,manager: EditorV8Manager,v: V8){
    val resourceIds = arrayListOf<Any>()  

    val resIdArray = resId.toV8Array(v)  
    resourceIds.add(resIdArray)

    val metaInfoPromise = v.executeObjectFunction("getDocMeta", resIdArray)
    resourceIds.add(metaInfoPromise)

    val metaSuccess = V8Function(v) { _, p ->  
        val metaV8Object = p[0] as V8Object
        val documentName = metaV8Object.getString("DOCUMENT_NAME")  
        // The result object is added before closeAllRefs runs, so it is in the list that gets
        // passed on as well.
        resourceIds.add(metaV8Object)
        val toastText = String.format(manager.resourceAPI.getString(R.string.toast_sync_error_duplication_success),documentName)
        manager.uiStreams.toastStream.tryEmit(ToastData(toastText, ToastData.Duration.LONG))
        closeAllRefs(resourceIds)
        ""
    }.also { resourceIds.add(it) }

    val metaFailure = V8Function(v) { _, p ->
        ZWLogger.printLog(p.toException("Error getting metaInfo"))
        closeAllRefs(resourceIds)
        ""
    }.also { resourceIds.add(it) }

    metaInfoPromise.onResult(metaSuccess,metaFailure)
}
