/*
 * Publishes the System/NetworkUp topic on the JavaScript PubSub object, releasing both V8 handles
 * even if publish throws.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8

fun publishNetworkUp(v8Runtime: V8) {
    val pubSub = v8Runtime.getObject("PubSub")
    val args = "System/NetworkUp".toV8Array(v8Runtime)
    try {
        pubSub.executeFunction("publish", args)
    } finally {
        args.release()
        pubSub.release()
    }
}
