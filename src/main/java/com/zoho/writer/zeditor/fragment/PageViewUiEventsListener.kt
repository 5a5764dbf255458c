/*
 * Forwards insert, delete and replace commands to the fragment's PageViewAPI, but only while
 * editing is allowed. Otherwise each command is dropped. Each command is set as the fragment's
 * executingCommand during the call and then cleared, so other code can see which command is being
 * run. The back key is taken before the IME to close the keyboard.
 */
package com.zoho.writer.zeditor.fragment

import android.view.KeyEvent
import com.zoho.writer.zeditor.model.DeleteCommand
import com.zoho.writer.zeditor.model.InsertCommand
import com.zoho.writer.zeditor.model.ReplaceCommand
import com.zoho.writer.zeditor.model.ZWUIEventsListener

class PageViewUiEventsListener(val fragment:PageViewFragment): ZWUIEventsListener {

    override fun onInsert(insertCommand: InsertCommand) {
        if(fragment.isEditingAllowed) {
            // Both received flags are reset before each command is applied.
            fragment.insertReceived = false
            fragment.deleteReceived = false
            fragment.executingCommand = insertCommand
            fragment.pageViewAPI.onInsert(insertCommand)
            // This line is skipped if the call throws, which leaves the command set.
            fragment.executingCommand = null
        }
    }

    override fun onDelete(deleteCommand: DeleteCommand) {
        if(fragment.isEditingAllowed) {
            fragment.insertReceived = false
            fragment.deleteReceived = false
            fragment.executingCommand = deleteCommand
            fragment.pageViewAPI.onDelete(deleteCommand)
            fragment.executingCommand = null
        }
    }

    override fun onReplace(replaceCommand: ReplaceCommand) {
        if(fragment.isEditingAllowed) {
            fragment.insertReceived = false
            fragment.deleteReceived = false
            fragment.executingCommand = replaceCommand
            fragment.pageViewAPI.onReplace(replaceCommand)
            fragment.executingCommand = null
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of back is consumed, and returning false lets every other key pass on.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.closeKeyboard()
            return true
        }
        return false
    }

}
