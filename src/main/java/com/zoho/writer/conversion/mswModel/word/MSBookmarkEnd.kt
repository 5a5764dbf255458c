/*
 * Maps the w:bookmarkEnd marker; because it implements both ParaChild and MSBodyChildNode, it can
 * appear inside a paragraph or directly in the body.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * By default xmlutil writes the String id as a w:id attribute, which in OOXML pairs this end with
 * its bookmark start.
 */
@Serializable
@XmlSerialName(value = "bookmarkEnd", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
data class MSBookmarkEnd(
    @XmlSerialName(value = "id", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msId : String
) : ParaChild,MSBodyChildNode
