/*
 * Serializable per-corner border radii; any corner not given when constructed or decoded defaults
 * to 0.0.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWBorderRadius (
    var topRight: Double = 0.0,
    var topLeft: Double = 0.0,
    var bottomLeft: Double = 0.0,
    var bottomRight: Double =0.0
)
