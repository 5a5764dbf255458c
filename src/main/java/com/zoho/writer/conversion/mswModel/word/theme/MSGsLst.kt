package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Gradient stops (a:gsLst).
 */
@Serializable
data class MSGsLst(
    @XmlSerialName("gs", "http://schemas.openxmlformats.org/drawingml/2006/main", "a") var msGs: List<MSGs>,
)
