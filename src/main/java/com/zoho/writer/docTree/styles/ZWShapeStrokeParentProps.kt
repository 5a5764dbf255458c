/*
 * Two parent kinds for a stroke, each carrying its upper-case string in value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName

@SerialName("blend")
enum class ZWShapeStrokeParentProps(val value: String) {
    None("NONE"),
    TextBox("TEXTBOX")
}
