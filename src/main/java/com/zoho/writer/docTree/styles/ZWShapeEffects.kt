/*
 * Serializable holder for a shape's optional reflection, single shadow and shadow list, all
 * defaulting to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("effects")
@Serializable
data class ZWShapeEffects(
    var reflection: ZWShapeEffectReflection? = null,
    var shadow: ZWShapeEffectShadow? = null,
    var shadows: List<ZWShapeEffectShadow>? = null,
)
