package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A measure with its unit type (w:tblW, w:tcW, w:tblInd, cell margins).
 */
@Serializable
data class MSNumVal(
    @XmlElement(false) @XmlSerialName("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msW: String? = null,
    @XmlElement(false) @XmlSerialName("type", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msType: String? = null,
)
