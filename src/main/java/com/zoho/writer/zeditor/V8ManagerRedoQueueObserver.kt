/*
 * Publishes whether the undo and redo queues are empty when JavaScript reports a redo queue
 * change. Both flags are read from the view manager on the calling thread, and the combined state
 * is sent to the undo/redo stream on the main thread.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zeditor.model.UndoRedoState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class V8ManagerRedoQueueObserver(private val manager: V8Manager) : JavaCallback {
    override fun invoke(p0: V8Object?, p1: V8Array): Any {
        val state = UndoRedoState(manager.viewManager.getIsUndoQEmpty(),
            manager.viewManager.getIsRedoQEmpty())
        GlobalScope.launch(Dispatchers.Main) {
            manager.undoRedoStackStream.accept(state)
        }
        return ""
    }
}
