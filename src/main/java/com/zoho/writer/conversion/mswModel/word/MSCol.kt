package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * One column of w:cols.
 */
@Serializable
data class MSCol(
    @XmlElement(false) @XmlSerialName("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msW: String? = null,
    @XmlElement(false) @XmlSerialName("space", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msSpace: String? = null,
)
