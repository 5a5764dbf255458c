/*
 * Serializable radius and angle pair, both nullable and defaulting to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeEffectsDistance(
    var radius: Float? = null,
    var angle: Float? = null
)
