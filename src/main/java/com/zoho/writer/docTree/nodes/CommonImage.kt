package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWImageStyle

/**
 * An image of the document: its style (src, size) for the exporters.
 */
interface CommonImage {
    val style: ZWImageStyle
}
