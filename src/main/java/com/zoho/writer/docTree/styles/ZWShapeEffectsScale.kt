/*
 * Holds two optional Float values, both null by default; y is serialized under the key "angle".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeEffectsScale(var x: Float? = null, @SerialName("angle") var y: Float? = null)
