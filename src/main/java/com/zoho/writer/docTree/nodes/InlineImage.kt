/*
 * Inline image data where height is the only mutable field and the crop rectangle may be null.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWCropRect

class InlineImage(
    val index: Int,
    var height: Float,
    val id: String,
    val src: String,
    val cropRect: ZWCropRect?,
)
