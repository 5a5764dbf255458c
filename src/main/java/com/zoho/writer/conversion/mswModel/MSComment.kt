/*
 * Maps a WordprocessingML comment element and its w-prefixed attributes to a data class that
 * xmlutil reads and writes. The body children are decoded polymorphically into paragraph, table or
 * structured-document-tag nodes.
 */
package com.zoho.writer.conversion.mswModel

import com.zoho.writer.conversion.mswModel.word.MSBodyChildNode
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The four attribute strings have no defaults, so decoding fails when any is missing. nodes falls
 * back to null when the comment has no body content.
 */
@Serializable
@XmlSerialName("comment", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "")
data class MSComment(
        @XmlPolyChildren(
                [".MSParagraph", ".MSTable", ".MSSdt"]
        )
        val nodes: List<MSBodyChildNode?>? = null,
        @XmlSerialName("initials", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val initials: String,
        @XmlSerialName("author", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val author: String,
        @XmlSerialName("date", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val date: String,
        @XmlSerialName("id", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val id: String
)
