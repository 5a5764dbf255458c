package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Shape properties of a theme default (a:spPr).
 */
@Serializable
data class MSSpPr(
    @XmlSerialName("bwMode", "http://schemas.openxmlformats.org/drawingml/2006/main", "A") var bwMode: String? = null,
)
