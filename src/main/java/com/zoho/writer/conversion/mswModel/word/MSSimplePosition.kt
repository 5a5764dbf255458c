/*
 * Models a drawing's simple position as a serializable pair of long coordinates.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * xmlutil maps the class to simplePos and both coordinates to x and y, all in the
 * wordprocessingDrawing namespace with prefix wp.
 */
@Serializable
@XmlSerialName("simplePos", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
data class MSSimplePosition(
    @XmlSerialName("x", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val x: Long,
    @XmlSerialName("y", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val y: Long
)
