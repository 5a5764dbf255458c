package com.zoho.writer.zeditor.editormodel

import android.graphics.RectF
import android.text.TextPaint
import com.zoho.writer.zeditor.PDFRenderFragment

/** A page of a PDF preview: drawn from the bitmap the loader renders for its number. */
class ZWPDFPage(left: Float, top: Float, width: Float, height: Float, pageNumber: Int, id: String, private val bitmapLoader: PDFRenderFragment.BitmapLoader) : ZWPage(left, top, width, height, pageNumber, id) {

    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        canvas.content.drawBitmap(bitmapLoader.requestBitmap(pageNo), null, RectF(0f, 0f, width, height), null)
    }
}
