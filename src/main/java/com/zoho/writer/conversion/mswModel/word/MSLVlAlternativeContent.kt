/*
 * Maps an mc:Fallback child to MSLvlFallbackData, which has no default and so must be present.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSLVlAlternativeContent(
    @XmlSerialName(namespace = "http://schemas.openxmlformats.org/markup-compatibility/2006", prefix = "mc", value = "Fallback")
    val msLvlFallbackData: MSLvlFallbackData
)
