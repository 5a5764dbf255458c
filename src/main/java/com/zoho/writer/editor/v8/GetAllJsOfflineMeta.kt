/*
 * Turns the JavaScript function getAllDocMeta into a suspending call. It runs the function,
 * attaches a success callback and an error callback to the returned object through onResult, and
 * suspends until one of them resumes the continuation with a list of DocInfo or with an exception.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Value
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.zutils.model.DocInfo
import kotlin.coroutines.suspendCoroutine

suspend fun DashboardV8Manager.getAllJSOfflineMeta(v8: V8): ArrayList<DocInfo> {
    // Every V8 value created below is collected here so the finally block can hand all of them to
    // closeAllRefs, whether the coroutine resumes normally or throws.
    val refList = ArrayList<V8Value>()
    val result = try { suspendCoroutine<ArrayList<DocInfo>> { cont ->
        val onResultFun = v8.executeObjectFunction("getAllDocMeta", null)
        refList.add(onResultFun)
        val onSuccCb = V8Function(v8, GetAllOfflineMetaSuccessCallback(this, cont))
        refList.add(onSuccCb)
        val onErrCb = V8Function(v8, GetAllJsOfflineMetaErrorCallback(cont))
        refList.add(onErrCb)

        onResultFun.onResult(onSuccCb, onErrCb)
    } } finally {
        // The V8 references are released once the callbacks have delivered a result or an error.
        refList.closeAllRefs()
    }
    return result
}
