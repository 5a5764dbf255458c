package com.zoho.writer.editor.api

import com.zoho.writer.editor.view.ImgSpan

/** Told when an image span of the document has been drawn. */
interface RenderListener {
    fun onImageSpanDraw(imgSpan: ImgSpan)
}
