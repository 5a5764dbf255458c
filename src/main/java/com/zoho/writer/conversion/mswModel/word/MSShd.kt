package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Shading (w:shd): pattern, pattern colour and fill colour.
 */
@Serializable
data class MSShd(
    @XmlElement(false) @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msVal: String? = null,
    @XmlElement(false) @XmlSerialName("color", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msColor: String? = null,
    @XmlElement(false) @XmlSerialName("fill", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msFill: String? = null,
    @XmlElement(false) @XmlSerialName("themeFill", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msThemeFill: String? = null,
)
