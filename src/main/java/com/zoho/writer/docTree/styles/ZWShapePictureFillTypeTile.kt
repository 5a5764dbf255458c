/*
 * Serializable tile fill settings: optional offsets and scale, each null by default.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapePictureFillTypeTile(
    var offsetX: Float? = null,
    var offsetY: Float? = null,
    var scale: ZWShapeEffectsScale? = null,
)
