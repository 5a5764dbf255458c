package com.zoho.writer.docTree.nodes

/**
 * The bytes of an embedded image.
 */
typealias ByteArrayType = ByteArray
