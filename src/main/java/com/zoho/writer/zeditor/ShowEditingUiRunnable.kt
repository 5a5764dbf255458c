/*
 * Restores the editing UI on the activity: bottom panel, action bar, tick and undo/redo shown,
 * with the FAB hidden.
 */
package com.zoho.writer.zeditor

class ShowEditingUiRunnable(private val activity: EditorActivity) : Runnable {
    override fun run() {
        with(activity) {
            bottomPanelAPI.showEditingBottomPanel()
            showActionBar()
            showTick()
            hideFAB()
            showUndoRedoGroup()
        }
    }
}
