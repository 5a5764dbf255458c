package com.zoho.writer.zeditor.span

import android.view.MotionEvent
import android.view.View

/** A span of the rendered document that takes taps, told the tap and the bounds of its line. */
interface ZWClickableSpan {
    fun onClick(textView: View, event: MotionEvent, lineTop: Int, lineBottom: Int)
}
