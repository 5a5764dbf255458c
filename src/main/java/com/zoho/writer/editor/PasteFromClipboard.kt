package com.zoho.writer.editor

/**
 * [pasteFromClipboard] paste clip board copied content to current editable area
 * */
suspend fun PagedViewFragment.pasteFromClipboard(){

    // Delegates entirely to pasteClipboardContent so paste can run as a suspend action.
    pasteClipboardContent()
}
