/*
 * Lists vertical placement options for a shape, each with an uppercase string value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTransformYPosition( val value : String) {
    Top("TOP"),
    Bottom("BOTTOM"),
    Middle("MIDDLE"),
    CustomY("CUSTOM_Y")
}
