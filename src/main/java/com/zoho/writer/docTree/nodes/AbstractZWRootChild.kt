/*
 * Root child whose section follows its parent: assigning a parent copies the parent's section,
 * which registers this node in that section's node map, or sets the section to null when the
 * parent is null.
 */
package com.zoho.writer.docTree.nodes

abstract class AbstractZWRootChild(): AbstractZWLeaf(), ZWRootChild {
    override var parent: ZWNode? = null
        set(value) {
            section = value?.section
            field = value
        }
}
