/*
 * Left, right and cursor handle states; only leftHandle and focused are read-only, the rest
 * reassignable.
 */
package com.zoho.writer.zeditor.model

data class ZWSelectionHandle(
    val leftHandle: LeftHandle = LeftHandle(-1f, -1f, false),
    var rightHandle: RightHandle = RightHandle(-1f, -1f, false),
    var cursorHandle: CursorHandle = CursorHandle(-1f, -1f, false),
    var shouldShow: Boolean = false,
    val focused: Boolean = true
)
