/*
 * Abstract image run whose type is always "image" and whose text is a single fixed control
 * character, with its image style given at construction.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWImageStyle

abstract class  Image(override val style: ZWImageStyle): AbsZWRun(), CommonImage {
    override val type: String = "image"
    override var text: String = "\u0013"
}
