package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Alternate Content.
 */
@Serializable
data class MSAlternateContent(
    @XmlSerialName("Choice", "http://schemas.openxmlformats.org/markup-compatibility/2006", "mc")
    val msChoice: MSChoice,
    @XmlSerialName("Fallback", "http://schemas.openxmlformats.org/markup-compatibility/2006", "mc")
    val msFallback: MSPictFallBack
)
