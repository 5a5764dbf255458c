/*
 * Holds the left, right and cursor handle objects, each created with a false flag.
 */
package com.zoho.writer.zeditor.model

class ZWSelectionHandler {
    var leftHandle = LeftHandle(-1f, -1f, false)
    var rightHandle = RightHandle(-1f, -1f, false)
    var cursorHandle = CursorHandle(-1f, 1f, false)
}
