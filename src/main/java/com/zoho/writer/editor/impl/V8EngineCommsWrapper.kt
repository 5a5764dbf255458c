/*
 * Keeps locked document IDs in an in-memory set and exposes two shared flows for update events.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class V8EngineCommsWrapper: V8EngineCommsAPI {

    override fun lockDocument(resID: String) {
        lockedDocuments.add(resID)
    }

    override fun unlockDocument(resID: String) {
        lockedDocuments.remove(resID)
    }

    /**
     * Check whether a document is locked for the given instance.
     */
    override fun isLocked(resID: String, currentInstance: Int): Boolean {
        // Example: instance 1 always gets false, and instance 2 gets true only for a locked ID not
        // in excludedSyncRIDs.
        return currentInstance == 2 && !excludedSyncRIDs.contains(resID) && lockedDocuments.contains(resID)
    }

    // Set of documents that are locked
    private val lockedDocuments = hashSetOf<String>()
    /**
     * Has no replay or buffer, so emit waits for active collectors and late collectors miss
     * earlier values.
     */
    override val metaCollectionUpdateStream = MutableSharedFlow<Pair<Int, String>>()
    override var excludedSyncRIDs: HashSet<String> = hashSetOf()

    /**
     * Emitting never suspends: one extra slot is kept, and a new value drops the oldest unread
     * one.
     */
    override val docMigVersionUpdateStream = MutableSharedFlow<Int>(
        replay = 0,
        extraBufferCapacity = 1,
        BufferOverflow.DROP_OLDEST
    )
}
