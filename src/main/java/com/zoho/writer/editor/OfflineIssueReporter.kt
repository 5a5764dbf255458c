/*
 * Handles a button press on the offline-failure dialog: the neutral button sends an error with the
 * offline JS log to analytics, and every button then closes the editor.
 */
package com.zoho.writer.editor

import com.afollestad.materialdialogs.DialogAction
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.v8.V8Manager
import com.zoho.writer.zutils.ZWLogger

internal class OfflineIssueReporter(
    private val which: DialogAction,
    private val model: EditorViewModel
) {

    suspend fun report() {
        if (which == DialogAction.NEUTRAL) {
            val log = V8Manager.getOfflineJsLog(model.v8Manager as V8API)

            // analyticsHelper is forced non-null, so if it is null this throws before closeEditor
            // runs.
            model.coreData.analyticsHelper!!.reportError(
                ZWLogger.getStackTrace(Exception("OfflineIssue: Offline Not initialized successfully")),
                log
            )
        }

        model.closeEditor()
    }
}
