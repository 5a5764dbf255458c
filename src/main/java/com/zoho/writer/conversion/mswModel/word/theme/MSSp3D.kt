package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * 3D shape properties (a:sp3d).
 */
@Serializable
data class MSSp3D(
    @XmlSerialName("prstMaterial", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var prstMaterial: String? = null,
)
