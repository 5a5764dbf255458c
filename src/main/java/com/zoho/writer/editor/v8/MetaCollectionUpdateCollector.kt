/*
 * Handles meta collection update notices for other resources once the document is loaded. It sets
 * the script global isMetaCollectionDirty, then runs OfflineImpl.handleMetaCollectionUpdated.
 */
package com.zoho.writer.editor.v8

import kotlinx.coroutines.flow.FlowCollector

class MetaCollectionUpdateCollector(private val manager: EditorV8Manager) : FlowCollector<Pair<Int,String>> {
    override suspend fun emit(value: Pair<Int,String>) {
        val cmd = "isMetaCollectionDirty"
        val (prd,resId) = value
        // Ignore updates raised for the document that is open in this editor
        if(prd == 1 && resId == manager.coreData.docInfo.resourceId) return
        // Updates that arrive before the document loads are dropped, not deferred.
        if (!manager.isDocumentLoaded()) return
        manager.executeTask { v ->
            v.add(cmd, true)
        }
        manager.submitTask { v ->
            v.executeVoidScript("OfflineImpl.handleMetaCollectionUpdated()")
        }
    }
}
