/*
 * Models a DrawingML solid fill whose color is either a theme scheme color or an sRGB color.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Both colors default to null; nothing here stops both being set or both being absent.
 */
@Serializable
data class MSSolidFill(
    @XmlSerialName(
        value = "schemeClr",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a"
    )
    var msSchemeClr : MSSchemeClr? = null,

    @XmlSerialName(
        value = "srgbClr",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a"
    )
    val srgbClr:MSSrgbClr? = null
    )
