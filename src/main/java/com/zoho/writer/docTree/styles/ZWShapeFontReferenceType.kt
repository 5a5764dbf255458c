/*
 * Names the kinds a shape font reference can take, each with its string code.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeFontReferenceType(val value: String) {
    Major("MAJOR"),
    Minor("MINOR"),
    Embedded("EMBEDDED")
}
