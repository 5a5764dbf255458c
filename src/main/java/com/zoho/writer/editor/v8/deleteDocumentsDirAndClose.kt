/*
 * Deletes the user's documents directory and clears the offline setup preferences, then resolves
 * the deferred, or rejects it with the converted exception if any step fails.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.zutils.ZWLogger

suspend fun V8Manager.deleteDocumentsDirAndClose(v8: V8, deferred: V8Object) {
    try {
        fileAPI.deleteDocumentsDir(authenticatorAPI.zuid)
        preferenceAPI.removeCurrentOfflineSetup()
        preferenceAPI.clearOfflineDBUpdateStatus()
        deferred.resolve().closeV8Ref()
    } catch (e: Exception) {
        ZWLogger.e(e)
        val v8Object = e.toV8Object(v8)
        deferred.reject(v8Object)
        // The exception's V8 object was created here, so it is released once reject has taken it.
        v8Object.release()
    }
    // Runs after both the resolve and the reject path, so the deferred reference is closed
    // whichever one ran.
    deferred.closeV8Ref()
}
