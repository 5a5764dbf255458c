/*
 * Collects selection handle states and shows or hides the start, end and cursor handles to match.
 * A hidden state takes them all down at once. Otherwise each handle is shown at its coordinates
 * when on screen, and dismissed when it is disabled or off screen.
 */
package com.zoho.writer.editor

internal suspend fun PagedViewFragment.observeSelectionHandles() {
    pageViewAPI.selectionHandleStream.collect { handles ->
        val leftHandle = handles.leftHandle
        val rightHandle = handles.rightHandle
        val cursorHandle = handles.cursorHandle
        if (!handles.isVisible) {
            selectionHandler.hide()
            cursorHandler.dismiss()
            return@collect
        }

        val startHandler = selectionHandler.startHandle
        if (leftHandle.isEnabled) {
            val x = leftHandle.x
            val y = leftHandle.y
            if (isInVisibleRect(x, y)) {
                startHandler.show(x, y)
            } else {
                // An off-screen handle is kept while it is the one being dragged, matched by
                // draggingCursorType: 1 for the start handle, 2 for the end handle and 0 for the
                // cursor.
                if (!(pageViewAPI.isCursorBeingDragged && pageViewAPI.draggingCursorType == 1)) {
                    startHandler.dismiss()
                }
            }
        } else {
            startHandler.dismiss()
        }

        val endHandler = selectionHandler.endHandle
        if (rightHandle.isEnabled) {
            val x = rightHandle.x
            val y = rightHandle.y
            if (isInVisibleRect(x, y)) {
                endHandler.show(x, y)
            } else {
                if (!(pageViewAPI.isCursorBeingDragged && pageViewAPI.draggingCursorType == 2)) {
                    endHandler.dismiss()
                }
            }
        } else {
            endHandler.dismiss()
        }

        // The cursor handle is checked on its own, so it can show alongside the selection handles
        // when all are enabled.
        if (cursorHandle.isEnabled) {
            val x = cursorHandle.x
            val y = cursorHandle.y
            if (isInVisibleRect(x, y)) {
                cursorHandler.show(x, y)
            } else {
                if (!(pageViewAPI.isCursorBeingDragged && pageViewAPI.draggingCursorType == 0)) {
                    cursorHandler.dismiss()
                }
            }
        } else {
            cursorHandler.dismiss()
        }
    }
}
