/*
 * Maps four shape capitalization options to uppercase string codes in value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeCap(val value: String) {
    Smallcaps("SMALLCAPS"),
    Allcaps("ALLCAPS"),
    None("NONE"),
    Capitalize("CAPITALIZE");
}
