/*
 * Immutable width and height pair, both zero by default.
 */
package com.zoho.writer.docTree.nodes

class Dimension(val width: Float = 0f, val height: Float = 0f) {
    companion object {
        /**
         * One shared zero-sized instance, so no new empty object is made each time.
         */
        val emptyDimension = Dimension()
    }
}
