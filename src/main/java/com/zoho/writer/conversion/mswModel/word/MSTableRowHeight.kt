package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A row height in twips and its rule (w:trHeight).
 */
@Serializable
data class MSTableRowHeight(
    @XmlElement(false) @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msVal: String? = null,
    @XmlElement(false) @XmlSerialName("hRule", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msHRule: String? = null,
)
