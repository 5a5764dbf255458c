/*
 * Copies each comment rectangle update onto the editor view, then forces a redraw.
 */
package com.zoho.writer.editor

suspend fun PagedViewFragment.collectCommentRects() {
    commentsAPI.commentRectStream.collect {
        editorView.commentRects = it
        editorView.invalidate()
    }
}
