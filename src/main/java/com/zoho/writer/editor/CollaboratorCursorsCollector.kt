/*
 * Copies each collaborator cursor update onto the editor view, then forces a redraw.
 */
package com.zoho.writer.editor

suspend fun PagedViewFragment.collectCollaboratorCursors() {
    pageViewAPI.collaboratorCursorStream.collect {
        editorView.collabCursors = it
        editorView.invalidate()
    }
}
