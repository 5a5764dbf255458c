package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.Range
import com.zoho.writer.ds.DLLNode
import com.zoho.writer.utils.Utils

/**
 * Base leaf node holding the list links, ranges, status and the owning section.
 */
abstract class AbstractZWLeaf(): ZWLeaf {

    override var prev: DLLNode? = null
    override var next: DLLNode? = null
    override var ranges: Array<Range> = emptyArray()
    override var status: String? = null
    override var parentSetToRemove = false
    /**
     * Random id, also the key under which a section's node map stores this node; changing it after
     * assigning a section leaves the old key there.
     */
    override var nodeId: String = "node_" + Utils.getRandomNumberAsString(10)
    override var section: ZWSection? = null
        set(value) {
            // Registers this node in the new section's node map
            value?.nodes?.put(nodeId, this)
            field = value
        }
}
