/*
 * Models the wp:wrapText element of the WordprocessingML drawing namespace, holding its wrapText
 * value as one string.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "wrapText", prefix = "wp", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")
data class MSWrapText(
    val wrapText: String
)
