/*
 * Wraps an Int selection code inline; the companion names codes zero through four.
 */
package com.zoho.writer.editor.model

@JvmInline
value class SelectionType(val value: Int) {
    companion object {
        val auto = SelectionType(0)
        val Mouse = SelectionType(1)
        val Keyboard = SelectionType(2)
        val OpGen = SelectionType(3)
        val Context = SelectionType(4)
    }
}
