package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * One line style of the theme (a:ln).
 */
@Serializable
data class Ln(
    @XmlSerialName("w", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var w: String? = null,
    @XmlSerialName("cap", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var cap: String? = null,
    @XmlSerialName("cmpd", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var cmpd: String? = null,
    @XmlSerialName("algn", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var algn: String? = null,
)
