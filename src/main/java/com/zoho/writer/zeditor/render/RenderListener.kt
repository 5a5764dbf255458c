package com.zoho.writer.zeditor.render

import com.zoho.writer.zeditor.span.ImgSpan

/** Told by the renderer and its image spans what the mobile view has to act on. */
interface RenderListener {
    /** A document image is not downloaded yet. */
    fun onImageUnavailable(imageSRC: String)

    /** An image picked on the device is not in the cache. */
    fun onLocalImageUnavailable(androidSRC: String)

    fun onImageSpanClick(imgSpan: ImgSpan)

    fun onImageSpanDraw(imgSpan: ImgSpan)
}
