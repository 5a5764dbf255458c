/*
 * Serializable value holding four optional border sides and an optional corner radius, each
 * defaulting to null.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Defaults let kotlinx.serialization decode input that omits any of these fields, leaving them
 * null.
 */
@Serializable
data class ZWBorders(
    var borderTop: ZWSingleBorderSide? = null,
    var borderBottom: ZWSingleBorderSide? = null,
    var borderLeft: ZWSingleBorderSide? = null,
    var borderRight: ZWSingleBorderSide? = null,
    var borderRadius: ZWBorderRadius? = null,
)
