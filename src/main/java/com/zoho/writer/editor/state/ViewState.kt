/*
 * Holds editor view state as an immutable value: full-screen flag, the open bottom panel, and FAB
 * visibility, all off by default.
 */
package com.zoho.writer.editor.state

data class ViewState(
    val isInFullScreen: Boolean = false,
    val bottomPanel: BottomPanel = BottomPanel.NONE,
    val isFABVisible: Boolean = false
) {
    enum class BottomPanel {
        NONE, HOME, EDITING, COMMENT, ADD_COMMENT, EDIT_COMMENT, TC, FINE_AND_REPLACE,
        HEADINGS, BOOKMARKS, FIELDS, SECTIONS
    }
}
