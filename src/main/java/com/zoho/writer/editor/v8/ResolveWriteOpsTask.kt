/*
 * Resolves a JavaScript deferred with no value after a write, inside the V8 runtime. If resolving
 * throws, the error is logged and the deferred is rejected with it. The deferred is closed
 * afterward, and every step is skipped once the runtime is released.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger

class ResolveWriteOpsTask(
    private val deferred: V8Object,
) {

    operator fun invoke(v: V8) {
        try {
            if (!v.isReleased) {
                closeV8Ref(deferred.resolve())
            }
        } catch (e: Exception) {
            ZWLogger.e(e)
            ZWLogger.i("write ops resolve failed.")
            if (!v.isReleased) {
                closeV8Ref(deferred.reject(e.toV8Object(v)))
            }
        }
        if (!v.isReleased) {
            closeV8Ref(deferred)
        }
    }
}
