package com.zoho.writer.editor.navigation

/**
 * Offers a tap on the document to its receivers, newest first, until one consumes it.
 */
class EditorClickHandler {

    private val receivers = ArrayList<EditorClickReceiver>()

    fun addReceiver(receiver: EditorClickReceiver) {
        receivers.add(receiver)
    }

    fun removeReceiver(receiver: EditorClickReceiver) {
        receivers.remove(receiver)
    }

    fun processClick(): Boolean {
        for (i in receivers.indices.reversed()) {
            if (receivers[i].onClickOnEditor()) {
                return true
            }
        }
        return false
    }
}
