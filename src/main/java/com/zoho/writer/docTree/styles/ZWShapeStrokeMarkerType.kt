/*
 * Lists stroke end marker kinds, each paired with an upper-case string held in value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName

@SerialName("blend")
enum class ZWShapeStrokeMarkerType(val value: String) {
    None("NONE"),
    Open("OPEN"),
    Block("BLOCK"),
    Classic("CLASSIC"),
    Diamond("DIAMOND"),
    Oval("OVAL")
}
