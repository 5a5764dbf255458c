package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Holds every font child of the font table, in document order.
 */
@Serializable
@XmlSerialName(value = "fonts", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
data class MSFonts (
    val msFont: List<MSFont>,
)
