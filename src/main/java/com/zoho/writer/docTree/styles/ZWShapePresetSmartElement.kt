package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * A preset smart element of a shape's geometry: its type and its modifier values.
 */
@Serializable
data class ZWShapePresetSmartElement(var type: String? = null, var modifiers: List<Double>? = null)
