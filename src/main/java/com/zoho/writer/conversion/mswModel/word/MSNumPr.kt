package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A paragraph's list reference (w:numPr).
 */
@Serializable
data class MSNumPr(
    @XmlSerialName("ilvl", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val ilvl: MSValue? = null,
    @XmlSerialName("numId", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val numId: MSValue? = null,
)
