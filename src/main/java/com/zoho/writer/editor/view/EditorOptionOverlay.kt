/*
 * Hosts a header/footer option bar and draws one overlay node on top of the page. The bar is
 * inflated once and starts hidden. It becomes visible only when the current node is a
 * HeaderFooterOverLay, which positions it during onDraw; with no node the bar is made invisible.
 * Every touch records its position, so the exit button's callback receives the last touched point.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.graphics.Canvas
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.PageViewAPI

class EditorOptionOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Shared paint passed to every node's onDraw; each node resets and restyles it itself.
     */
    val paint = TextPaint()
    var editorOverlayNode: EditorOverLayNode? = null
    lateinit var hfOption: LinearLayout
    lateinit var pageViewAPI: PageViewAPI
    lateinit var hfOptionContainer: LinearLayout
    lateinit var hfText: TextView
    lateinit var exitButton: TextView
    /**
     * Invoked with the most recent touch position when the exit button is clicked.
     */
    var onClickExit: (Pair<Float, Float>) -> Unit = {}
    var coordinates: Pair<Float,Float> = Pair(0F,0F)
    var scaleFactor = 0f

    init {
        paint.density = resources.displayMetrics.density
        hfOption = LayoutInflater.from(context).inflate(R.layout.hf_option, this, false) as LinearLayout
        hfOptionContainer = hfOption.findViewById(R.id.hf_container)
        hfOption.visibility = GONE
        this.addView(hfOption)
        hfText = hfOption.findViewById(R.id.hf_text)
        exitButton = hfOption.findViewById(R.id.hf_exit)
        exitButton.setOnClickListener {
            onClickExit.invoke(coordinates)
        }
        invalidate()
        scaleFactor = 1f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
         coordinates = Pair(event.x,event.y)
        return super.onTouchEvent(event)
    }

    fun setScroll(x: Int, y: Int) {
        scrollX = x
        scrollY = y
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (editorOverlayNode == null) {
            if(hfOption.visibility != View.INVISIBLE)hfOption.visibility = View.INVISIBLE
            return
        }
        editorOverlayNode?.let {
            canvas.save()
            // Node coordinates are unscaled, so the canvas is scaled here; restore below undoes
            // this for later drawing.
            canvas.scale(scaleFactor,scaleFactor)
            it.onDraw(canvas, paint)
            if (it is HeaderFooterOverLay) it.drawHFOption(this)
            canvas.restore()
        }
    }
}
