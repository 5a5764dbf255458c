package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Page margins in twips (w:pgMar).
 */
@Serializable
data class MSPgMar(
    @XmlElement(false) @XmlSerialName("top", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msTop: String? = null,
    @XmlElement(false) @XmlSerialName("right", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msRight: String? = null,
    @XmlElement(false) @XmlSerialName("bottom", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msBottom: String? = null,
    @XmlElement(false) @XmlSerialName("left", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLeft: String? = null,
    @XmlElement(false) @XmlSerialName("header", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msHeader: String? = null,
    @XmlElement(false) @XmlSerialName("footer", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msFooter: String? = null,
    @XmlElement(false) @XmlSerialName("gutter", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msGutter: String? = null,
)
