/*
 * Holds the optional size and default child elements of a WordprocessingML checkbox for XML
 * serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Either child may be missing, and its property then stays null.
 */
@Serializable
data class MSCheckbox(
    @XmlSerialName(
        "size", "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val size: MSValue? = null,
    @XmlSerialName(
        "default", "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val default: MSValue? = null
)
