package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A w:num: a list instance pointing at an abstract numbering, with its overrides.
 */
@Serializable
@XmlSerialName("num", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSNum(
    @XmlElement(false) @XmlSerialName("numId", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msNumID: String? = null,
    @XmlSerialName("abstractNumId", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msAbstractNumID: MSValue,
    @XmlSerialName("lvlOverride", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLvlOverrides: List<MSLvlOverride>? = null,
)
