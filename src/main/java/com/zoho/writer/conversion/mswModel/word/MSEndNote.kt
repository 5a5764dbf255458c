/*
 * Models one WordprocessingML endnote element for xmlutil serialization, with an optional type, a
 * required id and body children.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only the paragraph and table subclasses are registered as polymorphic children here.
 */
@Serializable
@XmlSerialName("endnote", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSEndNote(
    val type : String?,
    val id : String,
    @XmlPolyChildren(
        [".MSParagraph", ".MSTable"]
    )
    val children : List<MSBodyChildNode>
)
