/*
 * Maps each font variant to its string form, such as "small-caps".
 */
package com.zoho.writer.docTree.styles

enum class ZWFontVariant(val value: String) {
    SmallCaps("small-caps"),
    allCaps("all-caps")
}
