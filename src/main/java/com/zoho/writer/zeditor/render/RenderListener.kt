package com.zoho.writer.zeditor.render

import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.EditText
import com.zoho.writer.zeditor.span.ImgSpan

/** Told by the renderer, its edit texts and its image spans what the mobile view has to act on. */
interface RenderListener {
    /** A document image is not downloaded yet. */
    fun onImageUnavailable(imageSRC: String)

    /** An image picked on the device is not in the cache. */
    fun onLocalImageUnavailable(androidSRC: String)

    fun onImageSpanClick(imgSpan: ImgSpan)

    fun onImageSpanDraw(imgSpan: ImgSpan)

    /** Selects the document range start..end in the views. */
    fun setSelection(start: Int, end: Int)

    /** The text of an edit text changed. */
    fun onTextChanged()

    fun onKeyUp(et: EditText, keyCode: Int, event: KeyEvent)

    fun onTouchEvent(event: MotionEvent)

    /** Renders the whole document again. */
    fun forceRedraw()
}
