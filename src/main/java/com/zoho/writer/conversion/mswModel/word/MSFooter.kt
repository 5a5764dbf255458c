/*
 * Models a WordprocessingML footer (w:ftr) for kotlinx.serialization XML mapping, keeping its body
 * children in document order.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only paragraphs, tables and sdt elements are accepted as children; the leading dot resolves each
 * class name within this package.
 */
@Serializable
@XmlSerialName("ftr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSFooter(
    @XmlPolyChildren([".MSParagraph", ".MSTable", ".MSSdt"])
    val msElement: List<MSBodyChildNode>,
)
