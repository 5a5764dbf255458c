/*
 * Maps the wp:distL drawing element to an optional Long for XML serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * msDistL defaults to null, so decoding succeeds when no value is present.
 */
@Serializable
@XmlSerialName("distL", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
data class MSDistanceLeft(val msDistL: Long? = null ) {
}
