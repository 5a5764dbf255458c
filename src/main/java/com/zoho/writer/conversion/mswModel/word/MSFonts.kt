package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Holds exactly one font child, since msFont is neither a list nor nullable.
 */
@Serializable
@XmlSerialName(value = "fonts", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
data class MSFonts (
    val msFont: MSFont,
)
