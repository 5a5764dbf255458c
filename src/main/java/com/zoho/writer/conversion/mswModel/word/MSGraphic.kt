/*
 * Models a DrawingML graphic that wraps one graphicData element in the "a"-prefixed drawing
 * namespace.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * msGraphicData is required, while msXmlnsA carries the "xmlns:a" value.
 */
@Serializable
data class MSGraphic(@XmlSerialName("graphicData", "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
                     val msGraphicData: MSGraphicData,
                     @SerialName("xmlns:a")
                     val msXmlnsA: String?
)
