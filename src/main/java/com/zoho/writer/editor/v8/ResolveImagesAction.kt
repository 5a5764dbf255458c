/*
 * Settles a deferred V8 object after images are written: it resolves it with no value, or, if that
 * throws, logs the error and rejects it with the exception converted to a V8 object.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CoroutineScope

internal class ResolveImagesAction(
    private val deferred: V8Object
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope, v8: V8) {
        try {
            if (!v8.isReleased) deferred.let {
                it.resolve().closeV8Ref()
            }
        } catch (e: Exception) {
            ZWLogger.e(e)
            ZWLogger.i("write images resolve failed.")
            if (!v8.isReleased) {
                deferred.reject(e.toV8Object(v8)).closeV8Ref()
            }
        }
        // Closing comes after both paths, so the deferred is closed whether it was resolved or
        // rejected.
        if (!v8.isReleased) deferred.closeV8Ref()
    }
}
