/*
 * Models an image position element for kotlinx serialization with xmlutil, pairing its
 * relativeFrom value with optional children: an absolute offset, Word 2010 wp14 percentage offsets
 * for vertical or horizontal placement, or an alignment.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only relativeFrom has no default, so it must be present to decode; each child defaults to null,
 * so a position carrying just an offset or just an alignment still decodes.
 */
@Serializable
data class MSImagePosition(
    @XmlSerialName("relativeFrom", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val relativeFrom: String,
    @XmlSerialName("posOffset", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msPositionOffset: MSPositionOffset? = null,
    @XmlSerialName("pctPosVOffset", namespace = "http://schemas.microsoft.com/office/word/2010/wordprocessingDrawing", prefix = "wp14")
    val msPercentagePositionV: MSPercentagePositionOffset? = null,
    @XmlSerialName("pctPosHOffset", namespace = "http://schemas.microsoft.com/office/word/2010/wordprocessingDrawing", prefix = "wp14")
    val msPercentagePositionH: MSPercentagePositionOffset? = null,
    @XmlSerialName("align", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msAlign: MSAlign? = null
)
