package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWShapeStyle

/**
 * Contract for an object that carries optional image bytes and a shape style.
 */
interface ZWShapeImage  {
    var byte: ByteArray?
    var style: ZWShapeStyle?
}
