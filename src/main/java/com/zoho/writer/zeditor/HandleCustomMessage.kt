/*
 * Converts msg to a V8 object and passes it as the sole argument to
 * MsgHandler.handleCustomMessage, then releases the array.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.utils.V8ObjectUtils
import java.util.Hashtable

internal fun handleCustomMessage(v: V8, msg: Hashtable<*, *>?) {
    val v8Array = V8Array(v)
    val v8Object = V8ObjectUtils.toV8Object(v, msg as Map<String, Any>)
    v8Array.push(v8Object)
    v.getObject("MsgHandler").executeVoidFunction("handleCustomMessage", v8Array)
    v8Array.release()
}
