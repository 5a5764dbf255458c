package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Run text (w:t).
 */
@Serializable
@XmlSerialName("t", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MST(
    @XmlValue(true) val value: String = "",
    @XmlElement(false) @XmlSerialName("space", "http://www.w3.org/XML/1998/namespace", "xml") val space: String? = null,
) : MSRunChildNode
