/*
 * Packs chid, sender, dname and the message map into a V8 array and calls the script's
 * MsgHandler.handleBroadcastMessage, releasing the array afterwards.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.utils.V8ObjectUtils

internal fun handleBroadcastMessage(v: V8, chid: String?, sender: String?, dname: String?, msg: Any?) {
    // Null strings arrive as the text "null".
    val v8Array = V8Array(v)
        .push(chid.toString())
        .push(sender.toString())
        .push(sender.toString())
        .push(dname.toString())
    val v8Object = V8ObjectUtils.toV8Object(v, msg as Map<String, Any>)
    v8Array.push(v8Object)
    v.getObject("MsgHandler").executeVoidFunction("handleBroadcastMessage", v8Array)
    v8Array.release()
}
