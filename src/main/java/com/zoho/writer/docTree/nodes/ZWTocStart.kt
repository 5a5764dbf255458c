/*
 * Leaf node over a mutable start-to-end range that also implements ZWStackElement; its type is
 * always "toc".
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWStackElement
import com.zoho.writer.docTree.styles.ZWTocStartStyle

class ZWTocStart(
    override var start: Int,
    override var end: Int,
    override var style: ZWTocStartStyle
): ZWLeafChild(),  ZWStackElement {
    override val type = "toc"
}
