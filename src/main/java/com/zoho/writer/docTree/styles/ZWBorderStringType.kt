package com.zoho.writer.docTree.styles

/**
 * The line style of a border, as its CSS name.
 */
enum class ZWBorderStringType(val value: String) {
    solid("solid"),
    dotted("dotted"),
    dashed("dashed"),
    double("double");
}
