/*
 * Lists vertical alignment options, each with an uppercase string value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeValign( val value : String) {
    Middle("MIDDLE"),
    Top("TOP"),
    Bottom("BOTTOM");
}
