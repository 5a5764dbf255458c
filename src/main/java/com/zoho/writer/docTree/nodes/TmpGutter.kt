/*
 * Gutter width with its side, defaulting to zero on the left.
 */
package com.zoho.writer.docTree.nodes

class TmpGutter(val value: Float =0.0f, val position: String = "left") {
}
