/*
 * Node base that adds the ZWNode type to the shared leaf state.
 */
package com.zoho.writer.docTree.nodes

abstract class AbstractZWNode(): AbstractZWLeaf(), ZWNode
