/*
 * Settles a JavaScript deferred after an image read or write failed, running as a suspending
 * function given a coroutine scope and the V8 runtime. A FileNotFoundException resolves it, while
 * any other exception is reported to the manager's non-fatal logger and rejects it. Every V8 step
 * is skipped once the runtime is released, and the deferred's own reference is closed last on both
 * paths.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.logging.ZWNonFatalData
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.io.FileNotFoundException

class ImageErrorTask(private val ex: Exception, private val deferred: V8Object, private val manager: V8Manager, private val resID: String) : suspend (CoroutineScope, V8) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, v8: V8) {
        if (ex is FileNotFoundException) {
            // a missing image file resolves with an empty object
            if(!v8.isReleased) {
                JSONObject().toV8Object(v8).let {
                    deferred.resolve(it).closeV8Ref()
                    it.release()
                }
            }
        } else {
            // Info for the non-fatal report is looked up from the manager's zuid and this resource
            // id.
            val info = manager.getFatalInfo(manager.zuid, resID)
            manager.nonFatalLogger.sendNonFatal("V8MangerKt::read image data exception",
                ZWNonFatalData(ex,info))
            ZWLogger.i("read/write images exception occurred.")
            if(!v8.isReleased) {
                deferred.reject(ex.toV8Object(v8)).closeV8Ref()
            }
        }
        if(!v8.isReleased) {
            deferred.closeV8Ref()
        }
    }

}
