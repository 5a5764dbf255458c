package com.zoho.writer.editor.navigation

/**
 * Told of a tap on the document; returns true when it consumed the tap.
 */
interface EditorClickReceiver {
    fun onClickOnEditor(): Boolean
}
