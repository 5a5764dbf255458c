/*
 * Describes a serializable section with position, size and section type; drawing it paints only a
 * thin black separator line along the top of the canvas content, and only while drawTop is true.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Color
import android.graphics.Paint
import com.zoho.writer.editor.state.ZWSectionType

@kotlinx.serialization.Serializable
class ZWEndNoteFootNote (
    override var left: Float,
    override var top: Float,
    override var width: Float,
    override var height: Float,
    override var sectionType: ZWSectionType
):ZWSectionNew() {
    var drawTop: Boolean = true

    companion object {
        /**
         * One paint shared by every instance.
         */
        val paint = Paint().apply {
            color = Color.BLACK
            strokeWidth = 1f
        }
    }

    override fun draw(canvas: ZWCanvas,tp: ZWTextPaint) = canvas.content.run {
        if (drawTop){
            // The qualified width is the section's own, not the receiver's; a width of 400 ends
            // the line at x 200.
            drawLine(0f, 0f, this@ZWEndNoteFootNote.width / 2, 0f, paint)
        }

    }
}
