/*
 * Tears down the manager's document state when a Completable built from it is subscribed. It
 * clears scheduled tasks, selection listeners, pages, visible pages and comments, pushing the
 * emptied page list and a -1 content triple to observers. If a document is loaded, it also leaves
 * collaboration and publishes status 3. While the executor runs, it destroys the JavaScript
 * DocTreeManager and releases the V8 runtime on the coroutine launcher.
 */
package com.zoho.writer.zeditor

import com.google.common.base.Optional
import com.zoho.writer.zutils.general.Logger
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import kotlin.Triple
import kotlinx.coroutines.cancel

internal class UnloadDocumentOnSubscribe(private val manager : V8Manager) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        manager.scheduledTasks.clear()
        manager.selectionListener.clear()
        manager.pages.clear()
        manager.pageStreams.accept(manager.pages)
        manager.visiblePages.clear()
        manager.docContentObservable.accept(Triple(-1,Optional.absent(),Optional.absent()))
        manager.documentData.commentData.clearAllComments()
        if (!manager.isDocumentLoaded()) {
            emitter.onComplete()
            return
        }
        manager.unsubscribeFromCollaboration()
        manager.documentStatus.accept(3)
        if (!manager.v8Executor.isShutdown) {
            manager.coroutineLaunch {
                try {
                    manager.v8Runtime.getObject("DocTreeManager").executeJSFunction("destroy")
                    manager.v8Runtime.terminateExecution()
                    manager.v8Runtime.release(false)
                } catch (e: Exception) {
                    Logger.printLog(e)
                } finally {
                    // Completion is signalled in finally, so subscribers finish even when
                    // destroying the runtime throws.
                    manager.v8Scope.cancel()
                    emitter.onComplete()
                }
            }
        } else {
            emitter.onComplete()
        }
    }
}
