/*
 * Lists shape fill kinds with their string codes; Group's code is GRP, not GROUP.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeFillType(val value: String) {
    None("NONE"),
    Solid("SOLID"),
    Gradient("GRADIENT"),
    Pict("PICT"),
    Group("GRP"),
    Pattern("PATTERN"),
    TextBox("TEXTBOX")
}
