/*
 * Stroke placement options, with UnknownPosition as an explicit entry and each value upper-case.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName

@SerialName("blend")
enum class ZWShapeStrokePosition(val value: String) {
    UnknownPosition("UNKNOWN_POSITION"),
    Center("CENTER"),
    Inside("INSIDE"),
    Outside("OUTSIDE")
}
