/*
 * Holds a shape's rotation, flips, size and position, a second size and position under the chDim
 * and chPos keys, and a transform origin as one serializable value. Every property is nullable and
 * defaults to null, so any key that is left out decodes to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each renamed property is written under its short SerialName key, while rotate keeps its own
 * name.
 */
@Serializable
data class ZWShapeTransformProps(
    var rotate: Int? = null,
    @SerialName("fliph")
    var flipHorizontal: Boolean? = null,
    @SerialName("flipv")
    var flipVertical: Boolean? = null,
    @SerialName("dim")
    var dimension: ZWShapeDimensions? = null,
    @SerialName("pos")
    var position: ZWShapePosition? = null,
    @SerialName("chDim")
    var chDimension: ZWShapeDimensions? = null,
    @SerialName("chPos")
    var chPosition: ZWShapePosition? = null,
    @SerialName("origin")
    var transformOrigin: ZWShapeTransformOrigin? = null,
    @SerialName("rotAngle")
    var rotateAngle: Float? = null
) {
    /**
     * The default sets only the rotation and flip fields, leaving both sizes, both positions and
     * the origin null.
     */
    companion object {
        // A fresh instance each time, with no rotation and no flipping
        val default: ZWShapeTransformProps
            get() = ZWShapeTransformProps(
                rotate = 0,
                flipHorizontal = false,
                flipVertical = false,
                rotateAngle = 0f
            )
    }
}
