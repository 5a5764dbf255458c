/*
 * Flags for comment, image and table tools, with an all-enabled content preset and an all-disabled
 * endnoteFootnote preset.
 */
package com.zoho.writer.editor.state

data class ToolbarInfoState(
    val commentEnabled: Boolean = true,
    val imageEnabled: Boolean = true,
    val tableEnabled: Boolean = true
) {
    companion object {
        val content = ToolbarInfoState(true, true, true)
        val endnoteFootnote = ToolbarInfoState(false, false, false)
    }
}
