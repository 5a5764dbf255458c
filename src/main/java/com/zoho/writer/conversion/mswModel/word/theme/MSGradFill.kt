/*
 * Models a gradient fill for xmlutil serialization, with the rotate-with-shape flag kept as raw
 * text, a gradient stop list, and optional linear or path shading.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only lin and path default to null, so either can be absent; rotWithShape and gsLst have no
 * default and must be present.
 */
@Serializable
data class MSGradFill (
    @XmlSerialName(value = "rotWithShape", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "A")
    var msRotWithShape: String,

    @XmlSerialName(value = "gsLst", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msGsLst: MSGsLst,

    @XmlSerialName(value = "lin", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msLin: MSLin? = null,

    @XmlSerialName(value = "path", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msPath: MSPath? = null
)
