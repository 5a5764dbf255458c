/*
 * Binds a DrawingML theme's elements container to its colour, font and format scheme children
 * using kotlinx.serialization and xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * No property has a default value, so decoding needs all three scheme children to be present.
 */
@Serializable
data class MSThemeElements(
    @XmlSerialName("clrScheme", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msClrScheme: MSClrScheme,
    @XmlSerialName("fontScheme", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msFontScheme: MSFontScheme,
    @XmlSerialName("fmtScheme", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msFmtScheme: MSFmtScheme,
)
