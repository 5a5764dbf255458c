/*
 * Supplies a JavaScript callback whose invoke ignores its receiver and arguments and has an empty
 * body.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object

object V8ManagerMockHandleFavouriteView : JavaCallback {

    override fun invoke(p0: V8Object?, v8array: V8Array) {}

}
