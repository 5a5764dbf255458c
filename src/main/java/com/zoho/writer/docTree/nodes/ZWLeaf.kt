/*
 * Defines a leaf of the document tree that is also a doubly linked list node. Its start and end
 * are offsets within its parent, so absolute positions add the parent's index. updateIndex shifts
 * both bounds together.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.KUtil
import com.zoho.writer.docTree.Range
import com.zoho.writer.docTree.styles.ZWStyle
import com.zoho.writer.ds.DLLNode

interface ZWLeaf: DLLNode {
    var parent: ZWNode?

    var status: String?

    var nodeId: String

    val type: String

    var ranges: Array<Range>
    var end : Int

    val style: ZWStyle

    fun isParentSetToRemove(): Boolean = parentSetToRemove

    var start: Int

    var section: ZWSection?

    var parentSetToRemove: Boolean

    open val id
        get() = nodeId

    open val parentNode
        get() = parent

    open var rangesInternal: Array<Range>
        get() = ranges
        set(ranges) {
            this.ranges = ranges
        }

    open val formats
        get() = style

    /**
     * With a parent at index 10, start 3 and end 7, index is 13 and endIndex is 16, so end is
     * exclusive. contentJs then reads from 13 up to 17. Without a parent, start and end are used
     * as they are.
     */
    open val index: Int
        get() = parent?.let { parent!!.index + start } ?: start

    open val endIndex
        get() = parent?.let { it.index + end - 1 } ?: end - 1

    open val indexAtParent
        get() = parent?.children?.indexOf(this) ?: -1

    val contentJs
        get() = KUtil.getNodeContent(this.index, this.endIndex + 1)

    open var statusInternal
        get() = status
        set(status) {
            this.status = status
        }

    fun updateIndex(delta: Int) {
        this.start += delta
        this.end += delta
    }

    val nextSibling
        get() = this.next as ZWLeaf?

    val previousSibling
        get() = this.prev as ZWLeaf?
}
