/*
 * Serializable per-character box holding glyph index, position, dimensions and character text,
 * each nullable and defaulting to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBodyCharacterBox @JvmOverloads constructor(
    var glyphIndex: Int? = null,
    var pos: ZWShapePosition? = null,
    var dim: ZWShapeDimensions? = null,
    var character: String? = null
)
