/*
 * Holds a selection range and its type code, where -1 in either end marks the selection as unset.
 */
package com.zoho.writer.zeditor.model

/**
 * Data class to hold the selection information.
 */
data class TextSelection(val start: Int = -1, val end: Int = -1, val type: Int = -1) {
    val isCollapsed: Boolean
        get() = start == end

    /**
     * A default TextSelection() is both invalid and collapsed, because both ends are -1.
     */
    val isInvalid: Boolean
        get() = start == -1 || end == -1

    companion object {
        var SEL_AUTO_GEN = 0
        var SEL_MOUSE = 1
        var SEL_KEYBOARD = 2
        var SEL_OP_GEN = 3
        var SEL_CONTEXT = 4

    }
}
