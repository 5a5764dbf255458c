/*
 * Maps the w:type and w:val attributes of the WordprocessingML main namespace to nullable strings
 * through xmlutil serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSHelpStatusText(
    @XmlSerialName("type", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val type: String?,
    @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val value: String?
)
