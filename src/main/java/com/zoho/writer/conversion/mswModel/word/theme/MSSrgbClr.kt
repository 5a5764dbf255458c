/*
 * Maps a DrawingML sRGB color element through xmlutil serialization, with the color value as an
 * attribute and an optional alpha child element.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The color value has no default, so it must be present; the alpha stays null when the element is
 * absent.
 */
@Serializable
data class MSSrgbClr(
    @XmlSerialName(value = "val", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "A")
    var msValue: String,
    @XmlSerialName(value = "alpha", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msAlpha: MSThemeValue? = null
)
