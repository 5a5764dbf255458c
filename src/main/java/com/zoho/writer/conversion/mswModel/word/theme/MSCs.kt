package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Complex script font (a:cs).
 */
@Serializable
data class MSCs(
    @XmlSerialName("typeface", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var msTypeface: String = "",
)
