/*
 * Sends a document's resource id, details and metadata to the JavaScript importZDoc function and
 * suspends until its promise settles. On resolve the call returns normally. On reject the
 * exception resumed into the continuation is thrown out of importDocument, and the handles are not
 * closed on that path.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.model.DocInfo

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

suspend fun DashboardV8Manager.importDocument(
  docDetails: JSONObject,
  metaJSON: JSONObject,
  docInfo:DocInfo,
  v8:V8
): String {
  val refs: MutableList<Any> = ArrayList()
  suspendCancellableCoroutine<Unit> { continuation ->
    val docDetailsObj = docDetails.toV8Object(v8)
    val metaJSONObj = metaJSON.toV8Object(v8)
    refs.add(docDetailsObj)
    refs.add(metaJSONObj)
    // Arguments are pushed in the order resource id, details object, metadata object.
    val parameters = V8Array(v8)
      .push(docInfo.resourceId)
      .push(docDetailsObj).push(metaJSONObj).also { refs.add(it) }
    val promise = v8.executeObjectFunction("importZDoc", parameters)
      .also {
        refs.add(it)
      }
    promise.onResult(
      onResolve = V8Function(v8, ImportSuccessCallback(continuation)).also {
        refs.add(it)
      },
      onReject = V8Function(v8, ImportFailureCallback(continuation)).also {
        refs.add(it)
      }
      )
  }
  refs.closeAllRefs()
  // The result is always an empty string, so callers learn of failure only through the thrown
  // exception.
  return ""
}
