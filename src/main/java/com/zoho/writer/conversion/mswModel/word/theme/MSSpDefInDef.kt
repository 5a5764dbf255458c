package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A shape or line default of the theme (a:spDef, a:lnDef).
 */
@Serializable
data class MSSpDefInDef(
    @XmlSerialName("spPr", "http://schemas.openxmlformats.org/drawingml/2006/main", "a") var msSpPr: MSSpPr? = null,
)
