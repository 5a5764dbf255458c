/*
 * Unless the manager's executor is shut down, publishes document status 4 and queues a selection
 * restore on the coroutine launcher. The last saved selection is used and then removed. An invalid
 * saved selection falls back to TextSelection(1, 1). The JavaScript caller always gets an empty
 * string at once.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zeditor.model.TextSelection

private class RestoreSelectionCallback(private val manager: V8Manager) : JavaCallback {
    override fun invoke(receiver: V8Object, parameters: V8Array): Any? {
        if (manager.v8Executor.isShutdown) {
            return ""
        }
        manager.documentStatus.accept(4)
        manager.coroutineLaunch {
            val textSelection = manager.selectionAPI.retrieveLastSelection().let {
                if (!it.isInvalid) {
                    manager.selectionAPI.removeLastSavedSelection()
                    it
                } else {
                    TextSelection(1, 1)
                }
            }.let {
                // Checked after the saved-selection fallback, so a valid saved range can still
                // become 1..1.
                return@let if (!manager.viewManager.canSetSelection(it.start, it.end)) {
                    TextSelection(1, 1)
                } else it
            }
            manager.viewManager.setSelection(textSelection.start, textSelection.end)
        }
        return ""
    }
}
