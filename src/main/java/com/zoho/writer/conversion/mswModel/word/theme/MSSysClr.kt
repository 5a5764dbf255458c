package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A system colour (a:sysClr).
 */
@Serializable
data class MSSysClr(
    @XmlSerialName("val", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var msVal: String? = null,
    @XmlSerialName("lastClr", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var lastClr: String? = null,
)
