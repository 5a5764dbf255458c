/*
 * Draws one image block onto a ZWCanvas, showing a placeholder bitmap until the real image is in
 * the image cache. Each draw call first runs updateBitmap, which swaps in the cached image or
 * starts a background fetch that asks the page to redraw this view by viewId. It then runs
 * drawInternal, which draws the borders, then the image with its opacity and optional rotation on
 * the front or background layer, and a tracked-change outline.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RectF

import com.zoho.writer.editor.EditorViewManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.ImageType
import com.zoho.writer.editor.utils.ColourUtils
import com.zoho.writer.zutils.ZWLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ZWImageList(override var left:Float,override var top:Float,override var width:Float,override var height:Float,
                  var url:String
                  ): ZWBlock() {

    var isTCNode: Boolean = false
    var isDeletion: Boolean = false
    var tcColor: String = ""
    override var viewId: String = ""
    private val borders = arrayListOf<ZWBorder>()
    var rotation = 0f
    var rotWidth = 0f
    var rotHeight = 0f
    var opacity = 255
    var wrapType = "inline"
    /**
     * Computed once from wrapType when the object is built, so later assignments to wrapType do
     * not change the drawing layer.
     */
    @Transient
    val imageType : ImageType = EditorViewManager.getImageType(wrapType)
    /**
     * Also computed once, from tcColor at construction time.
     */
    @Transient
    val tcColorInt = ColourUtils.getColorFromString(tcColor, null)
    fun addBorders(bds: ArrayList<ZWLineBorder>){
        borders.addAll(bds)
    }
    fun drawImage(canvas: ZWCanvas, tp: ZWTextPaint) {
        var rect = RectF(left, top, right, bottom)
        updateBitmap(canvas)
        drawInternal(canvas, rect, tp)
    }
    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        // Here top is treated as the bottom edge, so the rectangle extends height upward from it.
        val rect = RectF(left, top - height, right, top)
        updateBitmap(canvas)
        drawInternal(canvas, rect, tp)
    }

    @Transient
    private var bitmap: Bitmap? = null

    @Transient
    var isPlaceHolder = true

    private fun updateBitmap(canvas: ZWCanvas){
        // Once a real image has been loaded, no further cache lookups or fetches happen.
        if(!isPlaceHolder){ return }
        if (bitmap == null) {
            bitmap = ZWImage.drawableToBitmap(canvas.resourceAPI.getDrawable(R.drawable.image_placeholder))
        }
        try{
            val bitmap = canvas.imageHandlingAPI.getCachedImage(url)
            if(bitmap != null) {
                this.bitmap = bitmap
                isPlaceHolder = false
            } else {
                // Not cached yet: fetch the image, then ask the page to redraw this view
                CoroutineScope(Job()).launch {
                    canvas.imageHandlingAPI.getImage(url)
                    canvas.pageViewAPI.pageModifierStream.emit(viewId)
                }
            }
        }catch (e: Exception){ZWLogger.printLog(e)}
    }

    private fun drawInternal(canvas: ZWCanvas, rect: RectF, tp: ZWTextPaint){
        val bitmap = this.bitmap
        // With no bitmap, nothing is drawn at all, not even the borders.
        if (bitmap != null) {
            val imgCanvas = if(imageType == ImageType.Front) canvas.content else canvas.background

            // Borders are drawn relative to the block's top-left corner on the main canvas, and
            // the translation is undone right after.
            canvas.translate(left, rect.top)
            borders.forEach { it.draw(canvas, tp) }
            canvas.translate(-left, -rect.top)

            imgCanvas.save()
            if (rotation > 0) {
                // Rotate around the centre of the rotated bounds and centre the image in them
                canvas.translate(left, rect.top)
                val xShadow= rotWidth/2
                val yShadow=rotHeight/2
                // For example, with rotWidth 200, rotHeight 100, width 80 and height 60, the image
                // rectangle becomes 60,20 to 140,80, centred at 100,50.
                imgCanvas.rotate(rotation, xShadow , yShadow)

                val alpha = tp.alpha
                if(alpha != opacity)
                    tp.alpha = opacity

                val left= xShadow - width/2
                val top=yShadow-height/2
                val rectRe = RectF(left, top, left + width, top + height)
                imgCanvas.drawBitmap(bitmap, null, rectRe, tp)

                // The shared paint is reset to fully opaque so later drawing with it is
                // unaffected.
                if(tp.alpha != 255)
                    tp.alpha = 255

                // Here this.left is needed because the local left shadows the property.
                canvas.translate(-this.left, -rect.top)
            } else {
                if(tp.alpha != opacity)
                    tp.alpha = opacity
                imgCanvas.drawBitmap(bitmap, null, rect, tp)
                if(tp.alpha != 255)
                    tp.alpha = 255
                // The tracked-change outline is only drawn for unrotated images, with a stroke 2
                // density units wide, and deletions add a diagonal from top-right to bottom-left.
                if (isTCNode) {
                    tp.color = tcColorInt
                    tp.style = Paint.Style.STROKE
                    tp.strokeWidth = 2 * tp.density
                    imgCanvas.drawRect(rect, tp)
                    if (isDeletion) {
                        imgCanvas.drawLine(rect.right, rect.top, rect.left, rect.bottom, tp)
                    }
                }
            }
            imgCanvas.restore()
        }
    }
}
