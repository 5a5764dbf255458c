package com.zoho.writer.zeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zoho.writer.zeditor.utils.DisplayUtils

/**
 * A user's picture clipped to a circle inside a ring of the user's colour. A drawable that is no
 * bitmap is drawn as a plain image view draws it.
 */
class CircularImageView : AppCompatImageView {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintBorder = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var strokeWidth = 0f

    /** The ring's colour; a change redraws the view. */
    var borderColor: Int = Color.WHITE
        set(value) {
            field = value
            paintBorder.color = value
            invalidate()
        }

    constructor(context: Context) : super(context) { setup(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { setup(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { setup(context) }

    private fun setup(context: Context) {
        strokeWidth = DisplayUtils.convertDpToPixel(2f, context)
        paintBorder.strokeWidth = strokeWidth
        paintBorder.color = borderColor
    }

    /** Takes a colour such as "#FF8800"; a text that is no colour leaves the ring as it was. */
    fun setBorderColor(hexColor: String?) {
        try {
            borderColor = Color.parseColor(hexColor)
        } catch (e: Exception) {
        }
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable
        if (drawable !is BitmapDrawable || drawable.bitmap == null || width == 0 || height == 0) {
            super.onDraw(canvas)
            return
        }
        val size = Math.min(width, height)
        val bitmap = Bitmap.createScaledBitmap(drawable.bitmap, size, size, false)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius - strokeWidth, paint)
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2, paintBorder)
    }
}
