package com.zoho.writer.editor.delegates

/** What the device's management allows the editor: copying out of documents, pasting from outside. */
interface ZWRestrictionAPI {
    fun isCopyAllowed(): Boolean
    fun isExternalPasteAllowed(): Boolean
}
