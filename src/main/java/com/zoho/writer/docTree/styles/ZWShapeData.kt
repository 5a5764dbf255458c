/*
 * Holds a shape's data for kotlinx serialization under the name shapeData, with several fields
 * written under shorter keys. Transform and non-visual properties are required, while the other
 * fields may be null. The companion builds a default instance, and the type string can be reset
 * from a ZWShapeType.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because type carries EncodeDefault, its key is written even while it still holds its default
 * value.
 */
@Serializable
@SerialName("shapeData")
data class ZWShapeData(
    var containerDim: ZWShapeContainerDim? = null,
    @SerialName("btransform")
    var transformProperties: ZWShapeTransformProps,
    @SerialName("nvOProps")
    var nonVisualShapeProps: ZWShapeNonVisualShapeProps,
    @SerialName("props")
    var properties: ZWShapeProps? = null,
    @SerialName("themeRef")
    var themeReference: ZWShapeThemeReference? = null,
    var textBody: ZWShapeTextBody? = null,
    @EncodeDefault
    var type: String = "SHAPE"
) {

    companion object {
        /**
         * Only the first three parameters and type are set; properties, theme reference and text
         * body stay null.
         */
        fun getDefault(): ZWShapeData {
            return ZWShapeData(
                ZWShapeContainerDim.getDefault(),
                ZWShapeTransformProps.default,
                ZWShapeNonVisualShapeProps.default,
                type = ZWShapeType.Shape.value
            );
        }
    }
    /**
     * Stores the enum's value string, because type is kept as a plain String field.
     */
    fun setZWShapeType(zwShapeType: ZWShapeType) {
        this.type = zwShapeType.value
    }
}
