/*
 * Resolves a deferred with a read image object on the V8 runtime and then releases that image. If
 * resolving throws, the error is logged and the deferred is rejected instead, and the image is
 * released only if it is still held. The deferred's reference is closed last unless the runtime
 * has been released.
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

class ImageResolveTask(private val deferred: V8Object, private val imageV8: V8Object) : suspend (CoroutineScope,V8) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, v8: V8) {
        try{
            if (!v8.isReleased) {
                deferred.resolve(imageV8).closeV8Ref()
                imageV8.release()
            }
        }catch (ex:Exception){
            ZWLogger.e(ex)
            ZWLogger.i("read images resolve failed.")
            if(!v8.isReleased) {
                deferred.reject(ex.toV8Object(v8)).closeV8Ref()
                if (!imageV8.isReleased) imageV8.release()
            }
        }
        if(!v8.isReleased) {
            deferred.closeV8Ref()
        }
    }


}
