package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * An absolute position tab inside a run (w:ptab).
 */
@Serializable
@XmlSerialName("ptab", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSPTab(
    @XmlElement(false) @XmlSerialName("relativeTo", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msRelativeTo: String? = null,
    @XmlElement(false) @XmlSerialName("alignment", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msAlignment: String? = null,
    @XmlElement(false) @XmlSerialName("leader", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLeader: String? = null,
) : MSRunChildNode
