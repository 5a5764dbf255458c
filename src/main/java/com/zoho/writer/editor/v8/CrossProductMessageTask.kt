/*
 * Passes a cross-product message to the script's MsgHandler.handleCrossProductMessage as two
 * arguments: prd first, then extra converted into a V8 object.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.zoho.writer.editor.wms.CrossProductData

suspend fun crossProductMessageTask(v: V8, crossProductData: CrossProductData){
    val v8Array = V8Array(v)
    val v8ExtraData = V8ObjectUtils.toV8Object(v,crossProductData.extra as Map<String, Any>)

    v8Array.push(crossProductData.prd)
    v8Array.push(v8ExtraData)

    val msgHandlerObj = v.getObject("MsgHandler")
    msgHandlerObj.executeVoidFunction("handleCrossProductMessage", v8Array)

    // Each V8 handle created here is released once the script call returns.
    v8ExtraData.release()
    msgHandlerObj.release()
    v8Array.release()
}
