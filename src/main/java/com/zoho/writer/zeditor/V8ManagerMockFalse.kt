/*
 * Supplies a JavaScript callback that ignores its arguments and always returns false to the
 * caller.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

object V8ManagerMockFalse : JavaCallback {
    override fun invoke(p0: V8Object?, p1: V8Array?): Any {
        return false
    }

}
