/*
 * A single shared engine callback that ignores its receiver and parameters and always returns an
 * empty string.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

internal object WorkFlowUpdateObserver : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        return ""
    }
}
