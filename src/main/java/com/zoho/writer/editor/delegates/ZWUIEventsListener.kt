package com.zoho.writer.editor.delegates

import android.view.KeyEvent
import com.zoho.writer.editor.cmd.DeleteCommand
import com.zoho.writer.editor.cmd.InsertCommand
import com.zoho.writer.editor.cmd.ReplaceCommand

/**
 * Told of the keys and edits the editor view receives.
 */
interface ZWUIEventsListener {
    fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean
    fun onInsert(command: InsertCommand)
    fun onDelete(command: DeleteCommand)
    fun onReplace(command: ReplaceCommand)
}
