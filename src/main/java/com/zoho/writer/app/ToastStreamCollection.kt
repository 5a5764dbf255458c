/*
 * Feeds the editor's toast stream into a ToastCollector until collection ends.
 */
package com.zoho.writer.app

import com.zoho.writer.editor.EditorStreams

internal suspend fun collectToastStream(editorStreams: EditorStreams, controller: AppController) {
    editorStreams.uiStreams.toastStream.collect(ToastCollector(controller))
}
