/*
 * Holds a handle's x/y position and a mutable enabled flag.
 */
package com.zoho.writer.editor.model

data class CursorHandle(
    val x: Float,
    val y: Float,
    var isEnabled : Boolean
)
