/*
 * Serializable model of the wp:wrapPolygon element, holding an optional start point and the lineTo
 * points after it, each read as MSSimplePosition.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("wrapPolygon", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
data class MSWrapPolygon(
    @XmlSerialName("start", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val start: MSSimplePosition?=null,
    @XmlSerialName("lineTo", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val lineTo: List<MSSimplePosition>
)
