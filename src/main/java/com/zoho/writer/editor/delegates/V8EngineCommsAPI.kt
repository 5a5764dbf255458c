/*
 * Declares per-resource document locking, where isLocked also takes an instance number, plus two
 * update flows and a replaceable set of excluded sync RIDs.
 */
package com.zoho.writer.editor.delegates

import kotlinx.coroutines.flow.MutableSharedFlow

interface V8EngineCommsAPI {
    val metaCollectionUpdateStream: MutableSharedFlow<Pair<Int, String>>
    val docMigVersionUpdateStream: MutableSharedFlow<Int>
    var excludedSyncRIDs : HashSet<String>
    fun lockDocument(resID: String)
    fun unlockDocument(resID: String)
    fun isLocked(resID: String, currentInstance : Int): Boolean
}
