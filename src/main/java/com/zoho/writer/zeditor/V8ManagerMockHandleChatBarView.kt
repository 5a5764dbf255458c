/*
 * Supplies a JavaScript void callback whose invoke ignores its receiver and arguments and does
 * nothing.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

object V8ManagerMockHandleChatBarView : JavaVoidCallback {
    override fun invoke(p0: V8Object?, p1: V8Array?) {

    }

}
