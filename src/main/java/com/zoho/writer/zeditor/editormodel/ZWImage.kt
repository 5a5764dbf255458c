/*
 * Draws document images and shapes on a ZWCanvas. A ZWImage is configured through its setters and
 * then painted by draw. Draw starts an image fetch when no bitmap is held, and shows a light grey
 * box until the subscription stores one. The picture is rotated about its centre at the set
 * opacity; the borders and the tcNode outline are drawn afterwards without rotation. ZWImageList
 * draws exactly like ZWImage, while ZWShape draws only a dark grey outline.
 */
package com.zoho.writer.zeditor.editormodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.ImageHandlingAPI
import com.zoho.writer.zeditor.ImageType
import com.zoho.writer.zeditor.ResourceAPI
import io.reactivex.disposables.Disposable

/**
 * An image of the document at left/top, width x height. Its bitmap is fetched once through the
 * image handler, and again at a later draw if that fetch fails; until it arrives a grey box stands
 * in its place.
 */
open class ZWImage(left: Float, top: Float, width: Float, height: Float, val src: String, val resourceAPI: ResourceAPI, val imageHandlingAPI: ImageHandlingAPI) : ZWBlock(left, top, width, height, "", 0f) {

    /**
     * Set only by the fetch's success callback; null means the grey placeholder is drawn.
     */
    private var bitmap: Bitmap? = null
    /**
     * Non-null while a fetch is running or after one succeeded, which stops draw from starting
     * another.
     */
    private var request: Disposable? = null
    private var rotation = 0
    private var rotHeight = 0f
    private var rotWidth = 0f
    private var opacity = 255
    private var type: ImageType = ImageType.Inline
    private var tcNode = false
    private var tcColor = Color.RED
    private var deletion = false
    private val borders = mutableListOf<ZWBorder>()
    private var editorStreams: EditorStreams? = null

    fun setRotation(rotation: Int) { this.rotation = rotation }
    fun setRotHeight(rotHeight: Float) { this.rotHeight = rotHeight }
    fun setRotWidth(rotWidth: Float) { this.rotWidth = rotWidth }
    fun setOpacity(opacity: Int) { this.opacity = opacity }
    fun setType(type: ImageType) { this.type = type }
    fun setTCNode(tcNode: Boolean) { this.tcNode = tcNode }
    fun setTcColor(color: Int) { tcColor = color }
    fun setDeletion(deletion: Boolean) { this.deletion = deletion }
    fun addBorders(borders: List<ZWBorder>) { this.borders.addAll(borders) }
    fun setEditorStreams(editorStreams: EditorStreams) { this.editorStreams = editorStreams }

    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        if (bitmap == null && request == null && src.isNotEmpty()) {
            // The bitmap is stored in the callback, so this draw still shows the placeholder
            // unless the image arrives synchronously. Clearing request on error lets the next draw
            // start a new fetch.
            request = imageHandlingAPI.getImage(src).subscribe({ bitmap = it }, { it.printStackTrace(); request = null })
        }
        val rect = RectF(left, top, left + width, top + height)
        canvas.content.save()
        // save and restore confine the rotation to the picture. A rect at 10,20 sized 100 by 50
        // pivots around 60,45.
        canvas.content.rotate(rotation.toFloat(), rect.centerX(), rect.centerY())
        val paint = Paint()
        // Alpha runs from 0 to 255; the default of 255 draws fully opaque.
        paint.alpha = opacity
        // A local copy keeps the null check valid even if the callback replaces bitmap meanwhile.
        val image = bitmap
        if (image != null) {
            canvas.content.drawBitmap(image, null, rect, paint)
        } else {
            paint.color = Color.LTGRAY
            canvas.content.drawRect(rect, paint)
        }
        canvas.content.restore()
        // Borders are drawn after restore, so they are not rotated with the picture.
        for (border in borders) {
            border.draw(canvas)
        }
        if (tcNode) {
            val tcPaint = Paint()
            tcPaint.color = tcColor
            tcPaint.style = Paint.Style.STROKE
            tcPaint.strokeWidth = 2f
            canvas.content.drawRect(rect, tcPaint)
            // The diagonal from bottom-left to top-right is drawn only when both tcNode and
            // deletion are set.
            if (deletion) canvas.content.drawLine(rect.left, rect.bottom, rect.right, rect.top, tcPaint)
        }
    }
}

/** The picture bullet of a list line. */
class ZWImageList(left: Float, top: Float, width: Float, height: Float, src: String, resourceAPI: ResourceAPI, imageHandlingAPI: ImageHandlingAPI) : ZWImage(left, top, width, height, src, resourceAPI, imageHandlingAPI)

/** A drawing (shape) of the document, kept with its parsed shape data; drawn as its outline. */
class ZWShape(val context: Context, val picasso: Picasso, left: Float, top: Float, width: Float, height: Float, content: String, val shapeData: String) : ZWBlock(left, top, width, height, content, 0f) {
    /**
     * The content and shapeData are not used here; only the box is stroked with a 2 px dark grey
     * line.
     */
    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        val paint = Paint()
        paint.color = Color.DKGRAY
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        canvas.content.drawRect(left, top, left + width, top + height, paint)
    }
}
