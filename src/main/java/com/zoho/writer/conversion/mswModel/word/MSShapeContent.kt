/*
 * Serializable content of a shape: a list of body-level child nodes, followed by an optional
 * w:altChunk element.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSShapeContent(
    @XmlPolyChildren([".MSParagraph", ".MSTable", ".MSSdt", ".MSBookmarkStart", ".MSBookmarkEnd"])
    val msShapeContentChildNodes: List<@Polymorphic MSBodyChildNode>,
    @XmlSerialName("altChunk", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msShapeAltChunk: MSShapeAltChunk? = null
)
