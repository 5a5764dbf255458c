/*
 * A J2V8 callback that ignores its receiver and arguments and returns an empty string to the
 * calling script.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

internal object MigrationStatusCallback:JavaCallback{
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        return ""
    }

}
