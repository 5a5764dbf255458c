/*
 * Drives the editor popup menu from popup state updates. A disabled state dismisses it; an enabled
 * one closes any open popup and redraws it only when the selection touches the fragment's visible
 * area.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.model.EditorPopupMenu

internal class PopupMenuObserver(private val observer: PageViewObserver) : Observer<EditorPopupMenu> {
    override fun onChanged(t: EditorPopupMenu) {
        var shouldShowPopup = false
        val list = t!!.items

        if (!t.isEnabled) {
            this.observer.fragment.popUp.dismiss()
        } else {
            if (this.observer.fragment.popUp.isShowing()) {
                this.observer.fragment.popUp.dismiss()
            }

            val rect = t.rect

            val selectionRect = t.selectionRect
            if (selectionRect != null) {
                // Each rect's top-left corner is tested, and only the last rect also has its
                // bottom-right tested, so a selection that ends on screen still shows the popup.
                for (rect1 in selectionRect) {
                    shouldShowPopup = this.observer.fragment.isInVisibleRect(rect1.left, rect1.top)
                    if (shouldShowPopup) {
                        break
                    }
                    if (selectionRect.last() == rect1) {
                        shouldShowPopup = this.observer.fragment.isInVisibleRect(rect1.right, rect1.bottom)
                    }
                }
            }

            if (shouldShowPopup) {
                this.observer.fragment.drawPopup(rect, list)
            }
        }
    }

}
