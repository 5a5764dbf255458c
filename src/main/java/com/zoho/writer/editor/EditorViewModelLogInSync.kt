package com.zoho.writer.editor

import kotlinx.coroutines.delay

/**
 * Syncs the current document after the user logs in.
 *
 * Waits 5 sec first, then syncs only if no sync is running and the JS is loaded.
 */
suspend fun EditorViewModel.syncAfterLogIn() {
    // Cancelling the calling coroutine during this 5000 ms wait means the sync never runs.
    delay(5000)
    if (!isSyncInProgress && v8Manager.isV8EngineLoaded())
        syncDocument(coreData.docInfo)
}
