/*
 * Draws a shape block on the writer canvas by rebuilding a shape view from the stored shape JSON
 * and host data, turning it into a bitmap and painting it at the block's position, scaled by
 * density. When isTCNode is set, the drawn area is outlined in tcColor, with a diagonal line
 * across it if isDeletion is also set. Any exception while building or drawing is logged and the
 * draw stops.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Paint
import android.graphics.RectF

import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.view.BaseShapeView
import com.zoho.writer.editor.model.ShapeHostData
import com.zoho.writer.editor.utils.WriterShapeUtil
import com.zoho.writer.zutils.ZWLogger

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import org.json.JSONObject

@Serializable
class ZWShape(override var left: Float, override var top: Float, override var width: Float, override var height: Float, val shapeDataStr: String, val hostData: String, var isTCNode: Boolean = false, var isDeletion: Boolean = false, var tcColor: Int = 0, override var viewId: String = "") : ZWBlock() {

    /**
     * Left out of serialization and parsed again from shapeDataStr whenever an instance is built.
     */
    @Transient
    var shape = JSONObject(shapeDataStr)

    fun getBaseShapeView(shapeApiImpl: ShapeApi): BaseShapeView {
        // hostData is a JSON string holding the "host" and "resourceId" of the shape
        val hostDataJSON = JSONObject(hostData)
        // getString throws if either key is missing; draw catches and logs it.
        val shapeHostData = ShapeHostData(hostDataJSON.getString("host"), hostDataJSON.getString("resourceId"))
        val shapeObject: ShapeObjectProtos.ShapeObject? = WriterShapeUtil.getShapeObject(shape, shapeHostData)
        return WriterShapeUtil.getBaseShapeView(shapeObject!!, shapeApiImpl)
    }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        try {
            val baseShapeView = getBaseShapeView(canvas.shapeApiImpl)
            val rectF = RectF()
            // Restoring in finally keeps the translate and scale from reaching later drawing, even
            // if making the bitmap throws.
            canvas.content.save()
            try {
                canvas.content.translate(left, top)
                canvas.content.scale(tp.density, tp.density)
                val bitmap = WriterShapeUtil.convertToBitmap(baseShapeView)
                rectF.set(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                canvas.content.drawBitmap(bitmap, null, rectF, tp as Paint)
            } finally {
                canvas.content.restore()
            }
            if (isTCNode) {
                // Canvas scaling is undone by now, so the size is scaled by hand: a 100x50 bitmap
                // at density 2 with left 10 spans x from 10 to 210.
                rectF.set(left, top, left + rectF.width() * tp.density, top + rectF.height() * tp.density)
                tp.color = tcColor
                tp.style = Paint.Style.STROKE
                tp.strokeWidth = 2 * tp.density
                canvas.content.drawRect(rectF, tp as Paint)
                if (isDeletion) {
                    // Runs from the top-right corner to the bottom-left corner.
                    canvas.content.drawLine(rectF.right, rectF.top, rectF.left, rectF.bottom, tp as Paint)
                }
            }
        } catch (e: Exception) {
            ZWLogger.printLog(e)
        }
    }
}
