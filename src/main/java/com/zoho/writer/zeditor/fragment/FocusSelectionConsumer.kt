/*
 * Calls focusSelection on the UI thread, passing whether curDraggingView is not 1; nothing runs
 * when the fragment has no context.
 */
package com.zoho.writer.zeditor.fragment

import io.reactivex.functions.Consumer

import org.jetbrains.anko.runOnUiThread

internal class FocusSelectionConsumer(private val observer: PageViewObserver) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        this.observer.fragment.context?.runOnUiThread {
            observer.fragment.editorView.focusSelection(observer.fragment.curDraggingView != 1)
        }
    }
}
