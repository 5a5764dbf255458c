/*
 * Collects horizontal popup menu states from the page view and redraws the popup for each. A
 * disabled state dismisses it; otherwise any open popup is closed, and a new one is drawn at the
 * state's rect only if part of the selection is on screen.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.ListType
import kotlinx.coroutines.flow.filter

internal suspend fun PagedViewFragment.observeHorizontalPopupMenus() {
    pageViewAPI.popupMenuStream
        .filter { popUp -> popUp.listType == ListType.Horizontal }
        .collect { menuState ->
            val popupMenuItems = menuState.items
            if (!menuState.isEnabled) {
                popUp.dismiss()
                return@collect
            }

            // Dismissing first makes each enabled emission replace the previous popup instead of
            // stacking a second one.
            if (popUp.isShowing()) {
                popUp.dismiss()
            }

            val windowRect = menuState.rect
            var isVisible = false
            // With no selection rects, the popup stays dismissed.
            val selectionRect = menuState.selectionRect ?: return@collect
            val rectIterator = selectionRect.iterator()

            // The popup is shown if any selection rect starts on screen, or the last one ends on screen
            while (rectIterator.hasNext()) {
                val rect = rectIterator.next()
                isVisible = isInVisibleRect(rect.left, rect.top)
                if (isVisible) {
                    break
                }

                if (!rectIterator.hasNext()) {
                    isVisible = isInVisibleRect(rect.right, rect.bottom)
                }
            }

            if (isVisible) {
                drawPopup(windowRect, popupMenuItems)
            }
        }
}
