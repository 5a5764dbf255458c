/*
 * Draws a dashed line marking a header or footer boundary and places the overlay's option bar
 * against it, at the left edge of the scrolled view.
 */
package com.zoho.writer.editor.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextPaint
import android.view.View

import com.zoho.writer.editor.state.ZWSectionType

class HeaderFooterOverLay(
    val startX:Float,
    val startY:Float,
    val stopX :Float,
    val stopY :Float,
    val type:ZWSectionType,
): EditorOverLayNode {
    override fun onDraw(canvas: Canvas, tp: TextPaint) {
        tp.applyLinePaint()
        canvas.drawLine(startX,startY,stopX,stopY,tp)
    }

    fun drawHFOption(view:EditorOptionOverlay){
        view.hfText.text = type.value
        view.hfOption.x = (view.scrollX).toFloat()
        // For a header, the bar's top sits on the scaled line; otherwise its bottom sits on it.
        // For example, startY 200, scale 1.5 and container height 48 give 252.
        view.hfOption.y = if(type == ZWSectionType.HEADER) startY*view.scaleFactor else (startY*view.scaleFactor) - (view.hfOptionContainer.measuredHeight)
        if(view.hfOption.visibility != View.VISIBLE) view.hfOption.visibility = View.VISIBLE
    }

    companion object {
        fun TextPaint.applyLinePaint(){
            // Reset clears styles left on the shared paint by other nodes before the dash effect
            // is applied.
            reset()
            color = Color.parseColor("#236DB4")
            style = Paint.Style.STROKE
            strokeWidth = 5f
            isAntiAlias = true
            pathEffect = DashPathEffect(floatArrayOf(5f,5f),0f)
        }
    }
}
