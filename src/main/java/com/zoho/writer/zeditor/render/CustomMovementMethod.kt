/*
 * Keeps ArrowKeyMovementMethod's caret and selection handling and adds span taps. When a finger
 * lifts, the touch point is mapped to a text offset, and the first span there gets the tap.
 */
package com.zoho.writer.zeditor.render

import android.text.Selection
import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.zoho.writer.zeditor.span.ZWClickableSpan

/**
 * Movement method of the mobile view's edit texts: keeps the caret and selection behaviour of an
 * editable text, and hands a tap on a clickable span (link, comment, change, image) to that span.
 */
class CustomMovementMethod : ArrowKeyMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Only ACTION_UP is checked, so a press or drag never fires a span.
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            if (layout != null) {
                // Removes padding and adds scroll to turn view coordinates into layout
                // coordinates.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                val zwSpans = buffer.getSpans(offset, offset, ZWClickableSpan::class.java)
                if (zwSpans.isNotEmpty()) {
                    // There is no return here, so after the span's own handler the default
                    // handling still moves the caret.
                    zwSpans[0].onClick(widget, event, layout.getLineTop(line), layout.getLineBottom(line))
                } else {
                    val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
                    if (spans.isNotEmpty()) {
                        // The caret is placed at the tap first. Returning true then keeps the
                        // default handling from running.
                        Selection.setSelection(buffer, offset)
                        spans[0].onClick(widget)
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private var instance: CustomMovementMethod? = null

        /**
         * Made on the first call and then shared by every later caller.
         */
        fun getInstance(): CustomMovementMethod {
            if (instance == null) {
                instance = CustomMovementMethod()
            }
            return instance!!
        }
    }
}
