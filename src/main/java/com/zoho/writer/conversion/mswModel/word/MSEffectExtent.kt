/*
 * Holds the four edge values of a wordprocessing drawing effect extent, reading the XML names b,
 * t, l and r into padding fields.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The four fields are non-null Long values with no defaults, so each must be present when
 * decoding, and the values are not limited to the Int range.
 */
@Serializable
data class MSEffectExtent(
    @XmlSerialName("b", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val paddingBottom: Long,
    @XmlSerialName("t", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val paddingTop: Long,
    @XmlSerialName("l", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val paddingLeft: Long,
    @XmlSerialName("r", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val paddingRight: Long
)
