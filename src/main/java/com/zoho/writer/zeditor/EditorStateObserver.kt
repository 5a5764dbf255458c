/*
 * Subscribes to an EditorStreams instance on construction and calls the subclass's onClose or
 * onReload hooks from the state and reload relays.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.model.EditorState

import io.reactivex.disposables.CompositeDisposable

abstract class EditorStateObserver(editorStreams: EditorStreams) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Starts from a default EditorState, and the behavior relay delivers its current value as soon
     * as the subscription is made.
     */
    private var previousState = EditorState()

    init {
        compositeDisposable.add(editorStreams.editorStateStream.subscribe { state ->
            if(state.documentStatus == 3) {
                // onClose fires only on a documentStatus change from 1 to 3, and afterwards every
                // subscription, the reload one included, is disposed.
                if (previousState.documentStatus == 1) {
                    onClose()
                    compositeDisposable.dispose()
                }
            }
            previousState = state
        })
        compositeDisposable.add(editorStreams.reloadStream.subscribe { reload ->
            if (reload) {
                onReload()
            }
        })
    }

    abstract fun onClose()
    abstract fun onReload()
}
