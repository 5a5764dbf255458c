/*
 * Enumerates portion types, each paired with its serialized uppercase string.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeTextBodyPortionType(val value: String) {
    Field("FIELD"),
    Linebreak("LINEBREAK")
}
