/*
 * Maps each footer kind to the number kept in a footer style's hftype.
 */
package com.zoho.writer.docTree.styles

enum class ZWFooterType(val value: Int) {
    Default(3),
    even(2),
    first(5),;
}
