/*
 * Sends prd and the extra map as a V8 object to the script's MsgHandler.handleCrossProductMessage,
 * then releases the argument array.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.zoho.writer.zeditor.collaboration.CrossProductData

internal fun handleCrossProductMessage(v: V8, crossProductData: CrossProductData) {
    val v8Array = V8Array(v)
    v8Array.push(crossProductData.prd)
    // A null or non-map extra throws here.
    val extra = crossProductData.extra as Map<String, Any>
    v8Array.push(V8ObjectUtils.toV8Object(v, extra))
    v.getObject("MsgHandler").executeVoidFunction("handleCrossProductMessage", v8Array)
    v8Array.release()
}
