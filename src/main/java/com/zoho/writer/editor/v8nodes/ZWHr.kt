package com.zoho.writer.editor.v8nodes

import android.graphics.Paint
import com.zoho.writer.editor.EditorViewManager
import com.zoho.writer.editor.utils.ColourUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A horizontal rule: a line of the given colour and type ("solid", "dashed" ...), height thick. */
@Serializable
class ZWHr(
    override var left: Float,
    override var top: Float,
    override var width: Float,
    override var height: Float,
    val color: String,
    // "type" names the node's class in the view manager's JSON (its class discriminator).
    @SerialName("hrType") val type: String
) : ZWNode() {
    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        tp.reset()
        tp.color = ColourUtils.getColorFromString(color, null)
        tp.style = Paint.Style.STROKE
        tp.strokeWidth = height
        ZWLineBorder.processBorderType(tp, EditorViewManager.getBorderType(type), height)
        canvas.content.drawLine(0f, height / 2, width, height / 2, tp)
        tp.reset()
    }
}
