package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A block, row or cell level content control (w:sdt).
 */
@Serializable
@XmlSerialName("sdt", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSSdt(
    @XmlSerialName("sdtPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msSdtProperty: MSSdtProperty? = null,
    @XmlSerialName("sdtContent", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msSdtContent: MSSdtContent? = null,
) : MSBodyChildNode, MSRunChildNode, MSRowChild, MSTableChild
