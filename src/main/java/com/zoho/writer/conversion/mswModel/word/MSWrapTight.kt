/*
 * Models tight text wrapping for a drawing: a wrapText string, optional left and right distances
 * and a required wrap polygon, with serial names in the wp drawing namespace.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSWrapTight(
    @XmlSerialName(value = "wrapText", prefix = "wp", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")
    val wrapText: String,
    @XmlSerialName(value = "distL", prefix = "wp", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")
    val msDistL: MSDistanceLeft? = null,
    @XmlSerialName(value = "distR", prefix = "wp", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing")
    val msDistR: MSDistanceRight? = null,
    val msWrapPolygon: MSWrapPolygon
)
