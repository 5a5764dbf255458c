/*
 * Maps the markup-compatibility Fallback element to a serializable type whose only content is a
 * required WordprocessingML pict child, read as MSPict.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName("Fallback", "http://schemas.openxmlformats.org/markup-compatibility/2006", "mc")
@Serializable
data class MSPictFallBack(
    @XmlSerialName(value = "pict", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msPict: MSPict
)
