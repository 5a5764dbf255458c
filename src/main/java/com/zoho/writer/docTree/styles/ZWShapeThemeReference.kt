/*
 * Holds optional theme references for a shape's fill, stroke and font, plus a background-fill
 * flag, serialized under short keys.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key missing from the input leaves that field null
 * instead of failing deserialization.
 */
@Serializable
@SerialName("themeRef")
data class ZWShapeThemeReference (
    @SerialName("fillRef") var fillReference : ZWShapeReference? = null,
    @SerialName("strokeRef") var strokeReference : ZWShapeReference? = null,
    @SerialName("fontRef") var fontReference : ZWShapeFontReference? = null,
    @SerialName("useBGFill") var isBackGroundFillEnabled : Boolean? = null
)
