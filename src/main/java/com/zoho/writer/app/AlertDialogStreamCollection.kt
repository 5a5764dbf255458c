package com.zoho.writer.app

import com.zoho.writer.editor.EditorStreams

/**
 * Suspends until the alert dialog stream completes, sending every dialog to one collector.
 */
internal suspend fun collectAlertDialogStream(editorStreams: EditorStreams, controller: AppController) {
    editorStreams.uiStreams.alertDialogStream.collect(AlertDialogCollector(controller))
}
