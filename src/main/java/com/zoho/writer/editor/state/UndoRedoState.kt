package com.zoho.writer.editor.state

/**
 * Whether the undo and redo queues of the document are empty.
 */
data class UndoRedoState(private val undoQEmpty: Boolean = true, private val redoQEmpty: Boolean = true) {
    fun isUndoQEmpty(): Boolean = undoQEmpty
    fun isRedoQEmpty(): Boolean = redoQEmpty
}
