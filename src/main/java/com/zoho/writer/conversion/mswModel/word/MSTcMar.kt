package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Cell margins of one cell (w:tcMar).
 */
@Serializable
data class MSTcMar(
    @XmlSerialName("top", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val top: MSNumVal? = null,
    @XmlSerialName("start", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val start: MSNumVal? = null,
    @XmlSerialName("end", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val end: MSNumVal? = null,
    @XmlSerialName("left", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val left: MSNumVal? = null,
    @XmlSerialName("right", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val right: MSNumVal? = null,
    @XmlSerialName("bottom", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val bottom: MSNumVal? = null,
)
