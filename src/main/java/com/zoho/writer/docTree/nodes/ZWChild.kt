/*
 * Base for child nodes: assigning a parent also copies its section, or clears it.
 */
package com.zoho.writer.docTree.nodes

abstract class ZWChild : AbstractZWRootChild(), ZWNode {

    override var parent: ZWNode? = null
        get() = field
        set(mp) {
            section = mp?.section
            field = mp
        }

}
