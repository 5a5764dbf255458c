/*
 * Saves the backup details string for a resource under the current zuid, then resolves and closes
 * the deferred; a thrown error skips both steps.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.resolve

suspend fun V8Manager.saveBackupAndClose(resID: String, details: String, deferred: V8Object) {
    fileAPI.saveBackup(authenticatorAPI.zuid, resID, details)
    deferred.resolve().closeV8Ref()
    deferred.closeV8Ref()
}
