/*
 * Resolves a deferred with new-document content converted to a V8 object, then releases that
 * object after the call. A failure while converting or resolving is logged and turns into a
 * rejection that carries the exception. Nothing touches V8 once the runtime is released; otherwise
 * the deferred's reference is closed last.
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

class NewDocContentTask(private val content: String, private val deferred: V8Object) : suspend (CoroutineScope,V8) -> Unit{

    override suspend fun invoke(scope: CoroutineScope, v8: V8) {
        try {
            if (!v8.isReleased) {
                content.toV8Object(v8).let {
                    deferred.resolve(it).closeV8Ref()
                    it.release()
                }
            }
        }catch (ex:Exception){
            ZWLogger.e(ex)
            ZWLogger.i("read new document content resolve failed.")
            if(!v8.isReleased) {
                deferred.reject(ex.toV8Object(v8)).closeV8Ref()
            }
        }
        if(!v8.isReleased) {
            deferred.closeV8Ref()
        }
    }
}
