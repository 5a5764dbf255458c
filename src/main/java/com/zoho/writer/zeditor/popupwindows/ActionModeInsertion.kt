/*
 * Builds the contextual action bar shown at an insertion point, turning the titles in the
 * insertion_actionmode string array into menu items and routing taps to PopupActionsHandler.
 * onCreateActionMode adds each title whose resolved id passes PopupWindowUtilAPI.canAddOption for
 * this edit text. onPrepareActionMode then removes the platform paste item, so only the editor's
 * own paste entry remains. onActionItemClicked logs an event and calls the matching handler
 * method, leaving the mode open.
 */
package com.zoho.writer.zeditor.popupwindows

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zutils.general.Logger

/**
 * Action mode callback created on cell click.
 * It offers paste and table row/table actions, filtered through [PopupWindowUtilAPI.canAddOption].
 * To know more info on the actions performed by this
 * Refer [PopupActionsHandler]
 */
class ActionModeInsertion(private val editText: WriterEditText,
                          private var actionHandler: PopupActionsHandler,
                          private val popupWindowAPI: PopupWindowUtilAPI) : ActionMode.Callback {
    /**
     * Supplies the resources from which the string array and the menu titles are read.
     */
    val context = popupWindowAPI.context

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Runs after onCreateActionMode, so the system paste item is dropped while a custom item
        // with R.id.selection_paste stays.
        menu.removeItem(android.R.id.paste)
        return true
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val res = context.resources
        val actionModes = res.getStringArray(R.array.insertion_actionmode)
        for (string in actionModes) {
            // Each title is matched against the string resources to pick its id; a title with no
            // match gets 0, and canAddOption decides whether that item appears.
            val itemId: Int
            if (string == res.getString(R.string.title_paste)) {
                itemId = R.id.selection_paste
            } else if (string == res.getString(R.string.title_insert_row_before)) {
                itemId = R.id.insertion_insert_row_before
            } else if (string == res.getString(R.string.title_insert_row_after)) {
                itemId = R.id.insertion_insert_row_after
            } else if (string == res.getString(R.string.title_delete_row)) {
                itemId = R.id.insertion_delete_row
            } else if (string == res.getString(R.string.title_delete_table)) {
                itemId = R.id.insertion_delete_table
            } else {
                itemId = 0
            }
            // Items are added in the array's order, so the menu order follows the resource array
            // rather than this if-chain.
            if (!popupWindowAPI.canAddOption(editText, itemId)) {
                continue
            }
            menu.add(Menu.NONE, itemId, Menu.NONE, string)
        }
        return true
    }


    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when {
            item.itemId == R.id.selection_paste -> {
                Logger.addEvent("PASTE")
                actionHandler.paste()
            }

            R.id.insertion_insert_row_before == item.itemId -> {
                Logger.addEvent("INSERT ROW BEFORE")
                actionHandler.insertRowBefore()
            }

            R.id.insertion_insert_row_after == item.itemId -> {
                Logger.addEvent("INSERT ROW AFTER")
                actionHandler.insertRowAfter()
            }

            R.id.insertion_delete_row == item.itemId -> {
                Logger.addEvent("DELETE ROW")
                actionHandler.deleteRow()
            }

            R.id.insertion_delete_table == item.itemId -> {
                Logger.addEvent("DELETE TABLE")
                actionHandler.deleteTable()
            }
        }
        // Returns false for every item, including the ones handled above.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {

    }
}
