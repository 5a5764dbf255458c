/*
 * Holds a theme's font scheme for XML mapping through kotlinx.serialization and xmlutil: a scheme
 * name plus one major and one minor font entry, each tagged in the DrawingML main namespace.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSFontScheme (
    @XmlSerialName(value = "name", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "A")
    var name: String,

    @XmlSerialName(value = "majorFont", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msMajorFont: MSMajorMinorFont,

    @XmlSerialName(value = "minorFont", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msMinorFont: MSMajorMinorFont
)
