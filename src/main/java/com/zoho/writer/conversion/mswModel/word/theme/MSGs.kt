package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * One gradient stop (a:gs).
 */
@Serializable
data class MSGs(
    @XmlSerialName("pos", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var pos: String? = null,
)
