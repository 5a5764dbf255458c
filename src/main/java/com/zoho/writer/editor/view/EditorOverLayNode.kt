/*
 * Contract for nodes drawn by EditorOptionOverlay; the default draws nothing.
 */
package com.zoho.writer.editor.view

import android.graphics.Canvas
import android.text.TextPaint

interface EditorOverLayNode {
    fun onDraw(canvas: Canvas, tp: TextPaint) {}
}
