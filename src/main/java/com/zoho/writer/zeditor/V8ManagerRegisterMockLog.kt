/*
 * Forwards JavaScript console log calls to the app logger, joining the string form of every
 * argument into one line.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.general.Logger

object V8ManagerRegisterMockLog : JavaVoidCallback {
    override fun invoke(p0: V8Object?, v8array: V8Array) {
        // Each argument gets a trailing comma and space, e.g. arguments a and b give "a, b, ".
        var log = ""
        for (i in 0 until v8array.length()) {
            log += v8array.get(i).toString() + ", "
        }
        Logger.dLarge(V8Manager.TAG, "JS console log: $log")
    }

}
