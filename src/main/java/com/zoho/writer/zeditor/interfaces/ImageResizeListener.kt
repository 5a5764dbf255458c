package com.zoho.writer.zeditor.interfaces

import com.zoho.writer.zeditor.span.ImgSpan

/** Told the size of an image while its resize overlay is dragged, and the new size once released. */
interface ImageResizeListener {
    fun onResize(span: ImgSpan, width: Int, height: Int)

    /** Draws the image at the given size while it is being resized. */
    fun invalidate(span: ImgSpan, width: Int, height: Int)
}
