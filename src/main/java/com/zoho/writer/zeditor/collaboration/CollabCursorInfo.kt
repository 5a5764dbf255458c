/*
 * Holds one collaborator's name, color, active flag, selection range and an optional screen
 * rectangle; both indices stay at -1 until setCursor or the setters assign them.
 */
package com.zoho.writer.zeditor.collaboration

import android.graphics.RectF

public class CollabCursorInfo(val fullName: String, val color: String, var isActive: Boolean = false) {

    internal var startIndex: Int = -1
    internal var endIndex: Int = -1
    /**
     * Stays null until setRect is called.
     */
    internal var rect: RectF? = null

    fun setCursor(startIndex: Int, endIndex: Int) {
        this.startIndex = startIndex
        this.endIndex = endIndex
    }

    fun getRect(): RectF? {
        return rect
    }

    fun setRect(rect: RectF?) {
        this.rect = rect
    }

    fun getStartIndex() = startIndex

    fun setStartIndex(startIndex: Int) {
        this.startIndex = startIndex
    }

    fun getEndIndex() = endIndex

    fun setEndIndex(endIndex: Int) {
        this.endIndex = endIndex
    }

}
