package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * An inserted (tracked) range (w:ins); as a run or row property it holds only its attributes.
 */
@Serializable
@XmlSerialName("ins", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSIns(
    @XmlElement(false) @XmlSerialName("id", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msId: String? = null,
    @XmlElement(false) @XmlSerialName("author", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msAuthor: String? = null,
    @XmlElement(false) @XmlSerialName("date", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msDate: String? = null,
    @XmlSerialName("r", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msRun: List<MSRun>? = null,
) : ParaChild, MSShapeChild
