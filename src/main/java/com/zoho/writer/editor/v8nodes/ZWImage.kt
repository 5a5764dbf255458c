/*
 * Draws an image block on the editor canvas, starting with a placeholder bitmap and switching to
 * the real image once the image handler has it cached. Every draw entry point first calls
 * updateBitmap, which fills the private bitmap and may start a background fetch that emits viewId
 * on the page modifier stream so the page is redrawn. drawInternal then paints onto the background
 * or content layer, chosen by imageType, and applies opacity, rotation, borders and the isTCNode
 * outline. isPlaceHolder is the shared flag that ends cache lookups once a real image is set.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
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
open class ZWImage(override var left: Float, override var top: Float, override var width: Float, override var height: Float,
              open var url:String)
    : ZWBlock(){

    var isTCNode: Boolean = false
    var isDeletion: Boolean = false
    var tcColor: String = ""
    var borders: List<ZWLineBorder> = listOf()
    var rotation: Float = 0.0f
    var rotWidth: Float = 0.0f
    var rotHeight: Float = 0.0f
    var opacity: Int = 255
    var wrapType: String = "inline"
    var rawFormat: String = ""
    override var viewId: String = ""

    @Transient private var bitmap: Bitmap? = null
    /**
     * Evaluated once during initialization, so later assignments to wrapType or tcColor are not
     * reflected in these two values.
     */
    @Transient val imageType = EditorViewManager.getImageType(wrapType)
    @Transient val tcColorInt = ColourUtils.getColorFromString(tcColor, null)
    /**
     * Stays true until a cached image is found, so each draw retries the cache lookup until then.
     */
    @Transient var isPlaceHolder = true

    fun drawImage(canvas: ZWCanvas, tp: ZWTextPaint) {
        val top:Float = top
        val bottom:Float =  bottom
        val rect = RectF(left, top, right, bottom)
        updateBitmap(canvas = canvas)
        drawInternal(canvas, rect, tp)
    }
    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        val h =  if (rotation > 0) {
            rotHeight
        } else {
            height
        }
        // Here top is treated as the bottom edge of the image. With top 500 and height 120, the
        // rect spans 380 to 500. rotHeight is used instead when the image is rotated.
        val rect = RectF(left, top - h, right, top)
        updateBitmap(canvas = canvas)
        drawInternal(canvas, rect, tp)

    }

    /**
     * Only the placeholder is decoded from resources, and only once. While the cache misses, each
     * call launches another fetch. Any exception is logged and the current bitmap is kept.
     */
    private fun updateBitmap(canvas: ZWCanvas) {
        if (isPlaceHolder) {
            if (bitmap == null) {
                bitmap = drawableToBitmap(canvas.resourceAPI.getDrawable(R.drawable.image_placeholder))
            }
            if (isImage(url,rawFormat)) {
                try {
                    val cachedImage = canvas.imageHandlingAPI.getCachedImage(url)
                    if (cachedImage != null) {
                        bitmap = cachedImage
                        isPlaceHolder = false
                    } else {
                        // Load the image in the background, then notify the page so this view gets redrawn
                        CoroutineScope(Job()).launch {
                            // The emit runs only after getImage returns, so the redraw it triggers
                            // follows the fetch.
                            canvas.imageHandlingAPI.getImage(url)
                            val pageModifierStream = canvas.pageViewAPI.pageModifierStream
                            pageModifierStream.emit(viewId)
                        }
                    }
                } catch (e: Exception) {
                    ZWLogger.printLog(e)
                }
            }
        }
    }

    /**
     * Draws at the origin, scaled to width by height and clipped to that area, so the caller must
     * already have translated the background canvas to the cell.
     */
    fun drawTableImage(canvas: ZWCanvas,tp: ZWTextPaint) {
        updateBitmap(canvas = canvas)
        bitmap?.let {
            canvas.background.save()
            canvas.background.clipRect(0f,0f,width,height)
            canvas.background.drawBitmap(bitmap!!,null, Rect(0,0,width.toInt(),height.toInt()),tp)
            canvas.background.restore()
        }
    }

    private fun drawInternal(canvas: ZWCanvas,rect: RectF,tp: ZWTextPaint) {
        bitmap?.let { map ->
            val canvasNew = if (imageType == ImageType.Behind) {
                canvas.background
            } else {
                canvas.content
            }
            canvasNew.save()
            tp.setOpacity(opacity)
            // The image is centred in the rotated bounds. With rotWidth 200, rotHeight 160, width
            // 120 and height 80, the pivot is (100,80) and the image spans (40,40) to (160,120).
            // The translations are undone in reverse order below.
            if (rotation > 0) {
                canvas.translate(left, rect.top)
                val left1 = rotWidth / 2
                val top1: Float = rotHeight / 2
                canvasNew.rotate(rotation, left1, top1)
                val left2: Float = left1 - (width * 0.5F)
                val top2: Float = top1 - (height * 0.5F)
                canvasNew.drawBitmap(map, null, RectF(left2, top2, (left2 + width), (top2 + height)), tp)
                canvasNew.translate(left2, top2)
                // Borders get a canvas copied from the rotated layer, translated to the image's
                // corner, so they rotate with it.
                for (border in borders) {
                    border.draw(canvas.copy(canvasNew), tp)
                }
                canvasNew.translate(-left2, -top2)
                canvas.translate(-left, -rect.top)
            } else {
                canvasNew.drawBitmap(map, null, rect, tp)
                for (border in borders) {
                    // The translate is applied and undone for each border, so every border starts
                    // at the rect's top-left corner.
                    canvas.translate(rect.left, rect.top)
                    border.draw(canvas, tp)
                    canvas.translate(-rect.left, -rect.top)
                }
                // The outline is drawn only in the unrotated branch, with a stroke width of two
                // density units.
                if (isTCNode) {
                    tp.color = tcColorInt
                    tp.style = Paint.Style.STROKE
                    tp.strokeWidth = 2 * tp.density
                    canvasNew.drawRect(rect, tp)
                    if (isDeletion) {
                        // For deletions, a diagonal runs from the top-right corner to the
                        // bottom-left corner.
                        canvasNew.drawLine(rect.right, rect.top, rect.left, rect.bottom, tp)
                    }
                }
            }
            canvasNew.restore()
        }
    }

    companion object {
        /**
         * Returns false for an empty source or for a rawFormat containing any of the three
         * markers. In those cases no cache lookup happens and the placeholder stays.
         */
        fun isImage(imageSRC:String,rawFormat: String): Boolean {
            return !(imageSRC== ""
                    || rawFormat.contains("mminfo")
                    ||rawFormat.contains("sfInfo")
                    ||rawFormat.contains("ffInfo"))

        }
        /**
         * Renders the drawable across an ARGB_8888 bitmap of its intrinsic size.
         */
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            val bitmap: Bitmap = drawable.intrinsicWidth.let {
                drawable.intrinsicHeight.let { it1 ->
                    Bitmap.createBitmap(
                        it,
                        it1, Bitmap.Config.ARGB_8888
                    )
                }
            }.apply {
                val canvas = Canvas(this)
                drawable.setBounds(0, 0, this.width, this.height)
                drawable.draw(canvas)
            }
            return bitmap
        }
    }
}
