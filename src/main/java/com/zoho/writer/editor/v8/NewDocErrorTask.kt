/*
 * Settles a new-document deferred after a read or write error. A FileNotFoundException resolves it
 * with an empty JSON object, and every other exception is logged and rejects it. Each V8 step is
 * skipped once the runtime is released.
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
import org.json.JSONObject
import java.io.FileNotFoundException

class NewDocErrorTask(private val ex: Exception, private val deferred: V8Object) : suspend (CoroutineScope,V8) -> Unit{
    override suspend fun invoke(scope: CoroutineScope, v8: V8) {
        if(ex is FileNotFoundException) {
            // a missing document file resolves with an empty object
            if(!v8.isReleased) {
                JSONObject().toV8Object(v8).let {
                    deferred.resolve(it).closeV8Ref()
                    it.release()
                }
            }
        }else {
            ZWLogger.e(ex)
            ZWLogger.i("read/write new document content exception occurred")
            if(!v8.isReleased) {
                deferred.reject(ex.toV8Object(v8)).closeV8Ref()
            }
        }
        // This runs after both branches, so the reference is closed only once resolve or reject
        // has used it.
        if(!v8.isReleased) {
            deferred.closeV8Ref()
        }
    }

}
