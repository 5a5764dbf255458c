/*
 * Passes editor gestures to the fragment's PageViewAPI, converting tap and long-press positions
 * from window to editor coordinates first. A single tap in mode 1 opens the keyboard. A double tap
 * first asks the view model to enter editing, then applies the tap, and opens the keyboard only if
 * that request succeeded.
 */
package com.zoho.writer.zeditor.fragment

import android.view.MotionEvent
import com.zoho.writer.zeditor.SelectionGestureListener
import com.zoho.writer.zutils.general.Logger

class PageViewSelectionListener(val fragment:PageViewFragment): SelectionGestureListener {

    override fun onScaleStart() {
        fragment.pageViewAPI.onScaleStart()
        // Scaling changes what is drawn, so the editor view is redrawn at both start and end.
        fragment.editorView.invalidate()
    }

    override fun onScaleEnd() {
        fragment.pageViewAPI.onScaleEnd()
        fragment.editorView.invalidate()
    }

    override fun onScrollEnd() {
        fragment.pageViewAPI.actionOnScrollEnd()
    }

    override fun onLongPress(event: MotionEvent) {
        val point = fragment.fitPointsFromWindowToEditor(event.x,event.y)
        fragment.pageViewAPI.actionOnLongPress(point)
    }

    override fun onScroll(dx: Int, dy: Int) {
        fragment.pageViewAPI.actionOnScroll(dx,dy)
    }

    override fun onSingleTap(event: MotionEvent) {
        val point = fragment.fitPointsFromWindowToEditor(event.x,event.y)
        fragment.pageViewAPI.actionOnClick(point)
        val currentMode = fragment.oldEditorState.mode.currentMode
        // The null check comes first, so a missing mode never opens the keyboard.
        if (currentMode != null && currentMode == 1) {
            fragment.openKeyboard()
            fragment.scrollEditorAfterTimeout()
        }
    }

    override fun onDoubleTap(event: MotionEvent) {
        // Adding the subscription to compositeDisposable lets the fragment dispose of it.
        fragment.compositeDisposable.add(
            fragment.editorViewModel.actionEditDocument()
                .subscribe({ isSuccess ->
                    val point = fragment.fitPointsFromWindowToEditor(event.x,event.y)
                    fragment.pageViewAPI.actionDoubleTap(point)
                    // The tap is applied even when the edit request fails.
                    if(isSuccess) {
                        fragment.openKeyboard()
                        fragment.scrollEditorAfterTimeout()
                    }
                },{
                    // Errors are only logged, so a failed request leaves the tap unapplied.
                    Logger.printLog(it)
                })
        )
    }

}
