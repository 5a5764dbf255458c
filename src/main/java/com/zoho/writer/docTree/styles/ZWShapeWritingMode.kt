/*
 * Lists the text writing modes for a shape, including the default.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeWritingMode( val value : String) {
    Default_Writing_Mode("DEFAULT_WRITING_MODE"),
    Horizontal("HORIZONTAL"),
    Vertical("VERTICAL"),
    Stack("STACK");
}
