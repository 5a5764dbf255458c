/*
 * Resolves a JavaScript deferred with an ops object inside the V8 runtime, then releases the ops
 * object. If resolving throws, the error is logged and turned into a rejection. The deferred is
 * always closed last, and every V8 call is skipped once the runtime is released.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger

class ReadOpsResolveTask(
    private val deferred: V8Object,
    private val opV8Obj: V8Object
) {

    operator fun invoke(v: V8) {
        try {
            if (!v.isReleased) {
                closeV8Ref(deferred.resolve(opV8Obj))
                opV8Obj.release()
            }
        } catch (e: Exception) {
            ZWLogger.e(e)
            ZWLogger.i("read ops resolve failed.")
            if (!v.isReleased) {
                closeV8Ref(deferred.reject(e.toV8Object(v)))
            }
        }
        if (!v.isReleased) {
            closeV8Ref(deferred)
        }
    }
}
