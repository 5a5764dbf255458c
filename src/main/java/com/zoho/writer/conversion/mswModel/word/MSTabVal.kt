package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A tab character inside a run (w:tab).
 */
@Serializable
@XmlSerialName("tab", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSTabVal(
    @XmlElement(false) @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msVal: String? = null,
) : MSRunChildNode
