/*
 * Maps a DrawingML major or minor theme font element for XML (de)serialization: its latin, ea and
 * cs children, plus a list of font children, all in the "a" namespace.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The latin, ea and cs fields are non-nullable and have no defaults, so each must be supplied
 * whenever an instance is built.
 */
@Serializable
data class MSMajorMinorFont(
    @XmlSerialName("latin","http://schemas.openxmlformats.org/drawingml/2006/main","a")
    var msLatin : MSLatin,
    @XmlSerialName("ea","http://schemas.openxmlformats.org/drawingml/2006/main","a")
    var msEa  : MSEa,
    @XmlSerialName("cs","http://schemas.openxmlformats.org/drawingml/2006/main","a")
    var msCs: MSCs,
    @XmlSerialName("font","http://schemas.openxmlformats.org/drawingml/2006/main","a")
    var msFont : List<MSThemeFont>
)
