/*
 * Names the shape fill rules, each paired with the string code kept in value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeFillRule(val value: String) {
    NoRule("NO_RULE"),
    NonZero("NON_ZERO"),
    EvenOdd("EVEN_ODD")
}
