/*
 * A J2V8 void callback that accepts any receiver and arguments and does nothing.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

internal object WebFontCallback :JavaVoidCallback{
    override fun invoke(receiver: V8Object?, parameters: V8Array?) {
    }

}
