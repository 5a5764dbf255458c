package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Properties of a content control (w:sdtPr).
 */
@Serializable
data class MSSdtProperty(
    @XmlSerialName("alias", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msAlias: MSValue? = null,
    @XmlSerialName("tag", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msTag: MSValue? = null,
    @XmlSerialName("id", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msId: MSValue? = null,
)
