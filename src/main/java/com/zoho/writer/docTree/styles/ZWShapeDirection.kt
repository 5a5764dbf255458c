package com.zoho.writer.docTree.styles

/**
 * Text direction in a shape's text body.
 */
enum class ZWShapeDirection(val value: String) {
    horizontal("horz"),
    vertical("vert"),
    vertical270("vert270");
}
