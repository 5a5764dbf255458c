/*
 * Builds the Completable that syncs offline changes. If the current editor state reports offline
 * changes, it subscribes to syncDocument with SyncLocalChangesAction and SyncLocalChangesError;
 * otherwise it completes at once.
 */
package com.zoho.writer.zeditor

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class SyncLocalChangesOnSubscribe(val pageViewAPI: PageViewAPIImpl) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // Throws if the editor state stream holds no value yet.
        val editorState = pageViewAPI.editorStreams.editorStateStream.value!!
        if (editorState.containOfflineChanges) {
            pageViewAPI.collaborationManagerAPI.syncDocument().subscribe(
                    SyncLocalChangesAction(this, emitter), SyncLocalChangesError(emitter)
            )
        } else {
            emitter.onComplete()
        }
    }
}
