/*
 * Serializable, mutable holder for optional fill, stroke and effects styles, each null by default.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextProperties @JvmOverloads constructor(@SerialName("fill") var fill : ZWShapeFill? = null, @SerialName("stroke") var stroke : ZWShapeStroke? = null, @SerialName("effects") var effects : ZWShapeEffects? = null)
