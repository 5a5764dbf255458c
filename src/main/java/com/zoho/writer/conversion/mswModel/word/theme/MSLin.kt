package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Linear gradient (a:lin).
 */
@Serializable
data class MSLin(
    @XmlSerialName("ang", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var ang: String? = null,
    @XmlSerialName("scaled", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var scaled: String? = null,
)
