/*
 * Holds optional red, green and blue lists of picture-fill tweaks, serializable with
 * kotlinx.serialization, each defaulting to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeFillRGBTweak @JvmOverloads constructor(
    var red: List<ZWShapePictFillTweak>? = null,
    var green: List<ZWShapePictFillTweak>? = null,
    var blue: List<ZWShapePictFillTweak>? = null
)
