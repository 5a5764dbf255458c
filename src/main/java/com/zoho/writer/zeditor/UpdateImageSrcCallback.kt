/*
 * A void JavaScript callback that only writes a debug log line under the manager's tag and ignores
 * its arguments.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zutils.general.Logger

internal object UpdateImageSrcCallback : JavaVoidCallback {
    override fun invoke(receiver: V8Object, parameters: V8Array) {
        Logger.d(V8Manager.TAG, "updateImageSrc called.")
    }

}
