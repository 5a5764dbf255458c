/*
 * Draws a paragraph with its parent's drawing, then paints a reference string on top in a fixed
 * font at a stored left and baseline position.
 */
package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@Serializable
class ZWEFPara(
    private val efWidth: Float,
    private val efHeight: Float,
    private val efLeft: Float,
    private val efTop: Float,
    val refChar: String,
    var refCharLeft: Float,
    var refCharBaseLine: Float,
    val efNodeId: String
) : ZWPara(efWidth, efHeight, efTop, efLeft, efNodeId) {

    companion object {
        val refCharFont = "Arial"
    }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        // Runs first, so the reference string is painted over the paragraph.
        super.draw(canvas, tp)
        tp.typeface = EditorViewManager.getTypeFace(refCharFont, canvas.fontManager)
        // apply changes the caller's paint, so it keeps size 20 and this typeface after the call.
        canvas.content.drawText(refChar, refCharLeft, refCharBaseLine, tp.apply { textSize = 20f })
    }

}
