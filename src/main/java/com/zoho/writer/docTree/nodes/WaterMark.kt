package com.zoho.writer.docTree.nodes

/**
 * A watermark shown behind a page: its text or image and its look.
 */
data class WaterMark(
    var text: String? = null,
    var src: String? = null,
    var color: String? = null,
    var opacity: Float? = null
)
