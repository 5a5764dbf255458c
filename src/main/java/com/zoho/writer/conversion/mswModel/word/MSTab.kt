package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A tab stop of w:tabs.
 */
@Serializable
@XmlSerialName("tab", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSTab(
    @XmlElement(false) @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msVal: String,
    @XmlElement(false) @XmlSerialName("pos", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msPos: String,
    @XmlElement(false) @XmlSerialName("leader", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLeader: String? = null,
)
