package com.zoho.writer.zeditor.model

import android.view.KeyEvent

/** Receives the edits typed into the page view and its keys before the IME. */
interface ZWUIEventsListener {
    fun onInsert(insertCommand: InsertCommand)

    fun onDelete(deleteCommand: DeleteCommand)

    fun onReplace(replaceCommand: ReplaceCommand)

    /** Returns true when the key is consumed. */
    fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean
}
