/*
 * Lists the wrap options for a shape: none or rect.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeWrap( val value : String) {
    None("NONE"),
    Rect("RECT");
}
