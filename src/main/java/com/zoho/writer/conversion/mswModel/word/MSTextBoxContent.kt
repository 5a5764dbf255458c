/*
 * Holds a text box's body as paragraphs, tables and sdt elements, kept in the order they are read.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren

@Serializable
data class MSTextBoxContent(
    @XmlPolyChildren([".MSParagraph", ".MSTable", ".MSSdt"])
    val children: List<MSBodyChildNode>
)
