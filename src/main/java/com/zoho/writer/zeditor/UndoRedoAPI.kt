package com.zoho.writer.zeditor

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.model.UndoRedoState
import com.zoho.writer.zeditor.utils.DocOpBuffer

/** The undo and redo history of the open document's local edits. */
interface UndoRedoAPI {

    /** The op that undoes the newest edit, taken off the undo history; null when there is none. */
    val undoData: DocOpBuffer?

    /** The op that redoes the newest undone edit, taken off the redo history; null when none. */
    val redoData: DocOpBuffer?

    /** Whether each history is empty, given again on every change (the mobile view's undo and redo buttons follow it). */
    val undoRedoStackStream: BehaviorRelay<UndoRedoState>

    /** Records an edit about to be applied. */
    fun onUIEvent(ops: DocOpBuffer)
}
