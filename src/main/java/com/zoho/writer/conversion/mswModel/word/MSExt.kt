package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A transform extent in EMU (a:ext).
 */
@Serializable
data class MSExt(
    @XmlElement(false) @XmlSerialName("cx", "", "") val msCx: String? = null,
    @XmlElement(false) @XmlSerialName("cy", "", "") val msCy: String? = null,
)
