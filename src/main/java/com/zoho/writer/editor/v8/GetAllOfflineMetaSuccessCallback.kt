/*
 * Success callback for getAllDocMeta. It reads the first argument as an array of document IDs and
 * copies it. Then, in a coroutine launched on the manager's V8 scope, it looks up each ID's
 * DocInfo and resumes the suspended caller with the list.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.zutils.model.DocInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetAllOfflineMetaSuccessCallback(private val manager: DashboardV8Manager, private val continuation: Continuation<ArrayList<DocInfo>>) : JavaCallback {
    override fun invoke(p0: V8Object?, p1: V8Array): Any {
        // The array is twinned so it stays valid inside the launched coroutine.
        val argList = p1[0] as V8Array
        val docList = argList.twin()
        // The original handle is released right away, and only the twin is kept. The twin is
        // released after the loop.
        argList.release()
        manager.launchInV8Scope {
            val docInfoList = ArrayList<DocInfo>()
            // An empty array resumes the caller with an empty list. IDs with no DocInfo are
            // skipped.
            for (index in 0 until docList.length()) {
                val docId = docList[index] as String
                val newDocInfo = EditorViewModel.getDocInfo(manager, "folder", manager.authenticatorAPI.zuid, false, docId)
                if (newDocInfo != null) docInfoList.add(newDocInfo)
            }
            continuation.resume(docInfoList)
            docList.release()
        }
        // This returns before the lookups finish. The caller stays suspended until the coroutine
        // resumes it.
        return ""
    }

}
