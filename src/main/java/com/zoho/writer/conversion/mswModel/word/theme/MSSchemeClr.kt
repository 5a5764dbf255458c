/*
 * Maps a theme color reference for XML through kotlinx.serialization and xmlutil: a required value
 * named "val" in the DrawingML namespace, plus optional shade, saturation-modulation and tint
 * adjustments, each held as an MSThemeValue.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * msValue has no default, so decoding needs it; each adjustment defaults to null and may be left
 * out.
 */
@Serializable
data class MSSchemeClr(

    @XmlSerialName(
        value = "val",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "A"
    )
    var msValue : String ,

    @XmlSerialName(
        value = "shade",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a"
    )
    var msShade : MSThemeValue? = null,

    @XmlSerialName(
        value = "satMod",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a"
    )
    var msSatMod : MSThemeValue? = null,

    @XmlSerialName(
        value = "tint",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a"
    )
    var msTint : MSThemeValue? = null,
    )
