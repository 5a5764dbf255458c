/*
 * Vertical anchor choices, each carrying its lowercase string value.
 */
package com.zoho.writer.conversion.mswModel.word

enum class MSFallBackShapeVerticalAnchor(val value: String) {
    Margin("margin"),
    Page("page"),
    Text("text"),
    Line("line")
}
