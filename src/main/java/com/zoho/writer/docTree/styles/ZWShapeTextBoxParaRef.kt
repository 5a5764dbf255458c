/*
 * Enum of three kinds, each carrying the uppercase string exposed through value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTextBoxParaRef(val value: String) {
    Major("MAJOR"),
    Minor("MINOR"),
    Embedded("EMBEDDED")
}
