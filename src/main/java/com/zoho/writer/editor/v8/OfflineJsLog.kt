/*
 * Reads the JS offline logger's error parameters as a string and releases both V8 handles before
 * returning.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.utils.toV8String

suspend fun readOfflineJsLog(v8Api: V8API, v8 : V8): String {
    val out : String
    val logger = v8Api.runtime.getObject("ZWOfflineLogger")
    val result = logger.executeObjectFunction("getErrorParams", null)
    out = result.toV8String()

    logger.release()
    result.release()
    return out
}
