/*
 * Serializable shape position: optional left, top and zindex, each null when unset.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapePosition(
        var left: Float? = null,
        var top: Float? = null,
        var zindex: Int? = null
)
