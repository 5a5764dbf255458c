package com.zoho.writer.zeditor.interfaces

import com.zoho.writer.zeditor.span.ImgSpan

/** Told the new size of an image once its resize overlay is released. */
interface ImageResizeListener {
    fun onResize(span: ImgSpan, width: Int, height: Int)
}
