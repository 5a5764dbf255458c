/*
 * Holds a shape transform's origin as serializable data, with x and y positions written under
 * "xPos" and "yPos" plus optional custom coordinates.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("origin") data class ZWShapeTransformOrigin(
    @SerialName("xPos") var xPosition: String? = null,
    var customX:Float? = null,
    @SerialName("yPos") var yPosition: String? = null,
    var customY:Float? = null,

    ){
    /**
     * Keeps only the argument's value string and leaves customX unchanged; the Y setter below
     * works the same way.
     */
    fun setZWShapeTransformXPosition(zwShapeTransformXPosition: ZWShapeTransformXPosition) {
        xPosition = zwShapeTransformXPosition.value
    }
    fun setZWShapeTransformYPosition(zwShapeTransformYPosition: ZWShapeTransformYPosition) {
        yPosition = zwShapeTransformYPosition.value
    }


}
