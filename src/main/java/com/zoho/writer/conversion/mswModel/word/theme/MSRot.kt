package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A 3D rotation (a:rot).
 */
@Serializable
data class MSRot(
    @XmlSerialName("lat", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var lat: String? = null,
    @XmlSerialName("lon", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var lon: String? = null,
    @XmlSerialName("rev", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var rev: String? = null,
)
