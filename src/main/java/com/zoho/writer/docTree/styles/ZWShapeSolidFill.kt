/*
 * Serializable solid shape fill, tagged "solid", wrapping an optional color.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("solid")
@Serializable
data class ZWShapeSolidFill(var color: ZWShapeSolidFillColor? = null)
