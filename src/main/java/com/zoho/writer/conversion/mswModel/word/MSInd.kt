package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Paragraph indentation in twips (w:ind).
 */
@Serializable
data class MSInd(
    @XmlElement(false) @XmlSerialName("left", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLeft: String? = null,
    @XmlElement(false) @XmlSerialName("right", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msRight: String? = null,
    @XmlElement(false) @XmlSerialName("start", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msStart: String? = null,
    @XmlElement(false) @XmlSerialName("end", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msEnd: String? = null,
    @XmlElement(false) @XmlSerialName("hanging", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msHanging: String? = null,
    @XmlElement(false) @XmlSerialName("firstLine", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msFirstLine: String? = null,
)
