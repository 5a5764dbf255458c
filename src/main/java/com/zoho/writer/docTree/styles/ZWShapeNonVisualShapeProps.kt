/*
 * Holds a shape's non-visual properties for kotlinx serialization under short keys; only the
 * drawing props are required, and the others default to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("nvOProps")
@Serializable
data class ZWShapeNonVisualShapeProps(
    @SerialName("nvDProps")
    var nonVisualDrawingProps: ZWNonVisualDrawingProps,
    @SerialName("nvODProps")
    var nonVisualShapeDrawingProps: ZWNonVisualShapeDrawingProps? = null,
    @SerialName("nvProps")
    var nonVisualProps: ZWNonVisualProps? = null
)
{
    companion object{
        /**
         * Each read of this getter builds a new instance from the drawing props' default rather
         * than sharing one.
         */
        val default: ZWShapeNonVisualShapeProps
            get() = ZWShapeNonVisualShapeProps(ZWNonVisualDrawingProps.getDefault())
    }
}
