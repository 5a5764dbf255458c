package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A transform offset in EMU (a:off).
 */
@Serializable
data class MSOff(
    @XmlElement(false) @XmlSerialName("x", "", "") val msX: String? = null,
    @XmlElement(false) @XmlSerialName("y", "", "") val msY: String? = null,
)
