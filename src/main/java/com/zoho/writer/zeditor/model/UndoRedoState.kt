package com.zoho.writer.zeditor.model

/** Whether the undo and redo queues are empty; both are until the document has changed. */
data class UndoRedoState(val isUndoQEmpty: Boolean = true, val isRedoQEmpty: Boolean = true)
