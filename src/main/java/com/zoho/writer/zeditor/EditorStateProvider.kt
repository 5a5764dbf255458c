/*
 * Turns the editor state stream into two lifecycle callbacks for subclasses. Each emitted state is
 * compared with the one kept from the previous emission, and only the documentStatus transitions
 * checked below call onReload or onClose.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.model.EditorState
import io.reactivex.disposables.CompositeDisposable

abstract class EditorStateProvider(editorStreams:EditorStreams){

    private val compositeDisposable = CompositeDisposable()
    /**
     * Starts as a default EditorState so the first emission has a previous value to compare
     * against.
     */
    private var previousState = EditorState()

    init {
        // The subscription is made during construction, so callbacks can fire from the first state
        // the stream delivers.
        compositeDisposable.add(editorStreams.editorStateStream.subscribe { state->
            // Status 2 -> 1 means the document was reloaded
            if (state!!.documentStatus == 1
                && previousState.documentStatus == 2) {
                onReload()
            }
            // Status 1 -> 3 means the document was closed
            if (state.documentStatus == 3
                && previousState.documentStatus == 1) {
                onClose()
                // Disposing after onClose stops all later states from reaching this provider, so
                // onClose runs at most once.
                compositeDisposable.dispose()
            }
            previousState = state
        })
    }

    abstract fun onReload()

    abstract fun onClose()

}
