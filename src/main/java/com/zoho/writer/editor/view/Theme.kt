package com.zoho.writer.editor.view

/**
 * The colours the document is shown in.
 */
enum class Theme {
    LIGHT,
    DARK
}
