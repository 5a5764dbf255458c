/*
 * Serializable model of a w:altChunk element: the r:id relationship reference as a string
 * attribute, plus an optional w:altChunkPr child.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSShapeAltChunk(
    @XmlSerialName("id", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships", prefix = "r" )
    var relationId: String? = null,
    @XmlSerialName("altChunkPr", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var msAlternateChunkProps: MSAlternateChunkProps? = null
)
