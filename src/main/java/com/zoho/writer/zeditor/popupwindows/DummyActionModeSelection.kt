/*
 * Replaces the platform's selection action mode with an empty custom toolbar and shows the app's
 * own selection popup in its place. While the mode is alive, selectionAPI is flagged as having an
 * active selection action mode. On destroy, the flag is cleared and the popup is dismissed, so the
 * popup's lifetime follows the action mode's.
 */
package com.zoho.writer.zeditor.popupwindows

import android.app.Activity
import android.os.Handler
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.view.WriterEditText

class DummyActionModeSelection(
    private val activity: Activity,
    private val editText: WriterEditText,
    private val selectionAPI: ZWSelectionAPI,
    private val popupWindow: CustomPopupWindow
) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        selectionAPI.setSelectionActionModeActive(true)
        // Clearing the menu leaves the action bar with no items, so actions are offered only
        // through popupWindow.
        menu.clear()
        mode.title = ""
        mode.customView =
            LayoutInflater.from(activity).inflate(R.layout.actionmode_toolbar_view, null)
        popupWindow.showSelectionPopupWindow(editText)
        // Hide the action mode's close button once the toolbar has been laid out
        Handler().postDelayed(
            {
                // findViewById can return null here, and then the delayed block does nothing.
                val closeButton = activity.findViewById<ImageView>(R.id.action_mode_close_button)
                closeButton?.setImageBitmap(null)
            },
            100
        )
        // Returning true lets the action mode start; false would cancel it before the popup is of
        // any use.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        selectionAPI.setSelectionActionModeActive(false)
        popupWindow.dismissPopupWindow()
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // False tells the framework the menu was not changed on prepare.
        return false
    }
}
