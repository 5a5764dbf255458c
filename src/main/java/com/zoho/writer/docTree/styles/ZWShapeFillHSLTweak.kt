/*
 * Groups optional tweak lists for luminance, hue and saturation, each null by default, with the
 * class serialized under the name "hsl".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hsl")
data class ZWShapeFillHSLTweak(var luminance: List<ZWShapePictFillTweak>? = null, var hue: List<ZWShapePictFillTweak>? = null, var saturation: List<ZWShapePictFillTweak>? = null)
