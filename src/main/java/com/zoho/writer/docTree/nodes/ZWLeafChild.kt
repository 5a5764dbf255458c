package com.zoho.writer.docTree.nodes

/**
 * A leaf that sits directly in a root (section or cell) beside paragraphs and tables.
 */
abstract class ZWLeafChild : AbstractZWRootChild()
