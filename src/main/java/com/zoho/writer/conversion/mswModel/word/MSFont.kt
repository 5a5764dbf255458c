/*
 * Maps one WordprocessingML font element to a Kotlin value holding its name, for XML reading and
 * writing through xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The name has no default and is not nullable, so decoding fails on a font element that lacks it.
 */
@Serializable
@XmlSerialName(value = "font", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
data class MSFont (
    @XmlSerialName(value = "name", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "W")
    val name: String,
)
