/*
 * Holds horizontal anchor values for fallback shapes.
 */
package com.zoho.writer.conversion.mswModel.word

enum class MSFallBackShapeHorizontalAnchor(val value: String) {
    Margin("margin"),
    Page("page"),
    Text("text"),
    Char("char")
}
