/*
 * Maps the square text-wrap setting of a WordprocessingML drawing to a Kotlin data class that
 * xmlutil reads and writes. The wrap side is required, while the four edge distances and the
 * effect extent are optional and stay null when the XML leaves them out.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The wp prefix is used for writing, but reading matches on the namespace URI, so input with
 * another prefix for that URI still maps here.
 */
@XmlSerialName(
    prefix = "wp",
    namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
    value = "wrapSquare"
)
/**
 * wrapText has no default, so decoding fails when it is missing.
 */
@Serializable
data class MSWrapSquare(
    @XmlSerialName(
        prefix = "wp",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        value = "wrapText"
    )
    val wrapText: MSShapeWrapTextValueClass,
    @XmlSerialName(
        prefix = "wp",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        value = "distT"
    )
    val msDistT : MSDistanceTop?=null,
    @XmlSerialName(
        prefix = "wp",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        value = "distB"
    )
    val msDistB : MSDistanceBottom?=null,
    @XmlSerialName(
        prefix = "wp",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        value = "distR"
    )
    val msDistR: MSDistanceRight?=null,
    @XmlSerialName(
        prefix = "wp",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        value = "distL"
    )
    val msDistL: MSDistanceLeft?=null,
    @XmlSerialName(
        prefix = "wp",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        value = "effectExtent"
    )
    val msEffectExtent: MSEffectExtent?=null,
)
