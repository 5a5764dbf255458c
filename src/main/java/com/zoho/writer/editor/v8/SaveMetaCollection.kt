/*
 * Writes the meta collection for the authenticator's zuid when the content passes the offline JS
 * check, and otherwise reports a non-fatal.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.EditorViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun V8Manager.saveMetaCollection(content: String) {
    if (EditorViewModel.isValidOfflineJSFile(content)) {
        fileAPI.saveMetaCollection(authenticatorAPI.zuid, content)
        // Runs the backup in a detached coroutine, so this function returns without waiting for
        // it.
        GlobalScope.launch { saveMetaCollectionBackup(content) }
    } else {
	    nonFatalLogger.sendNonFatal("META COLLECTION EMPTY", Exception("MetaCollection is Empty while writing."))
    }
}
