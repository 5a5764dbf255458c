/*
 * Drives the contextual action bar shown while text is selected, replacing the platform copy, cut,
 * paste and select-all items with the editor's own list. onCreateActionMode marks the selection
 * action mode as active on ZWSelectionAPI. It then builds items from the selection_actionmode
 * array, keeping only those canAddOption allows. onDestroyActionMode clears that flag, so the two
 * calls bracket the mode's life. Clicks log an event and call PopupActionsHandler, and every
 * action except select all ends the mode through closeActionMode.
 */
package com.zoho.writer.zeditor.popupwindows

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zutils.general.Logger

/**
 * Action mode callback created on text selection.
 * It replaces the native copy/cut/paste/select all items with the editor's own options.
 * To know more info on the actions performed by this
 * Refer [PopupActionsHandler]
 */
class ActionModeSelection(private val editText: WriterEditText,
                          private var actionHandler: PopupActionsHandler,
                          private val selectionAPI: ZWSelectionAPI,
                          private val popupWindowAPI: PopupWindowUtilAPI) : ActionMode.Callback {
    val context = popupWindowAPI.context

    /**
     * Runs after onCreateActionMode, so only the platform's own items are removed; custom items
     * carrying the editor's ids remain.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.removeItem(android.R.id.copy)
        menu.removeItem(android.R.id.cut)
        menu.removeItem(android.R.id.paste)
        menu.removeItem(android.R.id.selectAll)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        selectionAPI.setSelectionActionModeActive(false)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The flag is set before the menu is built, and onDestroyActionMode resets it to false
        // however the mode ends, including through closeActionMode.
        selectionAPI.setSelectionActionModeActive(true)
        val res = context.getResources()
        val actionModes = res.getStringArray(R.array.selection_actionmode)
        for (string in actionModes) {
            // Titles map to ids by string comparison; an unmatched title becomes 0, and
            // canAddOption decides whether it is shown.
            val itemId: Int
            if (string == res.getString(R.string.title_cut)) {
                itemId = R.id.selection_cut
            } else if (string == res.getString(R.string.title_copy)) {
                itemId = R.id.selection_copy
            } else if (string == res.getString(R.string.title_paste)) {
                itemId = R.id.selection_paste
            } else if (string == res.getString(R.string.title_select_all)) {
                itemId = R.id.selection_select_all
            } else if (string == res.getString(R.string.title_insert_link)) {
                itemId = R.id.selection_insert_link
            } else if (string == res.getString(R.string.title_add_comment)) {
                itemId = R.id.selection_add_comment
            } else if (string == res.getString(R.string.title_clear_formatting)) {
                itemId = R.id.selection_clear_formatting
            } else {
                itemId = 0
            }
            if (!popupWindowAPI.canAddOption(editText, itemId)) {
                continue
            }
            // Items appear in the resource array's order, after any that passed the check earlier
            // in the loop.
            menu.add(Menu.NONE, itemId, Menu.NONE, string)
        }
        return true
    }


    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

        // Only the first matching id runs; an id outside this chain does nothing, and the method
        // returns false in every case.
        if (item.itemId == R.id.selection_cut) {
            Logger.addEvent("CUT")
            actionHandler.cut()
            closeActionMode(mode)
        } else if (item.itemId == R.id.selection_copy) {
            Logger.addEvent("COPY")
            actionHandler.copy()
            closeActionMode(mode)
        } else if (item.itemId == R.id.selection_paste) {
            Logger.addEvent("PASTE")
            actionHandler.paste()
            closeActionMode(mode)
        } else if (item.itemId == R.id.selection_select_all) {
            Logger.addEvent("SELECT ALL")
            actionHandler.selectAll()
            // The action mode stays open after select all.
        } else if (item.itemId == R.id.selection_insert_link) {
            Logger.addEvent("INSERT LINK")
            actionHandler.insertLink()
            closeActionMode(mode)
        } else if (item.itemId == R.id.selection_add_comment) {
            Logger.addEvent("ADD COMMENT")
            actionHandler.addComment()
            closeActionMode(mode)
        } else if (item.itemId == R.id.selection_clear_formatting) {
            Logger.addEvent("CLEAR FORMATTING")
            actionHandler.clearFormat()
            closeActionMode(mode)
        }
        return false
    }

    // Finishes the action mode while keeping the current selection.
    private fun closeActionMode(actionMode: ActionMode) {
        // The range is captured before finish so it can be set again right after the mode ends,
        // whatever finishing does to the selection.
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd

        actionMode.finish()
        editText.setSelection(selectionStart, selectionEnd)
    }
}
