package com.zoho.writer.editor.copypaste.copy

/** The list of custom attributes used for copying the table elements to html*/
object TableCustomAttributes {
    /**
     * Table settings stored as data attributes on copied table elements.
     */
    const val TABLE_THEME = "data-table-theme-info"
    const val BACKGROUND = "data-background-image"
}
