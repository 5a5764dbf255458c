/*
 * Shows a floating menu over tapped tracked-change text and opens the changes list from the caret
 * when its item is picked. onGetContentRect gives the area to float over, and onPrepareActionMode
 * fills the empty menu that onCreateActionMode accepted. onActionItemClicked reads the caret start
 * from the selection API, hands it to the view model and finishes the mode.
 */
package com.zoho.writer.zeditor.popupwindows

import android.app.Activity
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger

/**
 * Floating action mode shown when tracked-change text is tapped while editing; its one option
 * opens the changes list at the caret.
 */
class ActionModeTrackChange(private val context: Activity,
                            private val editText: EditText,
                            private val editorViewModel: EditorViewModel) : ActionMode.Callback2() {
    /**
     * Kept as fields and reset on each request, so rect lookups allocate nothing.
     */
    private val selectionPath = Path()
    private val selectionBounds = RectF()

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
        selectionPath.reset()
        val layout = editText.layout ?: return super.onGetContentRect(mode, view, outRect)
        // Using selectionEnd + 1 makes a caret with no selection still cover one character.
        layout.getSelectionPath(editText.selectionStart, editText.selectionEnd + 1, selectionPath)
        selectionPath.computeBounds(selectionBounds, true)
        // The bottom is pushed down by the whole view height.
        selectionBounds.bottom += editText.height.toFloat()
        // The right and bottom edges are rounded up so the rect fully contains the path bounds.
        outRect.set(selectionBounds.left.toInt(), selectionBounds.top.toInt(),
                Math.ceil(selectionBounds.right.toDouble()).toInt(), Math.ceil(selectionBounds.bottom.toDouble()).toInt())
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val res = context.resources
        for (title in res.getStringArray(R.array.tc_actionmode)) {
            // Titles other than the review-changes string get id 0 and do nothing when tapped.
            val itemId = if (title == res.getString(R.string.popup_review_changes)) R.id.tc_review_changes else 0
            menu.add(Menu.NONE, itemId, Menu.NONE, title)
        }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.tc_review_changes) {
            Logger.addEvent("REVIEW CHANGES")
            editorViewModel.actionOpenChanges(editorViewModel.documentViewModel.selectionAPI.getCursorStart())
            mode.finish()
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }
}
