/*
 * A run covering start to end whose type tag is "hr". It gets a fresh ZWLineBreakStyle unless one
 * is passed.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWLineBreakStyle

class ZWLineBreak(override var start: Int, override var end: Int, override var style : ZWLineBreakStyle =
    ZWLineBreakStyle()): AbsZWRun() {
        override val type: String = "hr"
}
