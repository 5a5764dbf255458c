package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A break inside a run: type null is a line break, else page or column.
 */
@Serializable
@XmlSerialName("br", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSBr(
    @XmlElement(false) @XmlSerialName("type", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val type: String? = null,
    @XmlElement(false) @XmlSerialName("clear", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val clear: String? = null,
) : MSRunChildNode
