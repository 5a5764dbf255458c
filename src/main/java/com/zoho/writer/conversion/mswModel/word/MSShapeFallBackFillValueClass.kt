/*
 * Wraps a fill-kind string in a serializable inline value class, so it keeps its own type while
 * the companion offers the known fill kinds as ready-made constants.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class MSShapeFallBackFillValueClass(val value: String) {
    /**
     * Any string can still be passed to the constructor, so these constants do not limit which
     * values appear; each holds the exact token, such as gradientRadial.
     */
    companion object {
        val Solid : MSShapeFallBackFillValueClass = MSShapeFallBackFillValueClass("solid")
        val None : MSShapeFallBackFillValueClass = MSShapeFallBackFillValueClass("none")
        val Gradient : MSShapeFallBackFillValueClass = MSShapeFallBackFillValueClass("gradient")
        val GradientRadial : MSShapeFallBackFillValueClass = MSShapeFallBackFillValueClass("gradientRadial")
        val Tile : MSShapeFallBackFillValueClass = MSShapeFallBackFillValueClass("tile")
        val Pattern : MSShapeFallBackFillValueClass = MSShapeFallBackFillValueClass("pattern")
        val Frame : MSShapeFallBackFillValueClass = MSShapeFallBackFillValueClass("frame")
    }
}
