/*
 * Maps the WordprocessingML numStart element and its integer w:val attribute to and from XML
 * through kotlinx serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Decoding fails when val is absent, because msVal is a non-null Int with no default.
 */
@Serializable
@XmlSerialName("numStart", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSNumStart(
    @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msVal: Int
)
