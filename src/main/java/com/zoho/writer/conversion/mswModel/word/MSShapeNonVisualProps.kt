package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Non-visual shape properties (wps:cNvSpPr): txBox marks a text box.
 */
@Serializable
data class MSShapeNonVisualProps(
    @XmlElement(false) @XmlSerialName("txBox", "", "") val txBox: MSBoolean? = null,
)
