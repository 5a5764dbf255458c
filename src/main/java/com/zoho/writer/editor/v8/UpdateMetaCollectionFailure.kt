package com.zoho.writer.editor.v8

import com.zoho.writer.editor.logging.ZWNonFatalData

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import org.json.JSONObject

internal suspend fun DashboardV8Manager.updateMetaCollectionFailure(continuation: CancellableContinuation<Boolean>) {
    val exception = Exception("onReject called in initMeta")
    val metaCollectionJSON = JSONObject()
    // The current meta collection for this user, when it can be read, is attached to the non-fatal report.
    val metaCollection = runCatching { fileAPI.getMetaCollection(authenticatorAPI.zuid) }.getOrNull()
    metaCollectionJSON.put("metaCollection", metaCollection)
    val nonFatalData = ZWNonFatalData(exception, metaCollectionJSON.toString())
    nonFatalLogger.sendNonFatal("Error while Initializing Meta", nonFatalData)
    // The caller is resumed only after sendNonFatal returns, and the exception is rethrown where
    // it awaits.
    continuation.resumeWithException(exception)
}
