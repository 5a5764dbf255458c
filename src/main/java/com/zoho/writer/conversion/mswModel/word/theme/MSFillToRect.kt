/*
 * Binds a DrawingML fillToRect element to a serializable data class whose four properties map to
 * the same-named XML names, keeping each value as raw text with no numeric parsing here.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every property is a nullable String, so an instance can hold any mix of present and absent
 * values without a placeholder.
 */
@Serializable
data class MSFillToRect(
    @XmlSerialName(
        value = "l",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "A"
    )
    var l : String?,

    @XmlSerialName(
        value = "t",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "A"
    )
    var t : String?,

    @XmlSerialName(
        value = "r",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "A"
    )
    var r: String?,

    @XmlSerialName(
        value = "b",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "A"
    )
    var b: String?,
)
