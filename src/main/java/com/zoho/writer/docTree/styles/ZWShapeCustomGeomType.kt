/*
 * Custom geometry kinds, each paired with an upper-case string value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeCustomGeomType(val value: String) {

    Unknown_Custon("UNKNOWN_CUSTOM"),
    Pencil ("PENCIL"),
    Sketch ("SKETCH"),
    Highlighter ("HIGHLIGHTER")
}
