/*
 * Holds the w:start and w:fmt attributes of a WordprocessingML element as unparsed strings, either
 * of which may be null.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSPgNumType(
    @XmlSerialName("start", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msStart: String?,
    @XmlSerialName("fmt", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val format: String?
)
