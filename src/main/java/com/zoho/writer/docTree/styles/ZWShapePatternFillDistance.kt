/*
 * Serializable optional left and top float offsets; @JvmOverloads lets Java callers omit trailing
 * ones.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("distance")
@Serializable
data class ZWShapePatternFillDistance @JvmOverloads constructor(
    var left: Float? = null,
    var top: Float? = null
)
