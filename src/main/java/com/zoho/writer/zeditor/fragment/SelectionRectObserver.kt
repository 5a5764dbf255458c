/*
 * Passes selection updates to the editor view, skips invalid text selections, and flags whether
 * curDraggingView is not 1.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.model.ZWSelectionInfo

internal class SelectionRectObserver(private val observer: PageViewObserver) : Observer<ZWSelectionInfo> {
    override fun onChanged(t: ZWSelectionInfo) {
        if (t.textSelection.isInvalid) {
            return
        }
        this.observer.fragment.editorView.setSelectionRect(t, this.observer.fragment.curDraggingView != 1)
    }
}
