/*
 * V8 void callback that ignores its receiver and arguments and does nothing.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

internal object ErrorCallback : JavaVoidCallback {
    override fun invoke(v8Object: V8Object?, v8Array: V8Array?) {
    }
}
