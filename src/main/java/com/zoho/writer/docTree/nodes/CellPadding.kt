package com.zoho.writer.docTree.nodes

/**
 * The padding of a table cell in pixels.
 */
data class CellPadding(val top: Float, val right: Float, val bottom: Float, val left: Float)
