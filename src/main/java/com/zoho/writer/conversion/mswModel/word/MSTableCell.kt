/*
 * Maps a WordprocessingML table cell (w:tc) to and from XML, with optional cell properties and an
 * ordered list of paragraph, table or structured-document-tag children.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Implementing both child interfaces lets a cell sit in a table row or in structured-document-tag
 * content; tcPr defaults to null when absent.
 */
@Serializable
@XmlSerialName("tc", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSTableCell(
    @XmlSerialName("tcPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableCellProperty: MSTableCellProperty? = null,
    @XmlPolyChildren([".MSParagraph", ".MSTable", ".MSSdt"])
    val msBodyChildNodes: List<MSBodyChildNode>
) : MSSdtContentChild, MSRowChild
