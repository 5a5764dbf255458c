/*
 * Maps an XML fallback element holding an optional w:numFmt child, left null when the child is
 * absent.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSLvlFallbackData(
    @XmlSerialName(value = "numFmt", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msNumFmt: MSValue? = null,
)
