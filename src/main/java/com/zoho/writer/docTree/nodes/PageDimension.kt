/*
 * Pairs a float width and height as a value type; unlike Margin, it is not marked serializable.
 */
package com.zoho.writer.docTree.nodes

data class PageDimension(val width: Float, val height: Float)
