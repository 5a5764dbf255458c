/*
 * A JavaScript-callable callback that ignores its arguments and always returns an empty string.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

private object TcPropertiesChangedPubSubCallback : JavaCallback {
    override fun invoke(receiver: V8Object, parameters: V8Array): Any? {
        return ""
    }
}
