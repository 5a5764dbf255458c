/*
 * Maps one optional DrawingML "val" attribute, which xmlutil reads and writes as an attribute in
 * the "a" namespace.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * An element without the attribute still deserializes, leaving msVal null.
 */
@Serializable
data class MSThemeValue(
    @XmlElement(false)
    @XmlSerialName("val", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    val msVal: String? = null
)
