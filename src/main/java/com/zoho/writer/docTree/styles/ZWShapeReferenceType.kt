/*
 * Reference kinds, each holding the string that ZWShapeReference's setter stores as referenceType.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeReferenceType(val value: String) {
    Theme("THEME"),
    ThemeIndex("THEMEINDEX"),
    Custom("CUSTOM")
}
