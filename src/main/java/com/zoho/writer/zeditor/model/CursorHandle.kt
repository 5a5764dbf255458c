/*
 * A cursor handle's x and y position, with a mutable enabled flag.
 */
package com.zoho.writer.zeditor.model

data class CursorHandle(
        val x: Float,
        val y: Float,
        var isEnabled: Boolean
)
