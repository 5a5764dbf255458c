/*
 * Handles resolution of the CreateNewDocument promise by reading metaData.RID from the first
 * argument, releasing both V8 objects, and queuing a task that fetches the new document's DocInfo
 * and resumes the waiting coroutine.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocInfo
import kotlinx.coroutines.CancellableContinuation

internal class CreateNewDocumentSuccessCallback(
    private val manager: V8Manager,
    private val continuation: CancellableContinuation<DocInfo>
) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        ZWLogger.i("createNewDocument success.")
        val response = parameters?.get(0) as V8Object
        val metaData = response.getObject("metaData") as V8Object
        val rID = metaData.getString("RID")
        metaData.release()
        response.release()
        // The continuation is not resumed here and stays suspended until the submitted task
        // finishes the fetch.
        manager.submitTask { v8 ->
                val scope = this
            CreateNewDocumentDocInfoFetch(manager, rID, continuation).invoke(scope, v8)
        }
        return ""
    }
}
