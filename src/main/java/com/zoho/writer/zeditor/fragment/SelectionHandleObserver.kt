/*
 * Places the selection start handle, end handle and cursor handle from handle state updates. When
 * the state says not to show, the handles are hidden. Otherwise each enabled handle is shown at
 * its x and y if that point lies in the fragment's visible area.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.model.ZWSelectionHandle

internal class SelectionHandleObserver(private val observer: PageViewObserver) : Observer<ZWSelectionHandle> {
    override fun onChanged(t: ZWSelectionHandle) {
        val leftHandle = t.leftHandle
        val rightHandle = t.rightHandle
        val cursorHandle = t.cursorHandle
        if (!t.shouldShow) {
            this.observer.fragment.selectionHandler.hide()
            this.observer.fragment.cursorHandle.dismiss()
        } else {
            // The start and end handles come from the fragment's selection handler, while the
            // cursor handle is a separate fragment field.
            val startHandle = this.observer.fragment.selectionHandler.startHandle
            // The start and end handles are dismissed when they are disabled or when their point
            // falls outside the visible area.
            if (leftHandle.isEnabled) {
                val leftX = leftHandle.x
                val leftY = leftHandle.y
                if (this.observer.fragment.isInVisibleRect(leftX, leftY)) {
                    startHandle.show(leftX, leftY)
                } else {
                    startHandle.dismiss()
                }
            } else {
                startHandle.dismiss()
            }

            val endHandle = this.observer.fragment.selectionHandler.endHandle
            if (rightHandle.isEnabled) {
                val rightX = rightHandle.x
                val rightY = rightHandle.y
                if (this.observer.fragment.isInVisibleRect(rightX, rightY)) {
                    endHandle.show(rightX, rightY)
                } else {
                    endHandle.dismiss()
                }
            } else {
                endHandle.dismiss()
            }
            if (cursorHandle.isEnabled) {
                val cursorX = cursorHandle.x
                val cursorY = cursorHandle.y
                if (this.observer.fragment.isInVisibleRect(cursorX, cursorY)) {
                    this.observer.fragment.cursorHandle.show(cursorX, cursorY)
                }
            } else {
                this.observer.fragment.cursorHandle.dismiss()
            }
        }
    }
}
