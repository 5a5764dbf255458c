/*
 * Models the content of a WordprocessingML content control for xmlutil serialization, keeping
 * paragraph, table and nested control children as polymorphic body nodes, with w:tc cells and w:tr
 * rows in separate lists.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The leading-dot class names resolve against this package, so MSParagraph, MSTable and MSSdt must
 * be declared here.
 */
@Serializable
data class MSSdtContent(
    @XmlPolyChildren(value = [".MSParagraph", ".MSTable", ".MSSdt"])
    val msBodyChildNodes: List<MSBodyChildNode>,

    @XmlSerialName(value = "tc", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msTableCells: List<MSTableCell>,

    @XmlSerialName(value = "tr", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msTableRows: List<MSTableRow>
)
