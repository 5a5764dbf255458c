/*
 * A leaf under a root: addDTChild sets its parent, and nodeType returns type.
 */
package com.zoho.writer.docTree.nodes

interface ZWRootChild : ZWLeaf {

    override var parent: ZWNode?
    val nodeType : String get() = type
}
