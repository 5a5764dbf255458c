package com.zoho.writer.editor.copypaste.copy

/** The list of cssProps used for copying the list elements to html*/
object ListFormatCssProps{
    /**
     * Standard CSS property that sets the marker of copied list items.
     */
    const val LIST_STYLE_TYPE = "list-style-type"
}
