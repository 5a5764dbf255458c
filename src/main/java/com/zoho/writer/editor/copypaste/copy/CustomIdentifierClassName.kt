package com.zoho.writer.editor.copypaste.copy

/** The list of class names used for detecting certain elements in copy */
object CustomIdentifierClassName {
    /**
     * These class names mark elements in the copied HTML, so each value must stay distinct.
     */
    const val LIST_BULLET_IMAGE = "list-bullet-image"
    const val FOOTNOTE_ELEMENTS = "footnote-elements"
    const val ENDNOTE_ELEMENTS = "endnote-elements"
    const val TEXTBOX_ELEMENTS = "textbox-elements"
    const val TEXTBOX_ELEMENTS_START = "textbox-elements-start"
    const val TEXTBOX_ELEMENTS_END =  "textbox-elements-end"
    const val TEXTBOX_NODE = "textbox-node"
    const val TEXTBOX_NUMBER =  "textbox-number"
}
