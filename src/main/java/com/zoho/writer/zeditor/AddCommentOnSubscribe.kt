/*
 * Adds a comment as an RxJava Single source. On subscribe it checks that comments can be
 * processed. In view mode it first waits for local changes to sync, then rechecks the editor
 * state. Otherwise it goes straight to addCommentInternal. The emitter is passed to
 * addCommentInternal, so the Single's success or error comes from there, or from the early failure
 * paths here.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.UnknownError

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class AddCommentOnSubscribe(private val impl: PageViewAPIImpl, private val commentText: String) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        // Fails fast with NotConnected; the return stops the emitter from being signalled a second
        // time.
        if (!impl.canProcessComments()) {
            emitter.onError(NotConnected())
            return
        }
        // The editor state stream must already hold a value, or the !! throws.
        val currentEditorState = impl.editorStreams.editorStateStream.value!!
        // In view mode, local changes are synced first and the document must still be active
        if (currentEditorState.isInViewMode()) {
            // Any sync error reaches the Consumer and is forwarded to the emitter unchanged.
            impl.syncLocalChangesIfAny().subscribe(Action {
                // The state is read again after the sync completes rather than reusing
                // currentEditorState.
                val editorState = impl.editorStreams.editorStateStream.value!!
                if (editorState.isDocumentActive()) {
                    impl.addCommentInternal(commentText, emitter)
                } else {
                    emitter.onError(UnknownError())
                }
            }, Consumer { emitter.onError(it) })
        } else {
            impl.addCommentInternal(commentText, emitter)
        }
    }
}
