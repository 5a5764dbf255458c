/*
 * Serializable model of a shape's pattern fill; every property is optional and defaults to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys "foreground" and "background" hold foregroundShape and fillValue.
 */
@SerialName("pattern")
@Serializable
data class ZWShapePatternFill(
    @SerialName("foreground")
    var foregroundShape: List<ZWShapePatternFillForeground>? = null,
    @SerialName("background")
    var fillValue: ZWShapePatternFillValue? = null,
    var distance: ZWShapePatternFillDistance? = null,
    var preset: String? = null,
    var rotate: Int? = null
)
