/*
 * Supplies a JavaScript callback that ignores its receiver and arguments and always returns an
 * empty string.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

object V8ManagerPageModifiedCallBack : JavaCallback {
    override fun invoke(p0: V8Object?, v8array: V8Array): Any? {
        return ""
    }

}
