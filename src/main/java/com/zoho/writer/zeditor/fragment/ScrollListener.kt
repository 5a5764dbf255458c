/*
 * Redraws the custom popup on every scroll, and only while the view is pressed passes the vertical
 * scroll delta to the view model.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.view.EditorScrollView

class ScrollListener(private val observer: MobileViewDocumentStateObserver) : EditorScrollView.ScrollViewListener {
    override fun onScrollChanged(scrollView: EditorScrollView, x: Int, y: Int, oldx: Int, oldy: Int, pressed: Boolean) {
        observer.fragment.customPopupWindow.redrawPopupWindow()
        if(pressed){
            // For example, oldy 300 and y 340 give a delta of 40.
            observer.fragment.editorViewModel.actionScrollOnEditor(y.toFloat() - oldy)
        }
    }
}
