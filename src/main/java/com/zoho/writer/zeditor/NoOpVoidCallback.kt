/*
 * A void JavaScript callback that ignores its receiver and arguments and does nothing.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

private object NoOpVoidCallback : JavaVoidCallback {
    override fun invoke(receiver: V8Object, parameters: V8Array) {}
}
