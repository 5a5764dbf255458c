/*
 * Stroke dash styles, each mapped to an upper-case string in value; code matching strings must use
 * those exactly, e.g. DashDot is "DASHDOT".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName

@SerialName("type")
enum class ZWShapeStrokeType(val value: String) {
    Solid("SOLID"),
    Dash("DASH"),
    RoundDot("ROUND_DOT"),
    SquareDot("SQUARE_DOT"),
    LongDash("LONG_DASH"),
    DashDot("DASHDOT"),
    LongDashDot("LONG_DASH_DOT"),
    LongDashDotDot("LONG_DASH_DOT_DOT"),
    Dashpattern("DASH_PATTERN")
}
