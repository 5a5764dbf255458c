package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Page size in twips and orientation (w:pgSz).
 */
@Serializable
data class MSPgSz(
    @XmlElement(false) @XmlSerialName("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msW: String? = null,
    @XmlElement(false) @XmlSerialName("h", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msH: String? = null,
    @XmlElement(false) @XmlSerialName("orient", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msOrient: String? = null,
)
