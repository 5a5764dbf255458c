/*
 * Cursor format state; the defaults give shouldReset true and start and end -1.
 */
package com.zoho.writer.zeditor.model

data class CursorFormatData(val shouldReset: Boolean = true, val start: Int = -1, val end: Int = -1)
