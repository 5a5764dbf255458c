package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWImageFieldStyle

/**
 * An image that is a fillable field (image, signature, initial).
 */
abstract class FieldImage(override val style: ZWImageFieldStyle) : AbsZWRun() {
    override val type: String = "image"
    override var start: Int = 0
    override var end: Int = 0
    override var text: String = "\u0013"
}
