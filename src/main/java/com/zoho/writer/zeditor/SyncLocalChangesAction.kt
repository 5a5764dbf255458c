/*
 * Success step of the offline sync: saves the document, reloads the page view, then completes the
 * waiting emitter.
 */
package com.zoho.writer.zeditor

import io.reactivex.CompletableEmitter
import io.reactivex.functions.Action

class SyncLocalChangesAction(private val owner : SyncLocalChangesOnSubscribe, private val emitter : CompletableEmitter) : Action {
    override fun run() {
        owner.pageViewAPI.collaborationManagerAPI.saveDocument()
        owner.pageViewAPI.onReload()
        emitter.onComplete()
    }
}
