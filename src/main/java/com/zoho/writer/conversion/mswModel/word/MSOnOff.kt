package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * An on/off flag.
 */
@Serializable
data class MSOnOff(
    @XmlElement(false) @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msVal: String? = null,
)
