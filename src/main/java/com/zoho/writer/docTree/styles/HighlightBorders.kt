/*
 * Groups a highlight's four edge borders and its corner radius into one serializable value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HighlightBorders(
    @SerialName("border-top") val borderTop : HighlightBorder,
    @SerialName("border-right") val borderRight : HighlightBorder,
    @SerialName("border-left") val borderLeft : HighlightBorder,
    @SerialName("border-bottom") val borderBottom : HighlightBorder,
    @SerialName("border-radius") val borderRadius : HighlightBorderRadius,
)
