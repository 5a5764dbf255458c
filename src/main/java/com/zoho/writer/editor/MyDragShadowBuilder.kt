/*
 * Builds the drag shadow for dragged editor content. onProvideShadowMetrics shortens the text with
 * getTrimmedText and picks either an icon glyph in the writer font or the text itself. It lays
 * that out in a StaticLayout and reports the shadow size and touch point. onDrawShadow then draws
 * from the drawText, textPaint, textLayout and isIcon values that call left behind; in the text
 * case it draws nothing while textLayout is still null.
 */
package com.zoho.writer.editor

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zoho.writer.editor.constant.WriterConstants

class MyDragShadowBuilder(val context: Context,val plainText:String) : View.DragShadowBuilder() {

    private val textPaint = TextPaint()
    private var textLayout: StaticLayout? = null
    private var drawText = plainText
    val shadowRectSize = 350
    var isIcon = false
    val iconRectSize = 110

    /**
     * Size 55 is used only for the icon glyphs; the text cases set 50 instead.
     */
    fun setWriterFont() {
        if (Build.VERSION.SDK_INT >= 26) {
            textPaint.typeface = context.resources.getFont(R.font.writer_mobile)
        }
        else{
            textPaint.typeface = ResourcesCompat.getFont(context, R.font.writer_mobile)
        }
        textPaint.textSize = 55F
    }

    /**
     * Cases are checked in order. Text that trims to the IMAGE or TABLE code alone shows that
     * toolbar glyph, and empty trimmed text becomes one space. More than 15 trimmed characters
     * shows the toolbar_alignleft glyph, and anything else is drawn as the trimmed text at size
     * 50. isIcon is reset first so that an earlier call's choice does not carry over.
     */
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val trimmedString = getTrimmedText(drawText)
        isIcon = false
        when {
            trimmedString == WriterConstants.UNICODE.IMAGE.code.toString() -> {
                drawText = context.resources.getString(R.string.toolbar_image)
                setWriterFont()
                isIcon = true
            }
            trimmedString == WriterConstants.UNICODE.TABLE.code.toString() -> {
                drawText = context.resources.getString(R.string.toolbar_table)
                setWriterFont()
                isIcon = true
            }
            trimmedString.equals("") -> {
                drawText = " "
                textPaint.textSize = 50F
            }
            trimmedString.length > 15 -> {
                drawText = context.resources.getString(R.string.toolbar_alignleft)
                isIcon = true
                setWriterFont()
            }
            else -> {
                drawText = trimmedString
                textPaint.textSize = 50F
            }
        }
        val textBounds = Rect()
        textPaint.getTextBounds(drawText, 0, drawText.length, textBounds)
        // Width is the text bounds plus 50, capped at the screen width less 100. On a 1080-pixel
        // screen, bounds 200 wide give 250 and bounds 1000 wide give 980. Height is capped at the
        // screen height less 300.
        val viewWidth: Int = Resources.getSystem().displayMetrics.widthPixels - 100
        val viewHeight: Int = Resources.getSystem().displayMetrics.heightPixels - 300
        val width = if (textBounds.width() > viewWidth) {
            viewWidth
        } else {
            textBounds.width() + 50
        }

        val textLayoutBuilder = StaticLayout.Builder.obtain(drawText, 0, drawText.length, textPaint, width)
        textLayout = textLayoutBuilder.build()
        val widthEnclosingText = textLayout!!.width
        val height = textLayout!!.height
        val heightEnclosingText = if (height > viewHeight) viewHeight else height
        if(isIcon){
            // Icons ignore the laid-out text and use a fixed 350 square, touched at its centre
            // (175, 175).
            outShadowSize.set(shadowRectSize, shadowRectSize)
            outShadowTouchPoint.set(shadowRectSize/2, shadowRectSize/2)
        }
        else {
            outShadowSize.set(widthEnclosingText, heightEnclosingText)
            outShadowTouchPoint.set(widthEnclosingText / 2, heightEnclosingText / 2)
        }
    }

    override fun onDrawShadow(canvas: Canvas) {
        super.onDrawShadow(canvas)
        if(isIcon){
            textPaint.color = context.resources.getColor(R.color.dragicon_color)
            // The round rect sits at the top, centred horizontally: (350 - 110) / 2 = 120, so it
            // spans x 120 to 230 and y 0 to 110. The glyph's x is 175 minus half the text size and
            // its baseline is 55 plus half; at size 55 these are 147.5 and 82.5.
            val iconRect = RectF((shadowRectSize - iconRectSize)/2F, 0F, ((shadowRectSize - iconRectSize)/2F)+iconRectSize, iconRectSize.toFloat())
            val cornerRadius = iconRectSize.toFloat()
            val paint = Paint().apply {
                color = context.resources.getColor(R.color.dragicon_bg_color)
            }
            canvas.drawRoundRect(iconRect , cornerRadius, cornerRadius, paint)
            canvas.apply {
                drawText(drawText,(((shadowRectSize - iconRectSize)/2F)+ iconRectSize / 2 - textPaint.textSize / 2),(  iconRectSize / 2F + textPaint.textSize / 2), textPaint)
            }
        }
        else textLayout?.draw(canvas)
    }
}
