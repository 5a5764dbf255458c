/*
 * Mutable border widths and paddings for each side, all defaulting to zero; note that paddingRight
 * comes before paddingLeft when arguments are passed by position.
 */
package com.zoho.writer.docTree.nodes

data class BorderProperties(
    var borderTop: Float = 0f,
    var borderBottom: Float = 0f,
    var borderLeft: Float = 0f,
    var borderRight: Float = 0f,
    var paddingTop: Float = 0f,
    var paddingBottom: Float = 0f,
    var paddingRight: Float = 0f,
    var paddingLeft: Float = 0f
)
