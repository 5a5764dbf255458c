package com.zoho.writer.zeditor

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.UndoRedoState
import com.zoho.writer.zeditor.utils.DocOpBuffer
import java.util.Stack

/**
 * Undo and redo of the local edits. Each edit is recorded before it is applied, as the op that
 * reverts it (SnapshotManager.takeSnapShot against the document as it still is); taking an undo
 * records the op that reverts the undo for redo, and the reverse. A reload or close clears both.
 * Each change gives the state of both on undoRedoStackStream.
 */
class UndoRedoManager(private val documentData: DocumentData, private val documentManagerAPI: DocumentManagerAPI, editorStreams: EditorStreams) : EditorStateObserver(editorStreams), UndoRedoAPI {

    private val undoStack = Stack<DocOpBuffer>()
    private val redoStack = Stack<DocOpBuffer>()

    override val undoRedoStackStream: BehaviorRelay<UndoRedoState> = BehaviorRelay.createDefault(UndoRedoState())

    override val undoData: DocOpBuffer?
        get() = take(undoStack, redoStack)

    override val redoData: DocOpBuffer?
        get() = take(redoStack, undoStack)

    override fun onUIEvent(ops: DocOpBuffer) {
        undoStack.push(SnapshotManager.takeSnapShot(documentData.doc, ops))
        redoStack.clear()
        emitState()
    }

    private fun emitState() = undoRedoStackStream.accept(UndoRedoState(undoStack.isEmpty(), redoStack.isEmpty()))

    /** Pops the newest op of from; the op reverting it goes onto to. */
    private fun take(from: Stack<DocOpBuffer>, to: Stack<DocOpBuffer>): DocOpBuffer? {
        if (from.isEmpty()) {
            return null
        }
        val op = from.pop()
        to.push(SnapshotManager.takeSnapShot(documentData.doc, op))
        emitState()
        return op
    }

    override fun onClose() {
        undoStack.clear()
        redoStack.clear()
        emitState()
    }

    override fun onReload() {
        onClose()
    }
}
