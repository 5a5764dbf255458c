/*
 * Deletes the stored backup for a resource under the current zuid, then resolves and closes the
 * deferred; an exception from the delete skips both steps.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.resolve

suspend fun V8Manager.deleteBackupAndClose(resID: String, deferred: V8Object) {
    fileAPI.deleteBackup(authenticatorAPI.zuid, resID)
    deferred.resolve().closeV8Ref()
    deferred.closeV8Ref()
}
