/*
 * Holds the tab stops of a WordprocessingML tabs element, with each MSTab in the list mapped to a
 * w:tab child in the main namespace.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSTabs(

    @XmlSerialName(value = "tab", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msTab: List<MSTab>,
)
