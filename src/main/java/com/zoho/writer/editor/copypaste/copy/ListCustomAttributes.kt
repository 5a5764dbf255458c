package com.zoho.writer.editor.copypaste.copy

/** The list of custom attributes used for copying the list elements to html*/
object ListCustomAttributes {
    /**
     * Data attributes that carry list settings on copied list elements.
     */
    const val LIST_INFO = "data-list-info"
    const val LIST_DATA_INFO = "data-list-data-info"
}
