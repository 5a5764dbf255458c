package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A drawing's extent in EMU (wp:extent).
 */
@Serializable
data class MSExtent(
    @XmlElement(false) @XmlSerialName("cx", "", "") val msWid: String = "0",
    @XmlElement(false) @XmlSerialName("cy", "", "") val msHt: String = "0",
)
