/*
 * Describes one straight side of a border with optional rounded ends, and draws it on a canvas. At
 * construction, the endpoints and corner radii are turned once into a shortened line segment plus
 * corner arcs. The type and colour strings are resolved into a border style and a colour int, and
 * these derived values are not serialized. Drawing sets the shared paint's path effect and cap,
 * then strokes the segment and each arc with the border width and colour.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Paint
import android.graphics.RectF

import com.zoho.writer.editor.EditorViewManager
import com.zoho.writer.editor.utils.CanvasUtil
import com.zoho.writer.editor.utils.ColourUtils
import com.zoho.writer.zeditor.graphics.ZWPaint

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ZWLineBorder(val x1: Float ,val y1: Float , val x2: Float , val y2:Float , val width: Float
                 , val type: String , val color: String , val brType: String, val brRadius1: Float = 0F,
                      val brRadius2: Float = 0F): ZWBorder{
    @Transient
    val borderData = getBorder()
    @Transient
    val borderType = EditorViewManager.getBorderType(type)
    @Transient
    val colorInt = ColourUtils.getColorFromString(color,null)

    override fun draw(canvas: ZWCanvas, paint: ZWTextPaint) {

        // A zero or negative width skips drawing entirely, leaving the paint untouched.
        if (width > 0f){
            processBorderType(paint,borderType,width)
            for (line in borderData.points){
                paint.style = Paint.Style.STROKE
                paint.color = colorInt
                paint.strokeWidth = width
                // Each RectF holds a segment's start point in left/top and its end point in
                // right/bottom, not a rectangle.
                canvas.content.drawLine(line.left,line.top,line.right,line.bottom,paint)
            }
            paint.style = Paint.Style.STROKE
            for (zwArc in borderData.zwArcs){
                paint.color = colorInt
                paint.strokeWidth = width
                val rect = zwArc.rectF
                // The paint stays anti-aliased, with this colour and stroke, after the call
                // returns, because nothing restores it.
                paint.isAntiAlias = true
                canvas.content.drawArc(rect.left,rect.top,rect.right,rect.bottom,zwArc.startAngle,zwArc.sweepAngle,false,paint)
            }
        }
    }

    // Straight segment shortened by the corner radii, plus an arc for each rounded corner.
    private fun getBorder(): ZWBorderData {
        val rectFs = arrayListOf<RectF>()
        val zwArcs = arrayListOf<ZWArc>()
        when (brType) {
            "top","bottom" -> {
                // For example, x1=0, x2=100 and radii 10 and 5 give a segment from x=10 to x=95,
                // leaving room for the two arcs.
                rectFs.add(RectF(x1+brRadius1, y1, x2-brRadius2, y2))
                if (brRadius1 > 0) {
                    if (brType == "top") {
                        // The arc's oval is a square with side twice the radius, touching the
                        // line's start. For the top side it lies below the line, and for the
                        // bottom side above it.
                        zwArcs.add(ZWArc(RectF(x1, y1, x1 + brRadius1 * 2, y1 + brRadius1 * 2), 225F))
                    }else {
                        zwArcs.add(ZWArc(RectF(x1, y1-brRadius1 * 2, x1+ brRadius1 * 2 , y1), 90F))
                    }
                }
                if (brRadius2 > 0) {
                    if (brType == "top") {
                        zwArcs.add(ZWArc(RectF(x2-brRadius2 * 2, y2, x2, y2 + brRadius2 * 2), 270F))
                    }else {
                        zwArcs.add(ZWArc(RectF(x2-brRadius2 * 2, y2-brRadius2 * 2, x2, y2), 45F))
                    }
                }
            }

            "left","right" -> {
                rectFs.add(RectF(x1, y1+brRadius1, x2, y2-brRadius2))
                if (brRadius1 > 0) {
                    if (brType == "left") {
                        zwArcs.add(ZWArc(RectF(x1, y1, x1 + 2 * brRadius1, y1 + 2 * brRadius1), 180F))
                    }else {
                        // For the right side the ovals extend leftwards from x1, while for the
                        // left side they extend rightwards.
                        zwArcs.add(ZWArc(RectF(x1-brRadius1 * 2, y1, x1, y1 + brRadius1 * 2), 315F))
                    }
                }
                if (brRadius2 > 0) {
                    if (brType == "left") {
                        zwArcs.add(ZWArc(RectF(x1, y2-brRadius2 * 2, x1 + brRadius2 * 2, y2), 135F))
                    }else {
                        zwArcs.add(ZWArc(RectF(x1-brRadius2 * 2, y2-brRadius2 * 2, x1, y2), 0F))
                    }
                }
            }
        }
        return ZWBorderData(rectFs,zwArcs)
    }

    companion object{
        /**
         * Dotted borders get round caps, and every other style gets square caps.
         */
        fun processBorderType(paint: Paint, borderType: ZWPaint.Border, strokeWidth: Float) {
            paint.pathEffect = CanvasUtil.getPathEffect(borderType,strokeWidth)
            if (borderType == ZWPaint.Border.DOTTED) {
                paint.strokeCap = Paint.Cap.ROUND
            }
            else{
                paint.strokeCap = Paint.Cap.SQUARE
            }
        }
    }
}
