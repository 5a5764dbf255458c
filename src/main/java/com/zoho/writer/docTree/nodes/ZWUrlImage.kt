package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWImageStyle

/**
 * An image referred to by URL, with no bytes in the document.
 */
class ZWUrlImage(
    override var start: Int,
    override var end: Int,
    style: ZWImageStyle
) : Image(style) {
    constructor(url: String, height: Double, width: Double) : this(0, 0, getDefaultImageStyle(height, width, url))
}
