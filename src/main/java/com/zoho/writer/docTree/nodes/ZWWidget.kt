package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWWidgetStyle

/**
 * An embedded widget, shown as a floating object.
 */
class ZWWidget(override var style: ZWWidgetStyle) : AbsZWRun() {
    override val type: String = "image"
    override var start: Int = 0
    override var end: Int = 0
    override var text: String = "\u0013"
}
