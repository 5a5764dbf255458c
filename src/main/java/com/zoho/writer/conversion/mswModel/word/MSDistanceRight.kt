/*
 * Maps an optional Long, null by default, to and from the wp-prefixed distR element of the
 * wordprocessingDrawing namespace using xmlutil serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("distR", prefix = "wp", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")
data class MSDistanceRight(
    val msDistR: Long? = null
)
