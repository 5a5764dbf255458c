package com.zoho.writer.editor.impl

/**
 * Names of the events the engine's track-change manager emits to its listeners.
 */
object Key {
    object EventType {
        const val removeNode = "removeNode"
        const val insertNode = "insertNode"
        const val collectionReset = "collectionReset"
        const val collectionEnd = "collectionEnd"
        const val userRemove = "userRemove"
        const val userAdd = "userAdd"
        const val userCount = "userCount"
    }
}
