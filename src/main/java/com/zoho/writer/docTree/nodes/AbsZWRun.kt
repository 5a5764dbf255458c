package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.KUtil

/**
 * Base of the inline runs of a paragraph: its text (one character for an object) and the format
 * computed at its position once it sits in its paragraph.
 */
abstract class AbsZWRun : AbstractZWLeaf(), ZWRun {
    override var parent: ZWNode? = null
        set(value) {
            section = value?.section
            field = value
        }

    open var text: String = ""

    var computedFormat: Any? = null

    fun updateComputedFormatInternal() {
        computedFormat = KUtil.getKtComputedFormatAt(this.index, this.type, null, this, "updating creation")
    }
}
