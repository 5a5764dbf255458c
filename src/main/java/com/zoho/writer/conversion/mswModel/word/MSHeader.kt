/*
 * Maps a w:hdr header part to its ordered body children, which are decoded polymorphically.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(
    namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
    prefix = "w",
    value = "hdr"
)
/**
 * Leading-dot names resolve within this package, mapping paragraph, table and sdt child elements
 * to their subtypes in document order.
 */
data class MSHeader(
    @XmlPolyChildren(
        [".MSParagraph",".MSTable",".MSSdt"]
    )
    val msElement: List<@Polymorphic MSBodyChildNode>
)
