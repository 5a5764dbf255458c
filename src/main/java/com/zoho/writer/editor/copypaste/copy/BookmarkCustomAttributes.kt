package com.zoho.writer.editor.copypaste.copy

/** The list of custom attributes used for copying the bookmark elements to html*/
object BookmarkCustomAttributes {
    /**
     * Copied bookmark elements carry their bookmark data under this attribute name.
     */
    const val BOOKMARK_INFO = "data-bookmark-info"
}
