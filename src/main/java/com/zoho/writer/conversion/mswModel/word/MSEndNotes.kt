/*
 * Models the WordprocessingML endnotes root element, whose list holds its endnote elements in
 * order for xmlutil serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("endnotes", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSEndNotes(
    val endNotes : List<MSEndNote>
)
